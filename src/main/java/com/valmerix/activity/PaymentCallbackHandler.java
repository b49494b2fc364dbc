/*
 * Turns Razorpay payment callbacks into state and screen changes on the subscription payment
 * activity it wraps. The ready callbacks store the Razorpay object, the order id and the payment
 * method id in the activity's public fields and reveal the card or UPI form with a fresh
 * pay-button listener. Later callbacks read those fields, so onPaymentSuccess verifies only when
 * orderId, as last set, is non-empty. Status, error and success callbacks switch between the
 * progress layout, the payment options and the forms, and the error and success paths hand the
 * outcome to verifyPayment.
 */
package com.valmerix.activity;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.callback.RazorPayCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.util.DateInputFilter;
import com.razorpay.Razorpay;

class PaymentCallbackHandler implements RazorPayCallback {
    public final SubscriptionPaymentActivity_Depricated outerActivity;
    /**
     * Watcher attached by the last onCardPaymentReady; it is kept so the next call can remove it
     * before adding a new one, otherwise each reopening of the card form would stack another
     * watcher on the card number field.
     */
    private CardNumberWatcher cardNumberWatcher;

    public PaymentCallbackHandler(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity_Depricated){
        this.outerActivity = subscriptionPaymentActivity_Depricated;
    }
    /**
     * Stores the Razorpay session, fills the card form's membership, discount and final amount
     * texts, resets the card fields and their input handling, then shows the card form in place of
     * the payment options.
     */
    @Override
    public void onCardPaymentReady(Razorpay razorpayObject, String contactNumber, String email, String redemptionCode, String transactionId, String cardDigit, String paymentReference, PaymentOrder order) {
        outerActivity.razorpay = razorpayObject;
        // The order id comes from the cardDigit argument and the payment method id from
        // paymentReference; onPaymentSuccess later checks this order id.
        outerActivity.orderId = cardDigit;
        outerActivity.paymentMethodId = paymentReference;
        LoadingDialog.dismiss();
        outerActivity.analytics.logEvent("Sub_razorpay_cardScr_view", null);
        outerActivity.binding.cardLayout.tvMembership.setText(String.format(outerActivity.getString(R.string.membership) + " %s", outerActivity.planName));
        // Any purchase type other than 1 shows the saved amount plus its percentage: actual 1000
        // and final 750 give difference 250 and percentage 25, built into "<difference>
        // (<percentage>%)" after numberFormat formats each, and passed on with the currency
        // symbol.
        if (outerActivity.purchaseType != 1) {
            Log.e("actualAmountSubcourse33", "" + outerActivity.actualAmount);
            String originalAmount = androidx.compose.ui.text.font.H.n(outerActivity.currencySymbol, outerActivity.numberFormat.format(outerActivity.actualAmount));
            Spannable spannableString = new SpannableStringBuilder(originalAmount);
            spannableString.setSpan(new StrikethroughSpan(), 0, originalAmount.length(), 0);
            // Holds the plain difference actualAmount minus finalAmount; the next line turns it
            // into a percentage.
            double discountPercentageActiveCourses = (outerActivity.actualAmount - outerActivity.finalAmount);
            // A zero actual amount yields 0.0 instead of dividing by zero, which for doubles would
            // put NaN or Infinity into the text.
            double discountPercentageActiveSubcourses = outerActivity.actualAmount == 0.0 ? 0.0 : (discountPercentageActiveCourses / outerActivity.actualAmount) * 100.0;
            String str = outerActivity.numberFormat.format(discountPercentageActiveCourses) + " (" + outerActivity.numberFormat.format(discountPercentageActiveSubcourses) + "%)";
            androidx.compose.animation.a.k(outerActivity.currencySymbol, str, outerActivity.binding.cardLayout.tvDiscount);
        } else {
            // For purchase type 1 a zero actual amount hides the discount and its label, after
            // setting "0%".
            if (outerActivity.actualAmount == 0.0) {
                outerActivity.binding.cardLayout.tvDiscount.setText("0%");
                outerActivity.binding.cardLayout.tvDiscount.setVisibility(View.GONE);
                outerActivity.binding.cardLayout.tvDiscountLabel.setVisibility(View.GONE);
            } else {
                String originalAmount = androidx.compose.ui.text.font.H.n(outerActivity.currencySymbol, outerActivity.numberFormat.format(outerActivity.actualAmount));
                Spannable spannableString = new SpannableStringBuilder(originalAmount);
                spannableString.setSpan(new StrikethroughSpan(), 0, originalAmount.length(), 0);
                // Percentage only, and the division is safe because zero was handled above: 1000
                // down to 750 gives 25.0, formatted by numberFormat and followed by "%".
                double discountPercentageActiveCourses = (outerActivity.actualAmount - outerActivity.finalAmount) / outerActivity.actualAmount * 100.0;
                // An exact 0.0, as when finalAmount equals actualAmount, hides the discount text
                // and label instead of showing a zero percent.
                if (discountPercentageActiveCourses != 0.0)
                    androidx.compose.animation.a.k(outerActivity.numberFormat.format(discountPercentageActiveCourses), "%", outerActivity.binding.cardLayout.tvDiscount);
                else {
                    outerActivity.binding.cardLayout.tvDiscount.setVisibility(View.GONE);
                    outerActivity.binding.cardLayout.tvDiscountLabel.setVisibility(View.GONE);
                }
            }
        }
        // A zero final amount leaves tvFinalAmount untouched, so it keeps whatever text it already
        // had.
        if (outerActivity.finalAmount != 0.0) {
            androidx.compose.animation.a.k(outerActivity.currencySymbol, outerActivity.numberFormat.format(outerActivity.finalAmount), outerActivity.binding.cardLayout.tvFinalAmount);
        }
        outerActivity.binding.cardLayout.rootView.setVisibility(View.VISIBLE);
        outerActivity.binding.paymentOptionsLayout.setVisibility(View.GONE);
        outerActivity.binding.paymentOptionsBottom.setVisibility(View.GONE);
        // Clearing the four fields stops a reopened card form from showing details typed in an
        // earlier attempt.
        outerActivity.binding.cardLayout.etCardName.getText().clear();
        outerActivity.binding.cardLayout.etExpiry.getText().clear();
        outerActivity.binding.cardLayout.etCardNumber.getText().clear();
        outerActivity.binding.cardLayout.etCvv.getText().clear();
        // setFilters replaces the expiry field's whole filter array, so only the date filter stays
        // on it.
        outerActivity.binding.cardLayout.etExpiry.setFilters(new InputFilter[]{new DateInputFilter()});
        if (cardNumberWatcher != null)
            outerActivity.binding.cardLayout.etCardNumber.removeTextChangedListener(cardNumberWatcher);
        // The new watcher is added only after the old one is removed, so this handler never leaves
        // two of its own watchers on the field.
        cardNumberWatcher = new CardNumberWatcher(outerActivity, outerActivity.binding.cardLayout.etCardNumber);
        outerActivity.binding.cardLayout.etCardNumber.addTextChangedListener(cardNumberWatcher);
        // A new pay listener per call carries this call's contact number, transaction id and
        // redemption code.
        outerActivity.binding.cardLayout.btnPay.setOnClickListener(new PaymentSubmitListener(this.outerActivity, contactNumber, transactionId, redemptionCode));
    }

    /**
     * Here the order id is the transactionId argument and the payment method id is upiBank; the
     * UPI id field is cleared and its pay button gets a listener with this call's redemption code
     * and contact number.
     */
    @Override
    public void onUpiPaymentReady(Razorpay razorpayObject, String redemptionCode, String contactNumber, String transactionId, String upiBank) {
        outerActivity.razorpay = razorpayObject;
        outerActivity.orderId = transactionId;
        outerActivity.paymentMethodId = upiBank;
        outerActivity.binding.paymentOptionsLayout.setVisibility(View.GONE);
        outerActivity.binding.paymentOptionsBottom.setVisibility(View.GONE);
        ((EditText) outerActivity.binding.upiLayout.etUpiId).getText().clear();
        ((RelativeLayout) outerActivity.binding.upiLayout.rootView).setVisibility(View.VISIBLE);
        ((TextView) outerActivity.binding.upiLayout.tvPay).setOnClickListener(new UpiPaymentClickListener(this.outerActivity, redemptionCode, contactNumber));
    }

    /**
     * Overwrites orderId with the redemption code; success hides both forms behind the progress
     * layout, while failure hides the forms and the progress and returns to the payment options.
     */
    @Override
    public void onPaymentStatusChanged(String redemptionCode, String upiBank, boolean isPaymentSuccess) {
        outerActivity.orderId = redemptionCode;
        outerActivity.paymentMethodId = upiBank;
        if (isPaymentSuccess) {
            outerActivity.binding.cardLayout.rootView.setVisibility(View.GONE);
            ((RelativeLayout) outerActivity.binding.upiLayout.rootView).setVisibility(View.GONE);
            outerActivity.binding.paymentProgressLayout.setVisibility(View.VISIBLE);
        } else {
            outerActivity.binding.cardLayout.rootView.setVisibility(View.GONE);
            outerActivity.binding.paymentProgressLayout.setVisibility(View.GONE);
            ((RelativeLayout) outerActivity.binding.upiLayout.rootView).setVisibility(View.GONE);
            outerActivity.binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
            outerActivity.binding.paymentOptionsBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Checking isFinishing and isDestroyed first avoids dismissing a dialog whose window
        // belongs to an activity already going away.
        if (!outerActivity.isFinishing() && !outerActivity.isDestroyed() && LoadingDialog.isShowing())
            LoadingDialog.dismiss();
        outerActivity.binding.paymentProgressLayout.setVisibility(View.GONE);
        outerActivity.binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
        outerActivity.binding.paymentOptionsBottom.setVisibility(View.VISIBLE);
        outerActivity.binding.cardLayout.rootView.setVisibility(View.GONE);

        // Any exception from the message or the verification is caught and its text discarded, so
        // the layout changes above still stand.
        try {
            if (!outerActivity.isFinishing() && !outerActivity.isDestroyed() && LoadingDialog.isShowing())
                LoadingDialog.dismiss();
            outerActivity.showMessage("Transaction Failed");
            // A failure is verified with an empty payment id, false, and the stored payment method
            // id.
            outerActivity.verifyPayment("", outerActivity.paymentMethodId, false);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        if (!outerActivity.isFinishing() && !outerActivity.isDestroyed() && LoadingDialog.isShowing())
            LoadingDialog.dismiss();
        outerActivity.binding.paymentProgressLayout.setVisibility(View.GONE);
        outerActivity.binding.paymentOptionsLayout.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty is true for null or "", so without an order id success only restores
        // the layouts and nothing is verified.
        if (!TextUtils.isEmpty(outerActivity.orderId)) {
            outerActivity.verifyPayment(paymentId, outerActivity.paymentMethodId, true);
        }
    }
}
