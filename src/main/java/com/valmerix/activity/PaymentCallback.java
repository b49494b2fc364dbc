/*
 * Relays Razorpay events from the payment flow to SubscriptionPaymentBaseClass. It stores the
 * Razorpay instance, the transaction id and the order id on the activity as they arrive. On a
 * failure it closes the loading dialog, shows a message and reports an unsuccessful result. On a
 * success it reports the payment id, but only once an earlier callback has stored a transaction
 * id. The activity fields written here are the state that the later callbacks and the result
 * handler read.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.callback.RazorPayCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.PaymentOrder;
import com.razorpay.Razorpay;

import java.util.Locale;

import org.json.JSONObject;

class PaymentCallback implements RazorPayCallback {
    /**
     * The activity whose payment fields these callbacks fill in and read.
     */
    public final SubscriptionPaymentBaseClass activity;

    public PaymentCallback(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass) {
        this.activity = subscriptionPaymentBaseClass;
    }

    @Override // com.valmerix.callback.RazorPayCallback
    public final void onOrderCreated(Razorpay razorpay, String contact, String email, String amount, String currency, String transactionId, String orderId, PaymentOrder paymentOrder) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        subscriptionPaymentBaseClass.razorpay = razorpay;
        subscriptionPaymentBaseClass.transactionId = transactionId;
        subscriptionPaymentBaseClass.orderId = orderId;
    }

    @Override // com.valmerix.callback.RazorPayCallback
    public final void onUpiPaymentStarted(Razorpay razorpay, String contact, String email, String transactionId, String orderId) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        subscriptionPaymentBaseClass.razorpay = razorpay;
        subscriptionPaymentBaseClass.transactionId = transactionId;
        subscriptionPaymentBaseClass.orderId = orderId;
        if (TextUtils.isEmpty("")) {
            Toast.makeText(subscriptionPaymentBaseClass, "Please enter a valid UPI ID", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("currency", subscriptionPaymentBaseClass.currency.toUpperCase(Locale.ROOT));
            // The amount goes out in the smallest currency unit as a whole number, so a plan price
            // of 299.5 becomes 29950.
            jsonObject.put("amount", Math.round(subscriptionPaymentBaseClass.subscriptionPlan.price * 100));
            jsonObject.put("contact", contact);
            jsonObject.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                jsonObject.put("method", "upi");
                jsonObject.put("vpa", "");
                jsonObject.put("order_id", subscriptionPaymentBaseClass.orderId);
                // Razorpay's validateFields checks the request fields; the outcome goes to the
                // handler built from the activity and this same request object.
                subscriptionPaymentBaseClass.razorpay.validateFields(jsonObject, new androidx.room.CallbackHandler(subscriptionPaymentBaseClass, jsonObject, 3));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override // com.valmerix.callback.RazorPayCallback
    public final void onPaymentStatus(String transactionId, String orderId, boolean success) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        // Stores the ids reported with the status so that later success or failure handling refers
        // to them.
        subscriptionPaymentBaseClass.transactionId = transactionId;
        subscriptionPaymentBaseClass.orderId = orderId;
    }

    @Override // com.valmerix.callback.RazorPayCallback
    public void onPaymentError(int code, String description) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        // The loading dialog is touched only while the activity is alive, because dismissing a
        // dialog of a finished activity can fail.
        if (!subscriptionPaymentBaseClass.isFinishing() && !subscriptionPaymentBaseClass.isDestroyed()) {
            if (LoadingDialog.isDialogShowing()) {
                LoadingDialog.dismissDialog();
            }
        }
        // Exceptions from the message or the result call are caught and discarded, so the failure
        // callback ends quietly.
        try {
            if (!subscriptionPaymentBaseClass.isFinishing() && !subscriptionPaymentBaseClass.isDestroyed()) {
                if (LoadingDialog.isDialogShowing()) {
                    LoadingDialog.dismissDialog();
                }
            }
            subscriptionPaymentBaseClass.showMessage("Transaction Failed");
            // The failure is reported with an empty payment id and the stored order id.
            SubscriptionPaymentBaseClass.handlePaymentResult(subscriptionPaymentBaseClass, "", subscriptionPaymentBaseClass.orderId, false);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override // com.valmerix.callback.RazorPayCallback
    public void onPaymentSuccess(String paymentId) {
        // The loading dialog is closed in every case, before the transaction check runs.
        LoadingDialog.dismissDialog();
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        // If no transaction id is stored (null or empty), the success is not reported at all.
        if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.transactionId)) {
            SubscriptionPaymentBaseClass.handlePaymentResult(subscriptionPaymentBaseClass, paymentId, subscriptionPaymentBaseClass.orderId, true);
        }
    }
}
