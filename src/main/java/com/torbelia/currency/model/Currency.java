/*
 * Holds an id, a display name and a country name, all set once in the constructor and never
 * changed. The list screen builds it from resources, and the main screen reads the id and name
 * back from the received broadcast.
 */
package com.torbelia.currency.model;

import java.io.Serializable;

/**
 * A currency as the list shows it. Serializable, since it goes out as the "item" extra of the
 * "selected_item" broadcast.
 */
public class Currency implements Serializable {
    private final String mCurrencyId;
    private final String mCurrencyName;
    private final String mCountryName;

    public Currency(String currencyId, String currencyName, String countryName) {
        mCurrencyId = currencyId;
        mCurrencyName = currencyName;
        mCountryName = countryName;
    }

    public String getCurrencyId() {
        return mCurrencyId;
    }

    public String getCurrencyName() {
        return mCurrencyName;
    }

    public String getCountryName() {
        return mCountryName;
    }
}
