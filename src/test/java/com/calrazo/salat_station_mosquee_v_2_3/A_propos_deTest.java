package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class A_propos_deTest {

    @Test
    public void showsTheYearsAndBackReturnsToTheMainScreen() {
        A_propos_de ecran = Robolectric.buildActivity(A_propos_de.class).setup().get();
        // The year is read when the test runs, so the expected text follows the clock just as the
        // screen does.
        assertEquals("© 2016-" + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) ecran.findViewById(R.id.textView7)).getText().toString());

        ecran.onBackPressed();
        // getNextStartedActivity pops the last intent the application recorded, so this checks
        // exactly what back started.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }
}
