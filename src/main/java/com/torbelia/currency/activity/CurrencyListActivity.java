/*
 * Builds the currency list from three string-array resources, shows it through
 * CurrencyListAdapter, and narrows it as the user types in the filter field. The adapter is the
 * single owner of both the full list and the filtered view.
 */
package com.torbelia.currency.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.torbelia.currency.R;
import com.torbelia.currency.adapter.CurrencyListAdapter;
import com.torbelia.currency.model.Currency;

import java.util.ArrayList;

public class CurrencyListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_list);

        String[] ids = getResources().getStringArray(R.array.currency_ids);
        String[] names = getResources().getStringArray(R.array.currency_names);
        String[] countries = getResources().getStringArray(R.array.currency_countries);
        ArrayList<Currency> currencies = new ArrayList<>();
        // The three arrays are read as parallel columns: index i of ids, names and countries makes
        // one Currency, so they must stay equally long and in the same order.
        for (int i = 0; i < ids.length; i++) {
            currencies.add(new Currency(ids[i], names[i], countries[i]));
        }

        // Final so the anonymous watcher below can capture it.
        final CurrencyListAdapter adapter = new CurrencyListAdapter(this, currencies);
        ((ListView) findViewById(R.id.currency_list_view)).setAdapter(adapter);

        ((EditText) findViewById(R.id.filter_edit_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text, not only the changed part, so each keystroke
                // filters from scratch; Android's Filter does the matching off the main thread and
                // publishes the result later.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
