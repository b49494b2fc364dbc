/*
 * Submits a card payment when its view is clicked. It checks connectivity, then reads the holder
 * name, number, expiry and CVV from the card form. When all four are filled, it builds a JSON
 * request with the currency, amount, contact details, card fields and the fragment's order id, and
 * hands it to the fragment's razorpay object for validation. A missing field ends the click
 * without feedback.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.util.CommonUtil;

import org.json.JSONObject;

public final class CardPaymentSubmitListener implements View.OnClickListener {
    public final CourseSubFragment fragment;

    public CardPaymentSubmitListener(CourseSubFragment courseSubFragment, String str, String str2, String str3) {
        this.fragment = courseSubFragment;
        this.amount = str;
        this.contact = str2;
        this.email = str3;
    }

    public final String amount;
    public final String contact;
    public final String email;

    @Override
    public final void onClick(View view) {
        CourseSubFragment courseSubFragment = this.fragment;
        FragmentActivity activity = courseSubFragment.getActivity();
        if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(courseSubFragment.getActivity());
            return;
        }
        String obj = courseSubFragment.binding.cardPaymentLayout.cardHolderInput.getText().toString();
        // Spaces inserted by the number formatting are removed, so only digits are sent.
        String replace = courseSubFragment.binding.cardPaymentLayout.cardNumberInput.getText().toString().replace(" ", "");
        String obj2 = courseSubFragment.binding.cardPaymentLayout.expiryInput.getText().toString();
        String str = "";
        String str2 = str;
        // The text before the slash becomes the month and the text after it the year. Without a
        // slash both stay empty.
        if (!TextUtils.isEmpty(obj2)) {
            // 47 is the character code of '/', so "08/27" gives month "08" and year "27".
            int indexOf = obj2.indexOf(47);
            if (indexOf >= 0) {
                str = obj2.substring(0, indexOf);
                str2 = obj2.substring(indexOf + 1);
            }
        }
        String obj3 = courseSubFragment.binding.cardPaymentLayout.cvvInput.getText().toString();
        // An expiry without a slash still passes this check and is sent with an empty month and
        // year.
        if (!TextUtils.isEmpty(obj3) && !TextUtils.isEmpty(obj2) && !TextUtils.isEmpty(obj) && !TextUtils.isEmpty(replace)) {
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject();
                jSONObject.put("currency", courseSubFragment.preferences.getString("payment_currency_type", ""));
                // The amount string is scaled to hundredths and rounded, so "499.99" becomes
                // 49999.
                jSONObject.put("amount", (int) Math.round(Double.parseDouble(this.amount) * ((double) 100)));
                jSONObject.put("contact", this.contact);
                jSONObject.put("email", this.email);
            } catch (Exception e) {
                // The object is assigned before any put, so after a failure here it stays non-null
                // and the card fields below are still added.
                e.printStackTrace();
            }
            if (jSONObject != null) {
                try {
                    jSONObject.put("method", "card");
                    jSONObject.put("card[name]", obj);
                    jSONObject.put("card[number]", replace);
                    jSONObject.put("card[expiry_month]", str);
                    jSONObject.put("card[expiry_year]", str2);
                    jSONObject.put("card[cvv]", obj3);
                    jSONObject.put("order_id", courseSubFragment.orderId);
                    // Validation is passed a callback built from the fragment and the value 5.
                    courseSubFragment.razorpay.validateFields(jSONObject, new androidx.compose.animation.core.ScreenCallbacks(courseSubFragment, 5));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
