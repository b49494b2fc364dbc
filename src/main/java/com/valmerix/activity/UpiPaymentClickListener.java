/*
 * Starts a UPI payment from the subscription screen. It reads the UPI ID the user typed and
 * rejects an empty one with a toast. Otherwise it builds a Razorpay request holding currency,
 * amount, contact, email, method, UPI address and order id, and passes it to validateFields.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONObject;

public final class UpiPaymentClickListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final String phone;
    public final String email;

    public UpiPaymentClickListener(SubscriptionPaymentActivity_Depricated activity, String phone, String email) {
        this.activity = activity;
        this.phone = phone;
        this.email = email;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionPaymentActivity_Depricated paymentActivity = this.activity;
        String upiId = ((EditText) paymentActivity.binding.upiLayout.etUpiId).getText().toString();
        // Only empty input is rejected; no format check is made before the request is built.
        if (TextUtils.isEmpty(upiId)) {
            Toast.makeText(paymentActivity, "Please enter a valid UPI ID", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The currency is upper-cased with Locale.ROOT so the code is not changed by locale
            // casing rules, such as Turkish ones.
            jsonObject.put("currency", paymentActivity.currency.toUpperCase(Locale.ROOT));
            // The amount is sent in the currency's smallest unit, rounded: a price of 499 becomes 49900.
            jsonObject.put("amount", Math.round(paymentActivity.price * 100));
            jsonObject.put("contact", this.phone);
            jsonObject.put("email", this.email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                jsonObject.put("method", "upi");
                jsonObject.put("vpa", upiId);
                jsonObject.put("order_id", paymentActivity.orderId);
                // A failure while adding these fields or during validation is only printed; the
                // user gets no message.
                paymentActivity.razorpay.validateFields(jsonObject, new androidx.room.CallbackHandler(paymentActivity, jsonObject, 3));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
