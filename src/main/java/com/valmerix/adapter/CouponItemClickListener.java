package com.valmerix.adapter;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;

/**
 * Serves CountryAdapter despite its name: forwards holder.getAdapterPosition(), read at click time, and the clicked
 * view to the adapter's intlLocale callback.
 */
public final class CouponItemClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final CountryAdapter.CountryViewHolder holder;

    public CouponItemClickListener(CountryAdapter countryAdapter, CountryAdapter.CountryViewHolder countryViewHolder) {
        this.adapter = countryAdapter;
        this.holder = countryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CountryAdapter countryAdapter = this.adapter;
        CountryAdapter.CountryViewHolder countryViewHolder = this.holder;
        ItemClickCallback callback = countryAdapter.intlLocale;
        callback.onItemClick(countryViewHolder.getAdapterPosition(), view);
    }
}
