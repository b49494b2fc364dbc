/*
 * Lists countries with a name and a flag image, showing selected countries in a black font with a
 * green tick and the others in a regular font. When filterCountry is set, each bind marks every
 * country whose code matches it, ignoring case, as selected in the shared list. Rows are checked
 * for their flag and name children when created and wrapped in a RequestCancelBinding kept on the
 * holder. There is no constructor, so context, countries and filterCountry are set from outside;
 * context must be set before any row is created. Row clicks go to a CouponItemClickListener given
 * this adapter and the holder.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.RequestCancelBinding;
import com.valmerix.datamodels.Country;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<Country> countries;
    public androidx.compose.ui.text.intl.CountryClickCallback intlLocale;
    /**
     * Country code to preselect, compared case-insensitively with each country's code on every
     * bind.
     */
    public String filterCountry;

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;

        final Country country = countries.get(position);
        String blackFont = "fonts/lato_black.ttf";
        // Both typefaces are loaded from assets again on each bind, once for every row shown.
        final Typeface blackFontStyle = Typeface.createFromAsset(context.getAssets(), blackFont);
        String regularFont = "fonts/lato_regular.ttf";
        final Typeface regularFontStyle = Typeface.createFromAsset(context.getAssets(), regularFont);

        // Scans the whole list on every bind; a match only ever sets selected to true, so nothing
        // here clears a selection.
        if (!TextUtils.isEmpty(filterCountry)) {

            for (int i = 0; i < countries.size(); i++) {
                // Each country code must be non-null, or equalsIgnoreCase throws.
                if (countries.get(i).getCountryCode().equalsIgnoreCase(filterCountry)) {
                    countries.get(i).setSelected(true);
                }
            }
        }
        if (country.isSelected()) {
            countryViewHolder.binding.promoText.setTypeface(blackFontStyle);
            countryViewHolder.binding.promoText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_green_tick_20dp,0);
        } else {
            countryViewHolder.binding.promoText.setTypeface(regularFontStyle);
            countryViewHolder.binding.promoText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        countryViewHolder.binding.promoText.setText(country.getCountryName());

        if (!TextUtils.isEmpty(country.getFlagUrl())) {
            // Picasso scales the flag to fit the image view and centres it without cropping; no
            // callback is passed.
            RequestCreator picassoRequest = Picasso.get().load(country.getFlagUrl());
            picassoRequest.fit();
            picassoRequest.centerInside();
            picassoRequest.into((RoundedImageView) countryViewHolder.binding.buyNowText, null);
        }
        ((LinearLayout) countryViewHolder.binding.promoLayout).setOnClickListener(new CouponItemClickListener(this, countryViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_country, viewGroup, false);
        LinearLayout layout = (LinearLayout) view;
        // Each required child is looked up by id; a missing one reports that id below
        int id = R.id.ivCountry;
        // Returns null instead of throwing when the child is absent, which the null checks below
        // rely on.
        RoundedImageView flag = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (flag != null) {
            id = R.id.tvCountry;
            TextView txtCountry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (txtCountry != null) {
                // Binding built from the root layout, given twice, then the flag view and the name
                // view.
                RequestCancelBinding binding = new RequestCancelBinding(layout, layout, flag, txtCountry);
                CountryViewHolder countryViewHolder = new CountryViewHolder(layout);
                countryViewHolder.binding = binding;
                return countryViewHolder;
            }
        }
        // Reached only when a child is missing; id then holds the first missing one, for example
        // R.id.tvCountry when the flag exists but the name does not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned in onCreateViewHolder right after the holder is constructed; null before that.
         */
        public RequestCancelBinding binding;

        public CountryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
