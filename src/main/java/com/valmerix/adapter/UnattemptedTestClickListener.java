/*
 * Handles a tap on an unattempted test. A test that is not infinity, or is locked, opens directly.
 * An infinity test that is not locked is counted in preferences: four taps open the payment
 * screen, and the next tap shows a subscription bottom sheet instead, but only when the adapter's
 * bundle matches the stored payment bundle. The sheet's payment options read payment details that
 * are copied from preferences into adapter fields just before the sheet is built.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmerix.activity.RecommendedTestActivity;
import com.valmerix.databinding.PaymentFailureDialogBinding;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.PaymentUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

public final class UnattemptedTestClickListener implements View.OnClickListener {

    public final UnattemptedTestAdapter adapter;

    /**
     * Only an unlocked infinity test takes the paid path. When this is true, the test opens
     * directly.
     */
    public final boolean isLocked;

    public final Test test;

    public UnattemptedTestClickListener(UnattemptedTestAdapter adapter, Test test, boolean isLocked) {
        this.adapter = adapter;
        this.test = test;
        this.isLocked = isLocked;
    }

    @Override
    public final void onClick(View view) {
        UnattemptedTestAdapter adapter = this.adapter;
        // Re-read on every tap, with 0 if absent, before it is compared to the adapter's bundleId
        // below.
        adapter.paymentBundleId = adapter.prefs.getInt("payment_bundle_id", 0);
        // Only taps from RecommendedTestActivity set the activation flag and log the header event.
        if (adapter.activity instanceof RecommendedTestActivity) {
            adapter.prefs.edit().putBoolean("user_activation_attempt_test", true).apply();
            FirebaseAnalytics.getInstance(adapter.activity).logEvent("LearnScr_headerTestScr_unattempted_click", (Bundle) null);
        }

        if (this.test.isInfinity() && !this.isLocked) {
            // The counter lives in preferences so it survives across screens. The adapter field
            // mirrors it.
            int openCount = adapter.prefs.getInt("infinityOpenCountForUnAttemptedTest", 0);
            adapter.infinityOpenCount = openCount;
            FirebaseAnalytics analytics = adapter.analytics;
            // Trace from 0: taps with counts 0, 1, 2 and 3 take the else branch, and each one
            // raises the count by 1. The fifth tap sees 4, which is more than 3, shows the sheet
            // and resets the count to 0. If the bundle ids differ, every tap opens the payment
            // screen and the count keeps rising.
            if (openCount > 3 && adapter.bundleId == adapter.paymentBundleId) {
                // These are captured now for the "view more plans" listener.
                String courseId = this.test.getCourseId();
                String quizId = this.test.getQuizId();
                boolean isInfinity = this.test.isInfinity();
                analytics.logEvent("App_unlock_SubPop_View", (Bundle) null);
                adapter.infinityOpenCount = 0;
                // The reset is saved at once, so the next tap starts a new cycle of four.
                adapter.prefs.edit().putInt("infinityOpenCountForUnAttemptedTest", adapter.infinityOpenCount).apply();
                // Every payment detail is loaded into adapter fields before the payment listeners
                // below are created with this adapter.
                adapter.bundleTitleMain = adapter.prefs.getString("payment_bundle_title_main", "");
                adapter.bundleTitle = adapter.prefs.getString("payment_bundle_title", "");
                adapter.bundleImage = adapter.prefs.getString("payment_bundle_image", "");
                adapter.phonePeGateway = adapter.prefs.getInt("payment_default_payment_gateway_phonepe", -1);
                adapter.gpayGateway = adapter.prefs.getInt("payment_default_payment_gateway_gpay", -1);
                adapter.courseId = adapter.prefs.getString("payment_courseid", "");
                adapter.catId = adapter.prefs.getString("payment_catid", "");
                adapter.catName = adapter.prefs.getString("payment_cat_name", "");
                adapter.purchasedType = adapter.prefs.getInt("payment_purchased_type", -1);
                adapter.currencyType = adapter.prefs.getString("payment_currency_type", "");
                adapter.bundleEndDate = adapter.prefs.getString("payment_bundle_end_date", "");
                adapter.actualAmount = adapter.prefs.getString("payment_actual_amount", "");
                adapter.inviteToken = adapter.prefs.getString("payment_invite_token", "");
                adapter.finalAmount = adapter.prefs.getString("payment_final_amount", "");
                adapter.giftName = adapter.prefs.getString("payment_gift_name", "");
                adapter.giftEmail = adapter.prefs.getString("payment_gift_email", "");
                adapter.giftPhone = adapter.prefs.getString("payment_gift_phone", "");
                adapter.currencySymbol = adapter.prefs.getString("payment_currency_symbol", "");
                adapter.prefs.getString("support_contact_number", "");
                // The default gateway is stored as JSON and parsed back into its model for the
                // "other options" handler.
                SubscriptionPaymentData.DefaultPaymentGateway gateway = (SubscriptionPaymentData.DefaultPaymentGateway) (new Gson()).fromJson(adapter.prefs.getString("payment_sahred_pref_gateway", ""), SubscriptionPaymentData.DefaultPaymentGateway.class);
                PaymentUtil paymentUtil = new PaymentUtil(adapter.activity);
                BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity);
                PaymentFailureDialogBinding binding = PaymentFailureDialogBinding.inflate(adapter.activity.getLayoutInflater());
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(binding.relativeLayout);
                // ColorDrawable(0) is fully transparent, so only the sheet's own layout shows.
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                binding.tvPaymentBundleTitle.setText(adapter.bundleTitle);
                ((TextView) binding.tvPaymentPrice).setText(adapter.finalAmount);
                // The raw amount is shown first. When it is not empty, it is replaced by the
                // currency symbol followed by the formatted number. finalAmount must then parse as
                // a double, or Double.parseDouble throws.
                if (!TextUtils.isEmpty(adapter.finalAmount)) {
                    ((TextView) binding.tvPaymentPrice).setText(CommonUtil.Companion.makeFirstCharSmall(adapter.currencySymbol + adapter.format.format(Double.parseDouble(adapter.finalAmount))));
                }

                String subTitle = androidx.compose.ui.graphics.colorspace.e.k("Unlock this and all other content for ", adapter.bundleTitleMain);
                binding.tvSubTitlePayment.setText(subTitle);
                binding.tvTitle.setText("Locked Test");
                ((CardView) binding.cvPhonePePayment).setOnClickListener(new PhonePeClickListener(adapter, dialog, paymentUtil));
                // Each payment choice gets the adapter and this dialog. The other-options handler
                // also receives the parsed gateway.
                binding.cvGpayPayment.setOnClickListener(new GpayClickListener2(adapter, dialog, paymentUtil));
                binding.cvOtherOptionPayment.setOnClickListener(new OtherPaymentClickListener(adapter, dialog, gateway));
                ((TextView) binding.tvViewMorePlans).setOnClickListener(new PaidTestClickListener2(adapter, courseId, quizId, isInfinity));

                try {
                    // The sheet is not shown once the activity is finishing, and any exception
                    // from show() is only printed.
                    if (!adapter.activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                analytics.logEvent("App_unlock_content_click", (Bundle) null);
                // These come from other keys than the payment fields, and each defaults to "0".
                String catId = adapter.prefs.getString("catId", "0");
                String catName = adapter.prefs.getString("catName", "0");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", this.test.getCourseId());
                bundle.putString("catId", catId);
                bundle.putString("catName", catName);
                bundle.putString("subCourseId", this.test.getSubCourseId());
                bundle.putString("source", "Paid Test");
                bundle.putString("loader", "Locked Test \nPart of Paid Plan");
                // The quiz id is sent with a prefix, so quiz 12 is sent as "qid=12".
                bundle.putString("id", "qid=" + this.test.getQuizId());
                bundle.putInt("bundleId", adapter.bundleId);
                bundle.putBoolean("isInfinity", this.test.isInfinity());
                Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);
                // The count only rises after the payment screen is started, so a tap that shows
                // the sheet never counts toward the next cycle.
                ++adapter.infinityOpenCount;
                adapter.prefs.edit().putInt("infinityOpenCountForUnAttemptedTest", adapter.infinityOpenCount).apply();
            }
        } else {
            // A test that is not infinity, or is locked, opens straight away with its sub-course,
            // quiz and course ids.
            NavigationUtil.openTest(this.test.getSubCourseId(), adapter.activity, this.test.getQuizId(), this.test.getCourseId());
        }

    }
}
