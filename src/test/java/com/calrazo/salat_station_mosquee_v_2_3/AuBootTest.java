/*
 * Checks AuBoot. The boot-completed broadcast must start MainActivity in a new task, and any other
 * intent must start nothing.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuBootTest {

    @Test
    public void bootCompletedStartsTheMainScreenAndOtherActionsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Delivered through the receiver that the manifest registers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent demarre = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), demarre.getComponent().getClassName());
        // Starting an activity from a receiver's context, outside any activity, needs
        // FLAG_ACTIVITY_NEW_TASK, so only that bit is checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, demarre.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        new AuBoot().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new AuBoot().onReceive(app, new Intent());
        // The boot activity was already popped above, so null means neither the screen-on intent
        // nor the empty intent started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
