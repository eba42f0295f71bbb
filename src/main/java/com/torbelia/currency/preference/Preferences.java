/*
 * Wraps a SharedPreferences instance and holds the file name and key strings the settings screen
 * uses; the only value it reads is the night-mode flag.
 */
package com.torbelia.currency.preference;

import android.content.SharedPreferences;

public class Preferences {
    private final String TAG = Preferences.class.getSimpleName();


    private final SharedPreferences mSharedPrefs;

    /**
     * SettingsFragment uses this name both for the preference screen and for the SharedPreferences
     * it passes in here, so both see the same values.
     */
    public static final String PREFERENCES_NAME = "com.com.torbelia.currency.preferences";
    public static final String PREFERENCES_NIGHT_MODE = "pref_night_mode";
    public static final String PREFERENCES_PRIVATE_NAME = "preferences_private";
    public static final String PREFERENCES_IS_FIRST_RUN = "pref_first_run";
    public static final String PREFERENCES_IS_PREMIUM = "pref_premium";
    public static final String PREFERENCES_REMOVE_ADS = "pref_remove_ads";
    public static final String PREFERENCES_ABOUT = "pref_about";

    public static final String PREFERENCES_FIRST_CURRENCY_COUNTRY = "first_currency_country";
    public static final String PREFERENCES_FIRST_CURRENCY_ID = "first_currency_id";
    public static final String PREFERENCES_SECOND_CURRENCY_COUNTRY = "second_currency_country";
    public static final String PREFERENCES_SECOND_CURRENCY_ID = "second_currency_id";

    public Preferences(SharedPreferences sharedPrefs) {
        mSharedPrefs = sharedPrefs;
    }

    public boolean isNightModeEnabled() {
        // Returns false when the key has never been written, so night mode starts off on a fresh
        // install.
        return mSharedPrefs.getBoolean(PREFERENCES_NIGHT_MODE, false);
    }

}
