/*
 * Checks ActivityPref_2: the names and the city chosen in the dialog are stored only by save.
 * Cancel and back both return to the main screen with nothing written.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPref_2Test {

    /** Opens the screen, edits both names and picks Gent (index 4, offset 3) in the city dialog. */
    private ActivityPref_2 editer() {
        ActivityPref_2 ecran = Robolectric.buildActivity(ActivityPref_2.class).setup().get();
        ((EditText) ecran.findViewById(R.id.nom_ar2)).setText("مسجد النور");
        ((EditText) ecran.findViewById(R.id.nom_fr2)).setText("Mosquée Nour");
        // The city button opens a list dialog. The click below picks position 4, and the test then
        // checks the screen's label and offset text.
        ecran.findViewById(R.id.bouton_ville).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // Idling the main looper runs the work posted by the dialog click before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gent", ((TextView) ecran.findViewById(R.id.texte_ville)).getText().toString());
        assertEquals("3 min", ((TextView) ecran.findViewById(R.id.edit_minute_ville)).getText().toString());
        return ecran;
    }

    private void assertReturnedToTheMainScreen(ActivityPref_2 ecran) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void saveStoresTheNamesAndTheChosenCity() {
        ActivityPref_2 ecran = editer();
        ecran.findViewById(R.id.bouton_enregistrer2).performClick();

        SharedPreferences p = MainActivityTest.preferences();
        assertEquals("مسجد النور", p.getString("NOM_ARABE", null));
        assertEquals("Mosquée Nour", p.getString("NOM_FRANCAIS", null));
        // The offset is stored as text, without " min"; MainActivity parses it back with
        // Integer.valueOf, so a unit suffix here would break it.
        assertEquals("3", p.getString("MINUTE_VILLE", null));
        assertEquals("Gent", p.getString("VILLE", null));
        // The list position is stored as text too, next to the city's name.
        assertEquals("4", p.getString("VILLE_INDICE", null));
        assertReturnedToTheMainScreen(ecran);
    }

    @Test
    public void cancelAndBackStoreNothing() {
        ActivityPref_2 ecran = editer();
        ecran.findViewById(R.id.bouton_annuler2).performClick();
        assertReturnedToTheMainScreen(ecran);

        // A fresh screen is needed, because the first one finished on cancel.
        ecran = editer();
        ecran.onBackPressed();
        assertReturnedToTheMainScreen(ecran);
        // Neither exit wrote a key, so the file stays as empty as it was at the start of the test.
        assertTrue(MainActivityTest.preferences().getAll().isEmpty());
    }
}
