/*
 * Supplies rows for an adapter-backed list of payment method names, each row with a radio button,
 * a label and an icon chosen from the name. getView reuses a supplied row or inflates one, then
 * sets the icon, checked state and font. When the host activity is a PaymentBaseActivity it also
 * enlarges the text and row and resizes the radio button.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public final class PaymentOptionAdapter2 extends BaseAdapter {
    public final FragmentActivity activity;
    public final ArrayList<String> items;
    /**
     * Set to -1 in the constructor and never reassigned, so no position equals it and setChecked
     * always receives false.
     */
    public final int selectedPosition;
    public final boolean useRegularFont;
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;

    public PaymentOptionAdapter2(FragmentActivity fragmentActivity, ArrayList<String> arrayList) {
        selectedPosition = -1;
        activity = fragmentActivity;
        items = arrayList;
        this.useRegularFont = true;
        // Both fonts are loaded from assets once per adapter rather than once per row.
        regularTypeface = Typeface.createFromAsset(fragmentActivity.getAssets(), "fonts/lato_regular.ttf");
        boldTypeface = Typeface.createFromAsset(fragmentActivity.getAssets(), "fonts/lato_bold.ttf");
    }

    public final int getCount() {
        ArrayList<String> arrayList = items;
        // A null list gives zero rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        RadioButton radioButton;
        TextView textView;
        int i2;
        FragmentActivity fragmentActivity = activity;
        // Inflates only when no recycled row is passed in; reused rows have their children found
        // again by id on each call.
        if (view == null) {
            view = LayoutInflater.from(fragmentActivity).inflate(LayoutRes.item_view_radio_dialog, viewGroup, false);
        }
        RadioButton radioButton2 = view.findViewById(IdRes.rbOption);
        TextView textView2 = view.findViewById(IdRes.tvOption);
        LinearLayout linearLayout2 = view.findViewById(IdRes.llRadio);
        String str = items.get(i);
        textView2.setText(str);
        // The first five names must match whole, ignoring case. The last two match substrings
        // case-sensitively, so "Google Pay (Tez)" gets the Tez icon and "BHIM UPI" the UPI icon.
        // Unmatched names get 0, which sets no start drawable.
        if (str.equalsIgnoreCase("Debit/Credit Card")) {
            i2 = DrawableIds.ic_debit_card;
        } else if (str.equalsIgnoreCase("NetBanking")) {
            i2 = DrawableIds.ic_netbanking;
        } else if (str.equalsIgnoreCase("PayPal/International Cards")) {
            i2 = DrawableIds.ic_paypal;
        } else if (str.equalsIgnoreCase("Paytm")) {
            i2 = DrawableIds.ic_paytm;
        } else if (str.equalsIgnoreCase("PhonePe")) {
            i2 = DrawableIds.ic_phonepe;
        } else if (str.contains("Tez")) {
            i2 = DrawableIds.ic_google_pay_or_tez;
        } else if (str.contains("UPI")) {
            i2 = DrawableIds.ic_upi;
        } else {
            i2 = 0;
        }
        textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(i2, 0, 0, 0);
        radioButton2.setChecked(i == selectedPosition);
        boolean useRegularFont2 = this.useRegularFont;
        Typeface typeface = this.regularTypeface;
        if (useRegularFont2) {
            radioButton = radioButton2;
            textView2.setTypeface(typeface, 0);
            // Size unit 2 is scaled pixels, so this is 14sp; typeface style 0 is normal and 1 is
            // bold.
            textView2.setTextSize(2, 14.0f);
        } else {
            radioButton = radioButton2;
            textView2.setTypeface(this.boldTypeface, 1);
            textView2.setTextSize(2, 16.0f);
        }
        // Payment screens override the text with the regular font at 16sp and set a 40dp minimum
        // row height. The radio button becomes 35dp wide, matches the parent's height (-1) and
        // gets a 4dp right margin.
        if (fragmentActivity instanceof PaymentBaseActivity) {
            linearLayout2.setMinimumHeight(AppUtils.dpToPx(40));
            textView = textView2;
            textView2.setTypeface(typeface, 0);
            textView.setTextSize(2, 16.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(35), -1);
            layoutParams.setMargins(0, 0, AppUtils.dpToPx(4), 0);
            radioButton.setLayoutParams(layoutParams);
        }
        return view;
    }
}
