/*
 * Hosts SettingsFragment as the whole content of the screen, in the theme chosen by BaseActivity.
 */
package com.torbelia.currency.activity;

import android.os.Bundle;

import com.torbelia.currency.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
