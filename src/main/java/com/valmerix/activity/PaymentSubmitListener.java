/*
 * Submits card details for payment when clicked. It reads name, number, expiry and CVV from the
 * activity's card layout and goes on only when all four are non-empty; otherwise the click does
 * nothing. It then builds a JSON request with currency, amount in hundredths, contact, email, card
 * fields and the activity's order id, and hands it to validateFields on activity.razorpay. JSON
 * errors are only printed.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

public final class PaymentSubmitListener implements View.OnClickListener {
    /**
     * Optional amount string; when non-empty it overrides activity.payableAmount.
     */
    public final String amount;
    public final SubscriptionPaymentActivity_Depricated activity;
    public final String contact,email;

    public PaymentSubmitListener(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivityDepricated, String amount, String contact, String email) {
        activity = subscriptionPaymentActivityDepricated;
        this.amount = amount;
        this.contact = contact;
        this.email = email;
    }

    @Override
    public final void onClick(View v) {
        // Shadows the amount field: this local holds the activity's payable amount.
        double amount = activity.payableAmount;
        JSONObject flowRequest;

        String cardName = activity.binding.cardLayout.cardNameInput.getText().toString();
        String cardNumber = activity.binding.cardLayout.cardNumberInput.getText().toString().replace(" ", "");
        String expiryMonth = "", expiryYear = "";
        String expiryDate = activity.binding.cardLayout.expiryInput.getText().toString();
        if(!TextUtils.isEmpty(expiryDate)) {
            // Expects the expiry to contain '/'. Without it, month and year stay empty.
            int separatorIndex = expiryDate.indexOf('/');
            if (separatorIndex >= 0) {
                // For "12/27" this yields month "12" and year "27".
                expiryMonth = expiryDate.substring(0,separatorIndex);
                expiryYear = expiryDate.substring(separatorIndex+1);
            }
        }
        String cvv = activity.binding.cardLayout.cvvInput.getText().toString();

        if (!TextUtils.isEmpty(cvv) && !TextUtils.isEmpty(expiryDate) && !TextUtils.isEmpty(cardName) && !TextUtils.isEmpty(cardNumber)) {
            flowRequest = null;

            double totalAmount = amount*100;
            // Either source is scaled by 100 and rounded, so "499.99" becomes 49999; an unparsable
            // string throws here, outside the try blocks.
            if (!TextUtils.isEmpty(this.amount)) totalAmount = 100 * Double.parseDouble(this.amount);

            try {
                //Create payment request
                flowRequest = new JSONObject();
                flowRequest.put("currency", activity.currency.toUpperCase());
                flowRequest.put("amount", (int)Math.round(totalAmount));
                flowRequest.put("contact", contact);
                flowRequest.put("email", email);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (flowRequest != null) {
                try {
                    flowRequest.put("method", "card");
                    flowRequest.put("card[name]", cardName);
                    flowRequest.put("card[number]", cardNumber);
                    flowRequest.put("card[expiry_month]", expiryMonth);
                    flowRequest.put("card[expiry_year]", expiryYear);
                    flowRequest.put("card[cvv]", cvv);
                    flowRequest.put("order_id", activity.orderId);
                    flowRequest.toString();

                    // The request goes to validation together with a callback built from the
                    // activity, the request and the value 3.
                    activity.razorpay.validateFields(flowRequest, new androidx.room.CallbackHandler(activity, flowRequest, 3));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
