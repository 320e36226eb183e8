/*
 * Checks MainActivity against the built-in table: the names, the six times with and without a city
 * offset, the minute tick and the menu. ligneDuJour and heuresAffichees give the expected and
 * shown rows. placerMaintenant stores the offset that lands a chosen time on the current minute.
 * The other test classes reuse the preferences and row helpers.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Same file name as the app uses, so tests can seed or read its settings directly.
     */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hm_preferences", Context.MODE_PRIVATE);
    }

    /** Today's row of the built-in table, read straight from Mes_Prieres's monthly arrays. */
    static String[] ligneDuJour() {
        Mes_Prieres p = new Mes_Prieres();
        // Calendar.MONTH counts from 0, so January's array must stay first in this list.
        String[][][] annee = {p.prieres01, p.prieres02, p.prieres03, p.prieres04, p.prieres05, p.prieres06,
                p.prieres07, p.prieres08, p.prieres09, p.prieres10, p.prieres11, p.prieres12};
        Calendar cal = Calendar.getInstance();
        // Days count from 1 while the rows count from 0: the 15th is row 14.
        return annee[cal.get(Calendar.MONTH)][cal.get(Calendar.DAY_OF_MONTH) - 1];
    }

    static String[] heuresAffichees(MainActivity ecran) {
        // The id order matches text_heures in MainActivity, so index i here is index i of a table
        // row.
        int[] ids = {R.id.heure_sobh, R.id.heure_chourouq, R.id.heure_dohr, R.id.heure_asr, R.id.heure_maghrib, R.id.heure_ichaa};
        String[] heures = new String[6];
        for (int i = 0; i < 6; i++) {
            heures[i] = ((TextView) ecran.findViewById(ids[i])).getText().toString();
        }
        return heures;
    }

    @Test
    public void showsTheStoredNamesAndTodaysTableTimesByDefault() {
        preferences().edit().putString("NOM_ARABE", "مسجد النور").putString("NOM_FRANCAIS", "Mosquée Nour").commit();
        MainActivity ecran = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("مسجد النور", ((TextView) ecran.findViewById(R.id.titre1)).getText().toString());
        assertEquals("Mosquée Nour", ((TextView) ecran.findViewById(R.id.titre2)).getText().toString());
        // The default offset "-6" cancels the fixed 6 minutes, so the table shows as it is.
        assertArrayEquals(ligneDuJour(), heuresAffichees(ecran));
    }

    @Test
    public void aStoredCityOffsetMovesAllSixTimes() {
        // An offset of "4" plus the fixed six minutes moves every time by 10, so 12:30 in the
        // table shows as 12:40.
        preferences().edit().putString("MINUTE_VILLE", "4").commit();
        MainActivity ecran = Robolectric.buildActivity(MainActivity.class).setup().get();

        String[] ligne = ligneDuJour();
        String[] heures = heuresAffichees(ecran);
        for (int i = 0; i < 6; i++) {
            assertEquals(new Ajouter_minutes().Ajouter_minutes(ligne[i], 10), heures[i]);
        }
    }

    /** Stores the city offset that puts today's time at index i on the current minute. */
    private static void placerMaintenant(int i) {
        Calendar cal = Calendar.getInstance();
        String heure = ligneDuJour()[i];
        // The offset is now minus the table time minus the fixed 6. Example: now 13:05 (785) and
        // Dohr 12:50 (770) give 9, and 12:50 + 9 + 6 shows 13:05. The result can be negative.
        int decalage = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
                - Integer.parseInt(heure.substring(0, 2)) * 60 - Integer.parseInt(heure.substring(3)) - 6;
        preferences().edit().putString("MINUTE_VILLE", Integer.toString(decalage)).commit();
    }

    private static void tic() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is only queued; idling the main looper delivers it to the receiver
        // registered in onStart.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTickAtAPrayersTimeOpensTheAdanNotice() {
        // Index 2 is Dohr, which has a name, so the tick must open the notice.
        placerMaintenant(2);
        MainActivity ecran = Robolectric.buildActivity(MainActivity.class).setup().get();
        tic();

        Intent avis = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Affichage_adan_iqama.class.getName(), avis.getComponent().getClassName());
        assertEquals("الظهر", avis.getStringExtra("Nom_priere"));
        assertEquals("الأذان", avis.getStringExtra("Adan_ou_Iqama"));
        assertTrue(ecran.isFinishing());
    }

    @Test
    public void aTickRefreshesTheTimesAndSunriseOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity ecran = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offset is stored after the screen is built. The changed sunrise on screen therefore
        // proves that each tick reads MINUTE_VILLE again.
        placerMaintenant(1);
        tic();

        Calendar cal = Calendar.getInstance();
        assertEquals(String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)), heuresAffichees(ecran)[1]);
        // Sunrise has a null name, so matching its time opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        int[] items = {R.id.menu_reglages, R.id.menu_reglages_avances, R.id.menu_a_propos};
        Class<?>[] ecrans = {ActivityPref.class, ActivityPref_2.class, A_propos_de.class};
        for (int i = 0; i < 3; i++) {
            // A new screen is built each time, because the previous one finished when its item
            // opened another screen.
            MainActivity ecran = Robolectric.buildActivity(MainActivity.class).setup().get();
            // clickMenuItem passes on the result of onOptionsItemSelected, which is true only for
            // the three handled items.
            assertTrue(shadowOf(ecran).clickMenuItem(items[i]));
            assertEquals(ecrans[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ecran.isFinishing());
        }
    }
}
