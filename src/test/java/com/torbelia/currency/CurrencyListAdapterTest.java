/*
 * Checks the adapter's filter on three currencies: a query matches the id, name or country in any
 * case, an empty query brings back all, and a query with no match leaves the list as it was.
 */
package com.torbelia.currency;

import static org.junit.Assert.assertEquals;

import android.widget.Adapter;
import android.widget.Filter;

import com.torbelia.currency.adapter.CurrencyListAdapter;
import com.torbelia.currency.model.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListAdapterTest {

    /**
     * Joins the visible ids with single spaces; trim drops the trailing one, so an empty adapter
     * gives an empty string.
     */
    static String ids(Adapter adapter) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(((Currency) adapter.getItem(i)).getCurrencyId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void filterMatchesNameCountryOrIdInAnyCaseAndKeepsListWhenNothingMatches() {
        CurrencyListAdapter adapter = new CurrencyListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(
                        new Currency("USD", "US Dollar", "United States"),
                        new Currency("EUR", "Euro", "European Union"),
                        new Currency("JPY", "Yen", "Japan"))));
        Filter filter = adapter.getFilter();

        // "yEN" matches the name "Yen" despite case, "UNION" the country "European Union", "usd"
        // the id "USD".
        filter.filter("yEN");
        assertEquals("JPY", ids(adapter));
        filter.filter("UNION");
        assertEquals("EUR", ids(adapter));
        filter.filter("usd");
        assertEquals("USD", ids(adapter));
        // An empty query restores the full list in its order.
        filter.filter("");
        assertEquals("USD EUR JPY", ids(adapter));
        filter.filter("dollar");
        // "peso" matches nothing, so the list keeps the USD result of "dollar" instead of going
        // empty.
        filter.filter("peso");
        assertEquals("USD", ids(adapter));
    }
}
