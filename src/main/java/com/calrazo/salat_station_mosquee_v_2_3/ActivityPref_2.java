/*
 * Lets the user edit the mosque's Arabic and French names and pick a city from a fixed list, each
 * city carrying a minute offset, and stores them in the "hm_preferences" preferences. onCreate
 * loads the stored values into the fields and views. The city dialog is the only thing that
 * changes the city, offset and index fields. The save button writes all five values through one
 * editor. Save, cancel and back all open MainActivity and finish this screen, and only save
 * persists anything.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityPref_2 extends AppCompatActivity {

    private EditText Edit_nom_ar;
    private EditText Edit_nom_fr;
    private String nom_arabe, nom_francais;

    private EditText edit_minute_ville;
    private TextView text_ville;
    private Button bouton_ville;

    private Button bouton_enregistrer;
    private Button bouton_annuler;

    /**
     * Row 0 holds city names and row 1 the offset in minutes of the city at the same index; both
     * rows must keep the same length and order, since one dialog index reads both.
     */
    private String[][] ville_list = {
            {"Anvers","Bruge","Bruxelles","Charleroi","Gent","Hasselt","Liège","Lokeren","Houthalen","Kortrijk","Luxembourg","Mons","Namur","Ostende","Renaix","Tournai","Verviers"},
            {"0","4","0","0","3","-4","-6","2","-4","4","-6","2","-2","6","3","4","-6"}};

    private SharedPreferences prierePreferences;

    private String minute_ville;
    private String ville;
    /**
     * Index of the chosen city in ville_list; 6 is Liège, whose offset "-6" matches the defaults
     * loaded below.
     */
    private int ville_indice = 6;

    /**
     * Kept as a field so the item listener can dismiss the dialog it belongs to.
     */
    AlertDialog alertVilleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_2);

        prierePreferences = getSharedPreferences("hm_preferences", MODE_PRIVATE);
        final SharedPreferences.Editor edit = prierePreferences.edit();

        nom_arabe = prierePreferences.getString("NOM_ARABE", getString(R.string.Titre1));
        nom_francais = prierePreferences.getString("NOM_FRANCAIS", getString(R.string.Titre2));

        minute_ville = prierePreferences.getString("MINUTE_VILLE", "-6");
        ville = prierePreferences.getString("VILLE", "Liège");
        // The save button stores the index as a string, so it is parsed back here; the default "6"
        // points at Liège and -6, in step with the two defaults above.
        ville_indice = Integer.valueOf(prierePreferences.getString("VILLE_INDICE", "6"));

        Edit_nom_ar = (EditText) findViewById(R.id.nom_ar2);
        Edit_nom_fr = (EditText) findViewById(R.id.nom_fr2);

        bouton_enregistrer = (Button) findViewById(R.id.bouton_enregistrer2);
        bouton_annuler = (Button) findViewById(R.id.bouton_annuler2);

        text_ville = (TextView) findViewById(R.id.texte_ville);
        bouton_ville = (Button) findViewById(R.id.bouton_ville);
        edit_minute_ville = (EditText) findViewById(R.id.edit_minute_ville);

        //Appel de l'activité principale
        final Intent mon_activity = new Intent(getApplicationContext(), MainActivity.class);

        Edit_nom_ar.setText(nom_arabe);
        Edit_nom_fr.setText(nom_francais);

        // The offset box is read-only, so the offset can only change by picking a city, which
        // keeps the stored offset tied to the list.
        edit_minute_ville.setEnabled(false);
        text_ville.setText(ville);
        edit_minute_ville.setText(minute_ville + " min");

        bouton_ville.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPref_2.this);
                builder.setTitle("Choisir la ville");
                // The stored index preselects the current city; picking item 4 sets ville to Gent,
                // minute_ville to "3" and shows "3 min".
                builder.setSingleChoiceItems(ville_list[0], ville_indice, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                edit_minute_ville.setEnabled(false);
                                ville_indice = item;
                                ville = ville_list[0][item];
                                text_ville.setText(ville);
                                minute_ville = ville_list[1][item];
                                edit_minute_ville.setText(ville_list[1][item] + " min");
                                Toast.makeText(ActivityPref_2.this, ville_list[0][item] + "  " + minute_ville + " min", Toast.LENGTH_LONG).show();
                                alertVilleDialog.dismiss();
                            }
                        }
                );
                alertVilleDialog = builder.create();
                alertVilleDialog.show();
            }
        });

        bouton_enregistrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are read from the text boxes at click time, while city, offset and
                // index come from the fields the dialog last set, or the loaded values if it was
                // never opened.
                edit.putString("NOM_ARABE", Edit_nom_ar.getText().toString());
                edit.putString("NOM_FRANCAIS", Edit_nom_fr.getText().toString());
                edit.putString("MINUTE_VILLE", minute_ville);
                edit.putString("VILLE", ville);
                edit.putString("VILLE_INDICE", Integer.toString(ville_indice));
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so MainActivity started next sees the new values.
                edit.apply();
                Toast.makeText(getApplicationContext(), "Réglages avancés enregistrés", Toast.LENGTH_LONG).show();
                startActivity(mon_activity);
                finish();
            }
        });

        bouton_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Réglages avancés NON enregistrés", Toast.LENGTH_LONG).show();
                startActivity(mon_activity);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        final Intent mon_activity = new Intent(getApplicationContext(), MainActivity.class);
        Toast.makeText(getApplicationContext(), "Réglages avancés NON enregistrés", Toast.LENGTH_LONG).show();
        startActivity(mon_activity);
        finish();
    }
}
