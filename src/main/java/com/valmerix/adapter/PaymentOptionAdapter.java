/*
 * Supplies list rows for choosing a payment method from a list of option strings. Each row shows
 * the option passed through fromHtmlCompat, a radio button checked only at selectedPosition, and
 * an icon chosen by matching the text against fixed method names. isCompact selects a smaller
 * regular style instead of a larger bold one. Under PaymentBaseActivity, rows also get a taller
 * minimum height and 16sp text.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class PaymentOptionAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final ArrayList<String> options;
    /**
     * -1 leaves every radio unchecked until a caller stores a chosen index; getView compares each
     * row against it.
     */
    public int selectedPosition = -1;
    public final boolean isCompact;

    public PaymentOptionAdapter(FragmentActivity fragmentActivity, ArrayList<String> arrayList, boolean isCompact) {
        this.activity = fragmentActivity;
        this.options = arrayList;
        this.isCompact = isCompact;
    }

    @Override
    public final int getCount() {
        ArrayList<String> arrayList = this.options;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.activity;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_radio, viewGroup, false);
        }
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.rbOption);
        TextView textView = (TextView) view.findViewById(R.id.tvOption);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llRadio);
        // Both fonts are created from assets on every getView call. Each path must exist under
        // assets, or createFromAsset throws.
        Typeface regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lato_regular.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf");
        String str = this.options.get(position);
        CommonUtil.companion.getClass();
        // Icon choice below: exact case-insensitive name matches come first, then two
        // case-sensitive substring tests. Any other text gets 0, meaning no start drawable. For
        // example, "NETBANKING" still matches the netbanking icon.
        textView.setText(CommonUtil.Companion.fromHtmlCompat(str));
        // Icon matching the payment method name
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(str.equalsIgnoreCase("Debit/Credit Card") ? R.drawable.ic_debit_card : str.equalsIgnoreCase("NetBanking") ? R.drawable.ic_netbanking : str.equalsIgnoreCase("PayPal/International Cards") ? R.drawable.ic_paypal : str.equalsIgnoreCase("Paytm") ? R.drawable.ic_paytm : str.equalsIgnoreCase("PhonePe") ? R.drawable.ic_phonepe : str.contains("Tez") ? R.drawable.ic_google_pay_or_tez : str.contains("UPI") ? R.drawable.ic_upi : 0, 0, 0, 0);
        // The checked state is set on every call because a reused row may still be checked from
        // another option.
        radioButton.setChecked(position == this.selectedPosition);
        // Typeface style 0 is normal and 1 is bold, and size unit 2 is sp. Compact rows therefore
        // get 14sp regular text and the others 16sp bold.
        if (this.isCompact) {
            textView.setTypeface(regularTypeface, 0);
            textView.setTextSize(2, 14.0f);
        } else {
            textView.setTypeface(boldTypeface, 1);
            textView.setTextSize(2, 16.0f);
        }
        // This check runs after the style branch, so inside PaymentBaseActivity a compact row
        // keeps the regular font but its size rises from 14sp to 16sp. The minimum height is 40dp
        // converted to pixels.
        if (context instanceof PaymentBaseActivity) {
            linearLayout.setMinimumHeight(AppUtils.dpToPx(40));
            textView.setTextSize(2, 16.0f);
        }
        return view;
    }
}
