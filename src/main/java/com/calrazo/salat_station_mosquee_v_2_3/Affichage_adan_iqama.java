/*
 * Shows an adhan or iqama notice, then returns to MainActivity. It displays the text from the
 * "Adan_ou_Iqama" extra and the prayer name from "Nom_priere" after an Arabic prefix. A receiver
 * for the system's per-minute time tick drives the return. It is registered while the screen is
 * visible and unregistered when the screen stops.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Affichage_adan_iqama extends AppCompatActivity {
    TextView text_adan_iqama;
    TextView text_salat;

    private BroadcastReceiver tickReceiver;
    private int minutes_ecoulees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affichage_adan_iqama);

        //Appel de l'activité principale
        final Intent mon_activity = new Intent(getApplicationContext(), MainActivity.class);

        //Les paramètres reçus
        String afficher_prochaine_priere = "";
        // An extra that is absent leaves its string empty, so the screen still shows, with blank
        // text.
        String adan_ou_iqama = "";
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("Nom_priere")) {
                afficher_prochaine_priere = intent.getStringExtra("Nom_priere");
            }
            if (intent.hasExtra("Adan_ou_Iqama")) {
                adan_ou_iqama = intent.getStringExtra("Adan_ou_Iqama");
            }
        }

        text_adan_iqama = (TextView) findViewById(R.id.text_adan_iqama);
        text_salat = (TextView) findViewById(R.id.text_salat);

        minutes_ecoulees = 0;
        text_adan_iqama.setText(adan_ou_iqama);
        text_salat.setText("صلاة " + afficher_prochaine_priere);

        //Retour à l'activité principale à la première minute écoulée
        tickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter only admits ACTION_TIME_TICK, which the system sends at each minute
                // boundary, so the first tick can arrive anywhere up to a minute after the screen
                // appears.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    minutes_ecoulees++;
                    // The counter is set to 0 only in onCreate, so the count carries across stop
                    // and start, and only the first tick triggers the return.
                    if (minutes_ecoulees == 1) {
                        startActivity(mon_activity);
                        finish();
                    }
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registered again in onStart when the screen is shown again.
        unregisterReceiver(tickReceiver);
    }
}
