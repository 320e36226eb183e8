/*
 * Lets the user choose how the Sobh and Ichaa times are derived, from two spinners filled from
 * fixed lists. onCreate reads the stored choices and preselects them. Save writes the two selected
 * strings and then opens a new MainActivity. Cancel and the back key share onBackPressed, which
 * writes nothing and also opens MainActivity. Returning always means starting a new MainActivity,
 * because MainActivity finishes itself when it opens this screen.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Settings: how Mes_Prieres takes the Sobh and Ichaa times, kept as SOBH_PREF and ICHAA_PREF in the
 * "hm_preferences" file.
 */
public class ActivityPref extends AppCompatActivity {

    // Exactly the values that Mes_Prieres recognises for each.
    private String[] sobh_list = {"Calendrier", "30", "1H30"};
    /**
     * The order of each array is the spinner order. "Calendrier" sits at index 0 of both, so it is
     * also the preselected entry when nothing is stored yet.
     */
    private String[] ichaa_list = {"Calendrier", "1H30", "1H40", "1H45"};

    private Spinner spinner_sobh;
    private Spinner spinner_ichaa;

    /**
     * Opened in onCreate on the same "hm_preferences" file that MainActivity reads, so a saved
     * choice is seen there.
     */
    private SharedPreferences prierePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref);

        prierePreferences = getSharedPreferences("hm_preferences", MODE_PRIVATE);

        //Appel de l'activité principale
        final Intent mon_activity = new Intent(getApplicationContext(), MainActivity.class);

        spinner_sobh = (Spinner) findViewById(R.id.spinner_sobh);
        spinner_ichaa = (Spinner) findViewById(R.id.spinner_ichaa);
        spinner_sobh.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sobh_list));
        spinner_ichaa.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ichaa_list));
        // Preselection maps the stored text back to its position in the array: a stored "1H30"
        // gives index 2 for Sobh. A missing key falls back to "Calendrier", which is index 0.
        spinner_sobh.setSelection(Arrays.asList(sobh_list).indexOf(prierePreferences.getString("SOBH_PREF", "Calendrier")));
        spinner_ichaa.setSelection(Arrays.asList(ichaa_list).indexOf(prierePreferences.getString("ICHAA_PREF", "Calendrier")));

        findViewById(R.id.bouton_enregistrer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = prierePreferences.edit();
                edit.putString("SOBH_PREF", (String) spinner_sobh.getSelectedItem());
                edit.putString("ICHAA_PREF", (String) spinner_ichaa.getSelectedItem());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the MainActivity started just below already reads the new values.
                edit.apply();
                Toast.makeText(getApplicationContext(), "Réglages enregistrés", Toast.LENGTH_LONG).show();
                startActivity(mon_activity);
                // The settings screen is finished, so it does not stay below the new main screen.
                finish();
            }
        });

        findViewById(R.id.bouton_annuler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the back handler so that both ways out behave the same and
                // neither touches the preferences.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), "Réglages NON enregistrés", Toast.LENGTH_LONG).show();
        // Plain finishing would leave no main screen to return to, since MainActivity finished
        // itself before opening these settings.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
