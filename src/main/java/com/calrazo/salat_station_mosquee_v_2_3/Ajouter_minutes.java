/*
 * Adds a signed number of minutes to a clock time and returns the result as zero-padded "HH:mm",
 * wrapping past midnight in either direction.
 */
package com.calrazo.salat_station_mosquee_v_2_3;

public class Ajouter_minutes {

    public String Ajouter_minutes(String heure, int minutes) {
        String reponse = "";
        //Heure
        int[] HeureMinute = {0, 0, 0};
        // Non-digits are stripped, so "12:30" becomes 1230 and splits into 12 hours and 30
        // minutes; minutes must be written with two digits.
        HeureMinute[2] = Integer.parseInt(heure.replaceAll("[\\D]", ""));
        HeureMinute[0] = HeureMinute[2] / 100;
        HeureMinute[1] = HeureMinute[2] - HeureMinute[0] * 100;

        //Ajouter les minutes
        HeureMinute[1] += minutes;
        // For example, 23:50 plus 20 gives 70 minutes, which becomes 24:10 and then wraps to
        // "00:10".
        while (HeureMinute[1] >= 60) {
            HeureMinute[0] += 1;
            HeureMinute[1] -= 60;
        }
        while (HeureMinute[1] < 0) {
            HeureMinute[0] -= 1;
            HeureMinute[1] += 60;
        }
        if (HeureMinute[0] >= 24) HeureMinute[0] -= 24;
        if (HeureMinute[0] < 0) HeureMinute[0] += 24;

        //Écrire le temps
        if (HeureMinute[0] <= 9) {
            reponse += "0";
        }
        reponse += HeureMinute[0] + ":";

        if (HeureMinute[1] <= 9) {
            reponse += "0";
        }
        reponse += HeureMinute[1];

        return reponse;
    }
}
