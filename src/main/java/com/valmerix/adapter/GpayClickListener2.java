/*
 * Handles the GPay choice in UnattemptedTestAdapter's payment bottom sheet. It closes the sheet,
 * logs an analytics event, then starts a subscription payment with method code 3 from the
 * adapter's stored purchase fields. If the cached user data is missing or not subscribed, a
 * phone-verification dialog is shown instead. With gpayGateway 8 the payment goes through
 * RecommendedTestActivity; otherwise it goes through PaymentUtil.startPayUBizSubscription.
 * PhonePeClickListener follows the same path with code 4.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.activity.RecommendedTestActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class GpayClickListener2 implements View.OnClickListener {
    public final UnattemptedTestAdapter presenter;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public final PaymentUtil paymentUtil;

    public GpayClickListener2(UnattemptedTestAdapter presenter, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, PaymentUtil paymentUtil) {
        this.presenter = presenter;
        this.bottomSheet = bottomSheet;
        this.paymentUtil = paymentUtil;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet is closed on every path, including both early returns.
        bottomSheet.dismiss();
        UnattemptedTestAdapter presenter = this.presenter;
        presenter.analytics.logEvent("App_unlock_SubPop_Gpay", null);
        UserData userData = presenter.userCache.getUserData();
        // Null user data and a false isSubscribed take the same branch and stop before any payment
        // starts.
        if (userData == null || !userData.isSubscribed()) {
            PhoneNumberPrompt.showVerificationDialog(presenter.activity, "Phone number is required to proceed with the selected payment option.");
            return;
        }

        // This branch tests the stored GPay gateway; the PhonePe listener tests the PhonePe one. A host other than
        // RecommendedTestActivity does nothing, and the return skips the generic path.
        if (presenter.gpayGateway == 8) {
            Activity activity = presenter.activity;
            if (activity instanceof RecommendedTestActivity) {
                RecommendedTestActivity testActivity = (RecommendedTestActivity) activity;
                if (testActivity != null) {
                    testActivity.startSubscriptionPayment(3, presenter.courseId, presenter.catId, presenter.catName, presenter.purchasedType, presenter.inviteToken, presenter.currencyType, presenter.bundleId, presenter.giftName, presenter.giftEmail, presenter.giftPhone);
                }
            }
            return;
        }

        String courseId = presenter.courseId;
        String examCenterId = presenter.catId;
        int subscriptionId = presenter.purchasedType;
        String itemName = presenter.inviteToken;
        int flowType = presenter.bundleId;
        String currencyCode = presenter.currencyType;
        // An empty actualAmount becomes 0.0. Any other string goes to Double.parseDouble, so
        // "199.00" gives 199.0 and a non-numeric value throws NumberFormatException out of
        // onClick.
        Double amount = presenter.actualAmount.equals("") ? 0.0 : Double.parseDouble(presenter.actualAmount);
        String productInfo = presenter.giftName;
        String userEmail = presenter.giftEmail;
        String userPhone = presenter.giftPhone;

        // catId fills both the third and the fourth argument positions.
        paymentUtil.startPayUBizSubscription(3, courseId, examCenterId, examCenterId, subscriptionId, itemName, flowType, currencyCode, amount, productInfo, userEmail, userPhone);

    }
}
