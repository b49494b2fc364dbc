/*
 * Handles the Google Pay choice in a payment bottom sheet by closing the sheet, logging the
 * choice, and starting a payment only when the cached user has a phone number. Users with no
 * cached data or no phone number see a verification prompt instead. There are two payment routes.
 * Page level 8 hands the host's page fields to a RecommendedDocActivity, and every other level
 * starts a PayU subscription through the PaymentUtil given to the constructor.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GpayPaymentClickListener implements View.OnClickListener
{
    public final PaymentUtil paymentUtil;
    public final ContentAdapter3 host;
    public final BottomSheetDialog dialog;
    public GpayPaymentClickListener(ContentAdapter3 host, BottomSheetDialog dialog, PaymentUtil paymentUtil) {
        this.host = host;
        this.dialog = dialog;
        this.paymentUtil = paymentUtil;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        ContentAdapter3 host = this.host;
        host.analytics.logEvent("App_unlock_SubPop_Gpay", null);
        UserData userData = host.userCache.getUserData();
        if (userData != null && userData.hasPhoneNumber()) {
            PaymentUtil paymentUtil = this.paymentUtil;
            // At level 8 nothing happens unless the host activity is a RecommendedDocActivity, and
            // in both cases the method returns without reaching the PayU call.
            if (this.host.pageLevel == 8) {
                Activity activity = host.activity;
                if (activity instanceof RecommendedDocActivity && activity != null) {
                    ((RecommendedDocActivity) activity).payWithRazorpay(3, host.pageKey, host.pageStatus, host.pageTag, host.pageOrder, host.pageAlias, host.pageToken, host.courseType, host.pageTitle, host.pageSubtitle, host.pageDescription);
                    return;
                }
                return;
            }
            String pageKey = host.pageKey;
            String pageStatus = host.pageStatus;
            int pageOrder = host.pageOrder;
            String pageAlias = host.pageAlias;
            int courseType = host.courseType;
            String pageSource = host.pageSource;
            // An empty pageHint becomes 0.0 and any other value is parsed, so "499" gives 499.0
            // and a non-numeric string throws NumberFormatException.
            Double amount = !host.pageHint.equals("") ? Double.parseDouble(host.pageHint) : 0.0D;
            String giftName = host.pageTitle;
            String giftEmail = host.pageSubtitle;
            String giftPhone = host.pageDescription;
            paymentUtil.startPayUBizSubscription(3, pageKey, pageStatus, pageStatus, pageOrder, pageAlias, courseType, pageSource, amount, giftName, giftEmail, giftPhone);
            return;
        }
        PhoneNumberPrompt.showVerificationDialog(host.activity, "Phone number is required to proceed with the selected payment option.");
    }
}
