/*
 * Main screen with two buttons that open the currency list and the settings, and a text view
 * showing the last currency picked in the list. The pick arrives as a "selected_item" broadcast
 * whose "item" extra holds a Currency. The receiver lives from onCreate to onDestroy, so it still
 * catches a broadcast sent while the list screen covers this one.
 */
package com.torbelia.currency.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelia.currency.R;
import com.torbelia.currency.model.Currency;

public class MainActivity extends BaseActivity {

    /** Shows the currency that the list hands on; registered from onCreate to onDestroy, since
     * the list sends it while it is still in front. */
    private final BroadcastReceiver mSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Relies on the sender always putting a Currency under "item"; for EUR the text
            // becomes "EUR Euro".
            Currency currency = (Currency) intent.getSerializableExtra("item");
            ((TextView) findViewById(R.id.selected_currency_text))
                    .setText(currency.getCurrencyId() + " " + currency.getCurrencyName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.currency_list_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CurrencyListActivity.class));
            }
        });
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, since only the list
        // sends "selected_item".
        registerReceiver(mSelectedReceiver, new IntentFilter("selected_item"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it out would keep the receiver, and
        // this activity with it, registered after the screen is gone.
        unregisterReceiver(mSelectedReceiver);
        super.onDestroy();
    }
}
