package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Main screen: the mosque's two names and today's six times, shifted by the city offset that the
 * advanced settings store in the "hm_preferences" file. At a prayer's time it hands over to the
 * Adan notice; its menu opens the settings and About screens.
 */
public class MainActivity extends AppCompatActivity {

    private TextView titre1;
    private TextView titre2;
    // In the order of the times from Mes_Prieres: Sobh, Chourouq, Dohr, Asr, Maghrib, Ichaa.
    private TextView[] text_heures;

    private SharedPreferences prierePreferences;
    /**
     * One instance for the activity's life; the tests show it keeps the last recognised SOBH_PREF
     * and ICHAA_PREF between calls.
     */
    private Mes_Prieres mes_prieres = new Mes_Prieres();

    private BroadcastReceiver tickReceiver;
    // The prayers' Arabic names, by index of the times; index 1 is sunrise, not a prayer.
    private String[] noms_prieres = {"الصبح", null, "الظهر", "العصر", "المغرب", "العشاء"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prierePreferences = getSharedPreferences("hm_preferences", MODE_PRIVATE);

        titre1 = (TextView) findViewById(R.id.titre1);
        titre2 = (TextView) findViewById(R.id.titre2);
        text_heures = new TextView[]{(TextView) findViewById(R.id.heure_sobh), (TextView) findViewById(R.id.heure_chourouq),
                (TextView) findViewById(R.id.heure_dohr), (TextView) findViewById(R.id.heure_asr),
                (TextView) findViewById(R.id.heure_maghrib), (TextView) findViewById(R.id.heure_ichaa)};

        // The names fall back to the string resources until the advanced settings have stored
        // them.
        titre1.setText(prierePreferences.getString("NOM_ARABE", getString(R.string.Titre1)));
        titre2.setText(prierePreferences.getString("NOM_FRANCAIS", getString(R.string.Titre2)));
        afficher_heures();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ACTION_TIME_TICK comes at each minute change: the times are taken again, so the day
        // changes at midnight, and at a prayer's time the notice is started.
        tickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String[] salat = afficher_heures();
                Calendar cal = Calendar.getInstance();
                // "HH:mm" in 24-hour form with Latin digits, so it can equal a table time exactly,
                // to the minute.
                String maintenant = String.format(Locale.US, "%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                for (int i = 0; i < 6; i++) {
                    // Sunrise's null name skips index 1, so reaching sunrise opens nothing.
                    if (noms_prieres[i] != null && salat[i].equals(maintenant)) {
                        Intent adan = new Intent(getApplicationContext(), Affichage_adan_iqama.class);
                        adan.putExtra("Nom_priere", noms_prieres[i]);
                        adan.putExtra("Adan_ou_Iqama", "الأذان");
                        startActivity(adan);
                        // The notice returns to a new main screen at its first tick, and onStop
                        // unregisters this receiver.
                        finish();
                        // Only one notice per tick, even if two times were equal.
                        return;
                    }
                }
            }
        };
        // This broadcast can only be received by a receiver registered at run time.
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each onStart registers a new receiver, so it must be unregistered here to keep only one.
        unregisterReceiver(tickReceiver);
    }

    /**
     * Takes today's times from Mes_Prieres, shows them and returns them. The month goes as "01" to
     * "12", in Latin digits whatever the device's language.
     */
    private String[] afficher_heures() {
        Calendar cal = Calendar.getInstance();
        String mois = String.format(Locale.US, "%02d", cal.get(Calendar.MONTH) + 1);
        // MINUTE_VILLE is stored as text, so it is parsed back here.
        int minute_ville = Integer.valueOf(prierePreferences.getString("MINUTE_VILLE", "-6"));
        // DAY_OF_MONTH starts at 1; the month is the two-digit text built above.
        String[] salat = mes_prieres.les_heures(this, mois, cal.get(Calendar.DAY_OF_MONTH), minute_ville);
        for (int i = 0; i < 6; i++) {
            text_heures[i].setText(salat[i]);
        }
        return salat;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> ecran;
        // Each item finishes this screen, and the screen it opens starts a new MainActivity when
        // left.
        switch (item.getItemId()) {
            case R.id.menu_reglages:
                ecran = ActivityPref.class;
                break;
            case R.id.menu_reglages_avances:
                ecran = ActivityPref_2.class;
                break;
            case R.id.menu_a_propos:
                ecran = A_propos_de.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(getApplicationContext(), ecran));
        finish();
        return true;
    }
}
