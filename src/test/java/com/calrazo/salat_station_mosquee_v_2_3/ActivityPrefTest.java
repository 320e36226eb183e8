/*
 * Checks ActivityPref through its visible effects. A saved choice must change the Sobh and Ichaa
 * times that MainActivity then shows. Cancel must keep the stored values, after the screen has
 * shown them preselected.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityPrefTest {

    /**
     * Pops the intent the settings screen started and requires it to target MainActivity; the
     * first test builds the main screen from that very intent.
     */
    private static Intent ecranSuivant() {
        Intent suivant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), suivant.getComponent().getClassName());
        return suivant;
    }

    @Test
    public void savedChoicesMoveTheFirstAndLastTimesOfTheMainScreen() {
        ActivityPref ecran = Robolectric.buildActivity(ActivityPref.class).setup().get();
        ((Spinner) ecran.findViewById(R.id.spinner_sobh)).setSelection(2);
        ((Spinner) ecran.findViewById(R.id.spinner_ichaa)).setSelection(3);
        // Clicking save runs the listener, which stores "1H30" (index 2 of the Sobh list) and
        // "1H45" (index 3 of the Ichaa list).
        ecran.findViewById(R.id.bouton_enregistrer).performClick();

        // MainActivity reads the preferences in onCreate, so building it after the click shows the
        // saved choices.
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, ecranSuivant()).setup().get();
        // With no MINUTE_VILLE stored, MainActivity uses "-6", which cancels the fixed six
        // minutes, so the raw table row is the reference here.
        String[] ligne = MainActivityTest.ligneDuJour();
        String[] heures = MainActivityTest.heuresAffichees(principal);
        // "1H30": 90 minutes before sunrise; "1H45": 105 minutes after Maghrib.
        assertEquals(new Ajouter_minutes().Ajouter_minutes(ligne[1], -90), heures[0]);
        assertEquals(new Ajouter_minutes().Ajouter_minutes(ligne[4], 105), heures[5]);
    }

    @Test
    public void cancelPreselectsTheStoredValuesAndKeepsThem() {
        SharedPreferences p = MainActivityTest.preferences();
        // commit writes synchronously, so the values are in place before the screen below reads
        // them.
        p.edit().putString("SOBH_PREF", "30").putString("ICHAA_PREF", "1H40").commit();
        ActivityPref ecran = Robolectric.buildActivity(ActivityPref.class).setup().get();
        Spinner sobh = (Spinner) ecran.findViewById(R.id.spinner_sobh);
        Spinner ichaa = (Spinner) ecran.findViewById(R.id.spinner_ichaa);
        // Passing here shows that the stored text was turned back into the spinner index, "30" to
        // 1 and "1H40" to 2.
        assertEquals("30", sobh.getSelectedItem());
        assertEquals("1H40", ichaa.getSelectedItem());

        // Both spinners move to "Calendrier" before cancelling, so an unchanged store proves that
        // cancel ignored the current selection.
        sobh.setSelection(0);
        ichaa.setSelection(0);
        ecran.findViewById(R.id.bouton_annuler).performClick();
        ecranSuivant();
        assertEquals("30", p.getString("SOBH_PREF", null));
        assertEquals("1H40", p.getString("ICHAA_PREF", null));
    }
}
