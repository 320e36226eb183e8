package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Main screen: the mosque's two names and today's six times, shifted by the city offset that the
 * advanced settings store in the "hm_preferences" file.
 */
public class MainActivity extends AppCompatActivity {

    private TextView titre1;
    private TextView titre2;
    // In the order of the times from Mes_Prieres: Sobh, Chourouq, Dohr, Asr, Maghrib, Ichaa.
    private TextView[] text_heures;

    private SharedPreferences prierePreferences;
    private Mes_Prieres mes_prieres = new Mes_Prieres();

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

        titre1.setText(prierePreferences.getString("NOM_ARABE", getString(R.string.Titre1)));
        titre2.setText(prierePreferences.getString("NOM_FRANCAIS", getString(R.string.Titre2)));
        afficher_heures();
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
        String[] salat = mes_prieres.les_heures(this, mois, cal.get(Calendar.DAY_OF_MONTH), minute_ville);
        for (int i = 0; i < 6; i++) {
            text_heures[i].setText(salat[i]);
        }
        return salat;
    }
}
