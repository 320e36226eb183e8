/*
 * Opens MainActivity in a new task once the device finishes booting; the new-task flag is needed
 * because the start comes from a receiver context rather than an activity.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AuBoot extends BroadcastReceiver {
    @Override
    public void onReceive(Context demarrage_context, Intent demarrage_intent) {
        if (demarrage_intent.getAction() != null && demarrage_intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            Intent demarrage_i = new Intent(demarrage_context, MainActivity.class);
            demarrage_i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            demarrage_context.startActivity(demarrage_i);
        }
    }
}
