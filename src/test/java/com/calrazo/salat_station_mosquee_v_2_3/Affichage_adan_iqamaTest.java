/*
 * Checks the Adan notice screen. It must show the two extras MainActivity sends, and the next
 * minute tick must open MainActivity and finish the notice. That last rule must still hold after
 * the screen has been stopped and shown again.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Affichage_adan_iqamaTest {

    @Test
    public void showsTheNoticeAndTheFirstMinuteTickReturnsToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra names and values are the ones MainActivity puts on the intent when a prayer
        // time is reached.
        Intent avis = new Intent(app, Affichage_adan_iqama.class)
                .putExtra("Nom_priere", "الظهر").putExtra("Adan_ou_Iqama", "الأذان");
        Affichage_adan_iqama ecran = Robolectric.buildActivity(Affichage_adan_iqama.class, avis).setup().get();
        assertEquals("الأذان", ((TextView) ecran.findViewById(R.id.text_adan_iqama)).getText().toString());
        // The test expects the prayer name shown after a fixed prefix, not on its own.
        assertEquals("صلاة الظهر", ((TextView) ecran.findViewById(R.id.text_salat)).getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling delivers the queued broadcast to the screen's receiver before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void afterBeingStoppedAndShownAgainTheTickStillReturnsToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Built without extras. The stop and restart check that the tick receiver is live again
        // after the screen comes back, so the screen cannot get stuck.
        Affichage_adan_iqama ecran = Robolectric.buildActivity(Affichage_adan_iqama.class)
                .setup().pause().stop().restart().resume().get();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }
}
