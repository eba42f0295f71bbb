/*
 * Checks that the main screen opens settings and the list, that a currency tapped in the list
 * shows up here, and that a stored night-mode flag starts the screen in the dark theme.
 */
package com.torbelia.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelia.currency.activity.CurrencyListActivity;
import com.torbelia.currency.activity.MainActivity;
import com.torbelia.currency.activity.SettingsActivity;
import com.torbelia.currency.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheScreensAndTheCurrencyTappedInTheListIsShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No preference is stored in a fresh test, so the light theme applies.
        assertTrue(SettingsActivityTest.isLightTheme(main));
        main.findViewById(R.id.settings_button).performClick();
        // getNextStartedActivity hands out started intents in order and removes each one, so
        // settings comes first and the list second.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.currency_list_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrencyListActivity.class.getName(), open.getComponent().getClassName());

        // The list is started from the very intent the button sent, as the system would.
        CurrencyListActivity list = Robolectric.buildActivity(CurrencyListActivity.class, open).setup().get();
        ((ListView) list.findViewById(R.id.currency_list_view)).getChildAt(1).performClick();
        // Runs the main looper so the queued broadcast reaches the receiver of the still-living
        // main activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the resource list is EUR, so the text reads "EUR Euro".
        assertEquals("EUR Euro", ((TextView) main.findViewById(R.id.selected_currency_text)).getText().toString());
    }

    @Test
    public void startsInTheDarkThemeWhenNightModeIsStored() {
        // commit writes synchronously, so the flag is in place before BaseActivity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(Preferences.PREFERENCES_NIGHT_MODE, true).commit();
        assertFalse(SettingsActivityTest.isLightTheme(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
