package com.calrazo.salat_station_mosquee_v_2_3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: resolves the manifest's launcher intent as Android
 * would, runs that screen and prints the text of its views in order. Not part of the test run;
 * the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LanceurApp {

    @Test
    public void demarrer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry; with none, this is null and the next line throws.
        Intent lanceur = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Throws if the launcher class is not an Activity.
        Class<? extends Activity> ecran = Class.forName(lanceur.getComponent().getClassName()).asSubclass(Activity.class);
        // The decor view also holds the action bar, so its title is printed too.
        afficher(Robolectric.buildActivity(ecran, lanceur).setup().get().getWindow().getDecorView());
    }

    private void afficher(View vue) {
        // Checked before ViewGroup; buttons are TextViews, so their labels print, in depth-first
        // order.
        if (vue instanceof TextView) {
            System.out.println(((TextView) vue).getText());
        } else if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                afficher(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
