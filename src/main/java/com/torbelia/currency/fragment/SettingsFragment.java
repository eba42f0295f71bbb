/*
 * Runs the settings screen: it loads the preference layout into the shared-preferences file named
 * in Preferences, and on every resume wires the night-mode switch and the About entry. Changing
 * the night-mode switch sets its summary, shows a toast and recreates the activity. The About
 * entry opens a dialog with the app version and a link to the developer's store page. onCreate
 * must run before setupPreferences, because both listeners read activity and mPref.
 */
package com.torbelia.currency.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torbelia.currency.R;
import com.torbelia.currency.preference.Preferences;

public class SettingsFragment extends PreferenceFragment {
    private final String TAG = SettingsFragment.class.getSimpleName();


    /**
     * These fields are set in onCreate. The change listener uses activity, so it only works
     * after onCreate has run.
     */
    private static Preferences mPref;
    /**
     * The hosting activity, taken in onCreate and used by the listeners for resources, toasts, the
     * dialog and recreate.
     */
    private Activity activity;

    static final String SKU_REMOVE_ADS = "com.torbelia.currency.remove_ads";
    static final int RC_REQUEST = 10111;

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private void bindPreferenceSummaryToValue(Preference preference) {

        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                // For a switch the new value prints as "true" or "false"; parseBoolean turns any
                // other text into false.
                String stringValue = value.toString();
                boolean isSwitchOn = Boolean.parseBoolean(stringValue);

                if (preference instanceof SwitchPreference) {
                    String key = preference.getKey();
                    // The check uses contains rather than equals, so any key that includes the
                    // night-mode key also takes this branch.
                    if (stringValue.length() > 0 && key.contains(Preferences.PREFERENCES_NIGHT_MODE)) {
                        if(isSwitchOn) {
                            preference.setSummary(activity.getResources().getString(R.string.pref_theme_on));
                            Toast.makeText(activity, activity.getResources().getString(R.string.night_mode_enabled),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            preference.setSummary(activity.getResources().getString(R.string.pref_theme_off));
                            Toast.makeText(activity, activity.getResources().getString(R.string.night_mode_disabled),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Recreating rebuilds the activity and this fragment with it, so onCreate
                        // and onResume run again.
                        activity.recreate();
                    }
                }

                // Returning true lets the preference store the new value; false would reject the
                // change.
                return true;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before addPreferencesFromResource so the preferences in the layout read and
        // write this file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(Preferences.PREFERENCES_NAME);
        addPreferencesFromResource(R.xml.preferences);

        activity = getActivity();

        // The name matches the one given at the top of onCreate, so mPref sees what this screen
        // writes.
        SharedPreferences sharedPrefs = getActivity().getApplicationContext().getSharedPreferences
                (Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE);

        mPref = new Preferences(sharedPrefs);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        if (v != null) {
            // Removes any padding from the fragment's root view; getView can return null, hence
            // the check.
            v.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners and the switch summary are set again on each resume, so the summary follows
        // the stored value whenever the screen comes back.
        setupPreferences();
    }

    /**
     * Setup any necessary listeners with the Preferences
     */
    private void setupPreferences() {
        SwitchPreference nightModeSwitch = (SwitchPreference) findPreference(Preferences.PREFERENCES_NIGHT_MODE);

        Preference aboutPreference = findPreference(Preferences.PREFERENCES_ABOUT);
        aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View aboutLayout = inflater.inflate(R.layout.activity_about, null);

                TextView versionText = aboutLayout.findViewById(R.id.version_text);
                try {
                    // Reads this app's version name; if the lookup fails, the version text stays
                    // as the layout defines it.
                    PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
                    versionText.setText(pinfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setView(aboutLayout);

                builder.setPositiveButton(android.R.string.ok, null);

                TextView companyNameText = aboutLayout.findViewById(R.id.company_name_text);
                companyNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The market: scheme asks a store app to open the developer page; if
                            // starting it throws, for example because no app handles that scheme,
                            // the catch opens the same page over https instead.
                            String url = "market://dev?id=" + getString(R.string.developer_id);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        } catch (Exception e) {
                            String url = "https://play.google.com/store/apps/dev?id=" + getString(R.string.developer_id);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                        }
                    }
                });
                // LinkMovementMethod makes links inside the text respond to taps.
                companyNameText.setMovementMethod(LinkMovementMethod.getInstance());

                builder.create().show();

                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });


        // Show the current night mode state as the switch summary
        if(mPref.isNightModeEnabled()) {
            nightModeSwitch.setSummary(getString(R.string.pref_theme_on));
        } else {
            nightModeSwitch.setSummary(getString(R.string.pref_theme_off));
        }

        bindPreferenceSummaryToValue(nightModeSwitch);
    }
}
