/*
 * Checks the settings screen: the night-mode switch stores its value, updates its summary, shows a
 * toast and recreates the screen in the new theme; the about entry shows the version and links to
 * the developer's store page; and a destroyed screen is not held by any static field of the
 * fragment.
 */
package com.torbelia.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelia.currency.activity.SettingsActivity;
import com.torbelia.currency.fragment.SettingsFragment;
import com.torbelia.currency.preference.Preferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Resolves the appcompat isLightTheme attribute of the activity's current theme; nonzero data
     * means light, zero means dark.
     */
    static boolean isLightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void nightModeSwitchStoresValueAndRecreatesInThatTheme() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        assertTrue(isLightTheme(activity));
        ListView list = activity.findViewById(android.R.id.list);
        // Position 0 of the preference list is the night-mode switch; one click turns it on.
        list.performItemClick(null, 0, 0);
        assertTrue(activity.getSharedPreferences(Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(Preferences.PREFERENCES_NIGHT_MODE, false));
        assertEquals(activity.getString(R.string.pref_theme_on), ((Preference) list.getItemAtPosition(0)).getSummary());
        assertEquals(activity.getString(R.string.night_mode_enabled), ShadowToast.getTextOfLatestToast());
        // Running the main looper lets the posted recreation happen, after which the controller
        // holds a new activity.
        shadowOf(Looper.getMainLooper()).idle();

        // Fetched again because the recreated activity is a different object with its own list.
        activity = controller.get();
        assertFalse(isLightTheme(activity));
        list = activity.findViewById(android.R.id.list);
        assertEquals(activity.getString(R.string.pref_theme_on), ((Preference) list.getItemAtPosition(0)).getSummary());
        // A second click turns night mode off, stores false and returns to the light theme after
        // recreation.
        list.performItemClick(null, 0, 0);
        assertFalse(activity.getSharedPreferences(Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(Preferences.PREFERENCES_NIGHT_MODE, true));
        assertEquals(activity.getString(R.string.pref_theme_off), ((Preference) list.getItemAtPosition(0)).getSummary());
        assertEquals(activity.getString(R.string.night_mode_disabled), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isLightTheme(controller.get()));
    }

    @Test
    public void aboutShowsVersionAndTheMakersNameOpensTheStore() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());

        about.findViewById(R.id.company_name_text).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the market scheme with the developer_id string as the id.
        assertEquals(Uri.parse("market://dev?id=" + activity.getString(R.string.developer_id)), store.getData());
    }

    @Test
    public void leftSettingsScreenIsNotHeldStatically() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Runs the full lifecycle down to destroy, so nothing should still reach the activity
        // afterwards.
        controller.pause().stop().destroy();
        for (Field field : SettingsFragment.class.getDeclaredFields()) {
            // Only static fields are read, since field.get(null) works just for those;
            // setAccessible opens private ones.
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                // A static field still pointing at the destroyed activity would keep it alive
                // after the screen closes.
                assertNotSame(controller.get(), field.get(null));
            }
        }
    }
}
