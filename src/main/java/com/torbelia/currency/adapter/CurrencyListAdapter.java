/*
 * Shows a searchable list of currencies, each row with its code, its name and a flag image found
 * by country name. getView builds rows from mCurrencyList, while the filter searches mOriginalList
 * and swaps its matches into mCurrencyList before telling the view to refresh. Tapping a row
 * broadcasts the chosen currency and finishes the hosting activity, so the context passed in must
 * be an Activity.
 */
package com.torbelia.currency.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelia.currency.R;
import com.torbelia.currency.model.Currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencyListAdapter extends BaseAdapter implements Filterable {
    /**
     * The list currently shown; getCount, getItem and getView all read it, and the filter replaces
     * it with its matches.
     */
    private List<Currency> mCurrencyList;
    /**
     * The full list that every search runs against; no code here replaces it after construction.
     */
    private List<Currency> mOriginalList;
    private Context mContext;

    private ValueFilter valueFilter;
    private LayoutInflater mLayoutInflater;


    public CurrencyListAdapter(Context context, ArrayList<Currency> currencyList) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both fields start as the same list object, so until a filter publishes a result the
        // shown list is the full list.
        this.mCurrencyList = currencyList;
        this.mOriginalList = currencyList;
    }

    @Override
    public int getCount() {
        return mCurrencyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCurrencyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the id of a currency changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item_view = mLayoutInflater.inflate(R.layout.item_curency_converter, null);
        Currency currency = mCurrencyList.get(position);


        final View_Holder viewHolder = new View_Holder();

        viewHolder.imageView = item_view.findViewById(R.id.country_image_view);
        viewHolder.shortTitle = item_view.findViewById(R.id.currency_id_text_view);
        viewHolder.longTitle = item_view.findViewById(R.id.currency_name_text_view);

        viewHolder.shortTitle.setText(currency.getCurrencyId());
        viewHolder.longTitle.setText(currency.getCurrencyName());
        // Flag drawables are named after the country, lower case with underscores
        String resName = currency.getCountryName();
        // Example: a country name of "United States" becomes "united_states", which must match a
        // drawable name for a flag to show.
        resName = resName.replace(" ", "_");
        resName = resName.toLowerCase();

        // getIdentifier returns 0 when no drawable has that name.
        int imageId = mContext.getResources().getIdentifier(resName, "drawable",
                mContext.getPackageName());

        viewHolder.imageView.setImageResource(imageId);

        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners for the "selected_item" action read the chosen currency from the
                // "item" extra; the cast on the next line needs mContext to be an Activity.
                mContext.sendBroadcast(new Intent("selected_item").putExtra("item", currency));
                ((Activity)mContext).finish();
            }
        });

        return item_view;
    }

    static class View_Holder {
        ImageView imageView;
        TextView shortTitle;
        TextView longTitle;
    }

    @Override
    public Filter getFilter() {
        // Made once and reused for every search.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Lower-casing the query and each field makes the match case-insensitive, e.g. "eur"
            // matches the code "EUR".
            constraint = constraint.toString().toLowerCase();
            //If there's nothing to filter on, return the original data for your list
            if (constraint.length() > 0) {
                List<Currency> filterList = new ArrayList<>();
                for (Currency currency : mOriginalList) {
                    // A currency is kept if the query appears anywhere in its name, its country
                    // name or its code.
                    if (currency.getCurrencyName().toLowerCase().contains(constraint) ||
                            currency.getCountryName().toLowerCase().contains(constraint) ||
                            currency.getCurrencyId().toLowerCase().contains(constraint)) {
                        filterList.add(currency);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }
            else {
                synchronized (this) {
                    results.values = mOriginalList;
                    results.count = mOriginalList.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, mCurrencyList keeps its previous contents and the view is only
            // told its data is no longer valid.
            if(results.count > 0) {
                mCurrencyList = (ArrayList<Currency>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
