/*
 * Checks the rules of Mes_Prieres on 1 January with a city offset of 0. Calendrier keeps the table
 * times plus six minutes. The other choices recompute Sobh and Ichaa, and an unknown choice keeps
 * the last known one on the same object. Also checks that Ajouter_minutes wraps around midnight
 * and that February has a 29th row.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of Mes_Prieres and Ajouter_minutes, on 1 January with no city offset unless said. */
@RunWith(RobolectricTestRunner.class)
public class Mes_PrieresTest {

    /**
     * Both choices are stored before calling. The clone gives each call its own copy, so a later
     * call on the same Mes_Prieres cannot alter an array already taken.
     */
    private String[] heures(Mes_Prieres prieres, String sobh, String ichaa) {
        MainActivityTest.preferences().edit().putString("SOBH_PREF", sobh).putString("ICHAA_PREF", ichaa).commit();
        return prieres.les_heures(RuntimeEnvironment.getApplication(), "01", 1, 0).clone();
    }

    @Test
    public void calendarKeepsTheTableShiftedBySixMinutes() {
        String[] salat = heures(new Mes_Prieres(), "Calendrier", "Calendrier");
        // With offset 0 only the fixed six minutes apply, so table Sobh 06:38 shows as 06:44.
        assertEquals("06:44", salat[0]);
        assertEquals("18:49", salat[5]);
    }

    @Test
    public void sobhIsRecomputedFromSunriseOrFromItself() {
        assertEquals("07:13", heures(new Mes_Prieres(), "1H30", "Calendrier")[0]);
        assertEquals("07:14", heures(new Mes_Prieres(), "30", "Calendrier")[0]);
    }

    @Test
    public void ichaaIsRecomputedFromMaghrib() {
        // Maghrib is 16:43 + 6 = 16:49.
        assertEquals("18:19", heures(new Mes_Prieres(), "Calendrier", "1H30")[5]);
        // From Maghrib 16:49: "1H30" adds 90 minutes for 18:19, "1H40" adds 100 for 18:29 and
        // "1H45" adds 105 for 18:34.
        assertEquals("18:29", heures(new Mes_Prieres(), "Calendrier", "1H40")[5]);
        assertEquals("18:34", heures(new Mes_Prieres(), "Calendrier", "1H45")[5]);
    }

    @Test
    public void anUnknownValueKeepsTheLastKnownOne() {
        Mes_Prieres prieres = new Mes_Prieres();
        // Each of these is known only for the other prayer.
        String[] salat = heures(prieres, "1H45", "30");
        assertEquals("06:44", salat[0]);
        assertEquals("18:49", salat[5]);
        // Sets known values on the same object, so the "?" call that follows must fall back to
        // "30" and "1H40".
        heures(prieres, "30", "1H40");
        salat = heures(prieres, "?", "?");
        assertEquals("07:14", salat[0]);
        assertEquals("18:29", salat[5]);
    }

    @Test
    public void timesWrapAroundMidnight() {
        Ajouter_minutes min = new Ajouter_minutes();
        // 23:50 plus 15 minutes passes midnight and gives 00:05, not 24:05; going back 10 from
        // 00:05 gives 23:55.
        assertEquals("00:05", min.Ajouter_minutes("23:50", 15));
        assertEquals("23:55", min.Ajouter_minutes("00:05", -10));
    }

    @Test
    public void februaryHasA29thDay() {
        // The offset -6 cancels the fixed shift, so these are the raw table values for the 29th.
        // The row is read whatever the current year.
        String[] salat = new Mes_Prieres().les_heures(RuntimeEnvironment.getApplication(), "02", 29, -6);
        assertEquals("05:34", salat[0]);
        assertEquals("20:05", salat[5]);
    }
}
