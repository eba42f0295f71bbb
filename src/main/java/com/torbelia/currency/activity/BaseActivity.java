/*
 * Reads the night-mode flag from the app's private preferences on every creation and picks the
 * dark or light style for the screen.
 */
package com.torbelia.currency.activity;

import android.app.Activity;
import android.os.Bundle;

import com.torbelia.currency.R;
import com.torbelia.currency.preference.Preferences;

/**
 * Sets the theme that the stored night mode asks for before any view is made; every activity of
 * the app extends it.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Preferences pref = new Preferences(getSharedPreferences(Preferences.PREFERENCES_NAME, MODE_PRIVATE));
        setTheme(pref.isNightModeEnabled() ? R.style.AppTheme_Dark : R.style.AppTheme);
        // The theme must be set before the superclass call and any setContentView, or views
        // inflate in the default style.
        super.onCreate(savedInstanceState);
    }
}
