/*
 * Click handler for the Gpay option in ChapterTestAdapter's payment bottom sheet. It closes the
 * sheet, logs an analytics event, and then requires a verified phone number in the cached user
 * data; without one it shows the phone verification prompt. With a verified phone, the adapter's
 * defaultGpayGateway chooses between the hosting activity's payment start method and PaymentUtil's
 * subscription start. Both paths are fed from purchase fields stored on the adapter.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GpayClickListener implements View.OnClickListener {

    public final ChapterTestAdapter owner;
    public final PaymentUtil paymentUtil;
    public final BottomSheetDialog dialog;

    public GpayClickListener(ChapterTestAdapter chapterTestAdapter, BottomSheetDialog bottomSheetDialog, PaymentUtil paymentUtil) {
        owner = chapterTestAdapter;
        dialog = bottomSheetDialog;
        this.paymentUtil = paymentUtil;
    }


    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before any check, so it closes even when the phone prompt
        // follows.
        dialog.dismiss();
        owner.analytics.logEvent("PayScr_Gpay", null);
        // A null user, or a user whose phone is not verified, goes to the verification dialog.
        UserData userData = owner.userCacheManager.getUserData();
        if (userData != null && userData.isPhnVerify()) {
            // With defaultGpayGateway 8, payment goes to the hosting activity. Nothing starts if that
            // activity is not an UnAttemptedTestActivity.
            if (owner.defaultGpayGateway == 8) {
                // Payments opened from the unattempted test screen are handed to that activity
                Activity activity = owner.activity;
                if (activity instanceof UnAttemptedTestActivity) {
                    UnAttemptedTestActivity unattemptedActivity = (UnAttemptedTestActivity) activity;
                    if (unattemptedActivity != null) {
                        unattemptedActivity.startRazorPayPayment(3, owner.courseId, owner.catId, owner.catName, owner.purchasedType, owner.inviteToken, owner.currencyType, owner.bundleId, owner.giftName, owner.giftEmail, owner.giftPhone);
                    }
                }

            } else {
                // An empty actualAmount becomes 0.00. Any other text goes through
                // Double.parseDouble, which throws NumberFormatException when the text is not a
                // number.
                paymentUtil.startPayUBizSubscription(3, owner.courseId, owner.catId, owner.catId, owner.purchasedType, owner.inviteToken, owner.bundleId, owner.bundleEndDate, !owner.actualAmount.equals("") ? Double.parseDouble(owner.actualAmount) : 0.00, owner.giftName, owner.giftEmail, owner.giftPhone);
            }
        } else {
            PhoneNumberPrompt.showVerificationDialog(owner.activity, "Phone number is required to proceed with the selected payment option.");
        }
    }
}
