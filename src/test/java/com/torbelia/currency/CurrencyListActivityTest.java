/*
 * Drives the list screen end to end: the full list from resources, the filter field narrowing it,
 * and a tap that hands the choice on and closes the screen.
 */
package com.torbelia.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelia.currency.activity.CurrencyListActivity;
import com.torbelia.currency.model.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListActivityTest {

    @Test
    public void showsCurrenciesFiltersAsTypedAndTapBroadcastsTheChoice() {
        CurrencyListActivity activity = Robolectric.buildActivity(CurrencyListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.currency_list_view);
        // The resource arrays hold eight currencies, with USD first and the United States flag on
        // its row.
        assertEquals(8, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("USD", ((TextView) row.findViewById(R.id.currency_id_text_view)).getText().toString());
        assertEquals("US Dollar", ((TextView) row.findViewById(R.id.currency_name_text_view)).getText().toString());
        assertEquals(R.drawable.united_states,
                shadowOf(((ImageView) row.findViewById(R.id.country_image_view)).getDrawable()).getCreatedFromResId());

        ((EditText) activity.findViewById(R.id.filter_edit_text)).setText("yen");
        // Typing "yen" leaves only the row whose name matches, ignoring case.
        assertEquals("JPY", CurrencyListAdapterTest.ids(list.getAdapter()));

        // getView builds the row for the filtered item at position 0, which is JPY; the row's
        // click is expected to send the broadcast.
        list.getAdapter().getView(0, null, list).performClick();
        // Robolectric records every broadcast the app sends, in order, on the application shadow.
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("selected_item", sent.getAction());
        assertEquals("JPY", ((Currency) sent.getSerializableExtra("item")).getCurrencyId());
        // The list screen finishes itself once a currency is chosen.
        assertTrue(activity.isFinishing());
    }
}
