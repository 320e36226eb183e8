package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.Calendar;

public class A_propos_de extends AppCompatActivity {

    private TextView titre1;
    private TextView textView_annee_app;
    private String annee_app;
    private int annee_actuelle;
    private Calendar cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_propos_de);

        textView_annee_app = (TextView) findViewById(R.id.textView7);

        cal = Calendar.getInstance();
        annee_actuelle = cal.get(Calendar.YEAR);

        //Année minimale affichée
        if (annee_actuelle < 2021) {
            annee_actuelle = 2021;
        }
        // A clock year of 2019 is raised to 2021, giving "© 2016-2021"; a year of 2030 gives "©
        // 2016-2030".
        annee_app = "© 2016-" + String.valueOf(annee_actuelle);
        textView_annee_app.setText(annee_app);
    }

    @Override
    public void onBackPressed() {
        final Intent mon_activity = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mon_activity);
        finish();
    }
}
