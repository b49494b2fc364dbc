/*
 * Runs when the PhonePe card of the unlock sheet built in ContentClickListener2 is tapped. It
 * dismisses the sheet, logs two events and starts a payment from the details that listener copied
 * into ContentAdapter3's fields. Users whose cached data is missing or has no phone number get the
 * phone verification dialog instead.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PhonePeClickListener2 implements View.OnClickListener {
    public final ContentAdapter3 owner;
    public final BottomSheetDialog dialog;
    public final PaymentUtil paymentUtil;

    public PhonePeClickListener2(ContentAdapter3 owner, BottomSheetDialog dialog, PaymentUtil paymentUtil) {
        this.owner = owner;
        this.dialog = dialog;
        this.paymentUtil = paymentUtil;
    }

    @Override
    public final void onClick(View v) {
        owner.analytics.logEvent("App_unlock_SubPop_PhonePe", null);
        dialog.dismiss();
        owner.analytics.logEvent("PayScr_PhonePe", null);
        UserCacheManager userCacheManager = owner.userCache;
        if (userCacheManager.getUserData() != null && userCacheManager.getUserData().hasPhoneNumber()) {
            // A gateway value of 8 goes to payWithRazorpay with option 4, and only when the host
            // activity is a RecommendedDocActivity; with any other activity this tap does nothing
            // further.
            if (owner.pageRank == 8) {
                if (owner.activity instanceof RecommendedDocActivity && owner.activity != null) {
                    ((RecommendedDocActivity) owner.activity).payWithRazorpay(4, owner.pageKey, owner.pageStatus, owner.pageTag, owner.pageOrder, owner.pageAlias, owner.pageToken, owner.courseType, owner.pageTitle, owner.pageSubtitle, owner.pageDescription);
                }
            } else {
                String pageKey = owner.pageKey;
                String pageStatus = owner.pageStatus;
                int pageOrder = owner.pageOrder;
                String pageAlias = owner.pageAlias;
                int courseType = owner.courseType;
                String pageSource = owner.pageSource;
                // An empty actual amount is sent as 0.0; any other value is parsed as a double.
                Double d = owner.pageHint.equals("") ? 0.0 : Double.parseDouble(owner.pageHint);
                String pageTitle = owner.pageTitle;
                String pageSubtitle = owner.pageSubtitle;
                String pageDescription = owner.pageDescription;
                // Every other gateway value goes to paymentUtil.startPayUBizSubscription, with the
                // same option 4.
                paymentUtil.startPayUBizSubscription(4, pageKey, pageStatus, pageStatus, pageOrder, pageAlias, courseType, pageSource, d, pageTitle, pageSubtitle, pageDescription);
            }
        } else {
            PhoneNumberPrompt.showVerificationDialog(owner.activity, "Phone number is required to proceed with the selected payment option.");
        }
    }
}
