/*
 * Handles the PhonePe option in the payment sheet that LockedTestClickListener builds. It closes
 * the sheet, logs the event and, for users who are not logged in, asks for phone verification.
 * With gateway code 8 it starts a Razorpay payment, but only when hosted in
 * UnAttemptedTestActivity. Any other code starts a PayU subscription through PaymentUtil, using
 * the payment values copied onto the adapter.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.PhoneNumberPrompt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PhonePePayClickListener implements View.OnClickListener {
	public final ChapterTestAdapter owner;
	public final BottomSheetDialog dialog;
	public final PaymentUtil paymentUtil;

	public PhonePePayClickListener(ChapterTestAdapter paramChapterTestAdapter, BottomSheetDialog paramBottomSheetDialog, PaymentUtil paramPaymentUtil) {
		owner = paramChapterTestAdapter;
		dialog = paramBottomSheetDialog;
		paymentUtil = paramPaymentUtil;
	}

	@Override
	public final void onClick(View paramView) {
		// Dismissed first, so the sheet closes on every path, including the verification prompt.
		dialog.dismiss();
		owner.analytics.logEvent("PayScr_PhonePe", null);
		UserData userData = owner.userCacheManager.getUserData();
		Activity activity = owner.activity;
		if (userData != null && owner.userCacheManager.getUserData().isLoggedIn()) {
			// The stored default is -1, so a missing preference takes the PayU path. With code 8
			// in any other host activity, nothing happens after the dismiss.
			if (owner.defaultPhonePeGateway == 8) {
				if (activity instanceof UnAttemptedTestActivity) {
					UnAttemptedTestActivity unAttemptedTestActivity = (UnAttemptedTestActivity) activity;
					if (unAttemptedTestActivity != null) {
						unAttemptedTestActivity.startRazorPayPayment(4, owner.courseId, owner.catId, owner.catName, owner.purchasedType, owner.inviteToken, owner.currencyType, owner.bundleId, owner.giftName, owner.giftEmail, owner.giftPhone);
					}
				}
			} else {
				String courseId = owner.courseId;
				String catId = owner.catId;
				int purchasedType = owner.purchasedType;
				String inviteToken = owner.inviteToken;
				int bundleId = owner.bundleId;
				String bundleEndDate = owner.bundleEndDate;
				// An empty amount becomes 0.0, while a non-numeric one makes parseDouble throw.
				Double actualAmount = !owner.actualAmount.equals("") ? Double.parseDouble(owner.actualAmount) : 0.0;
				String giftName = owner.giftName;
				String giftEmail = owner.giftEmail;
				String giftPhone = owner.giftPhone;
				paymentUtil.startPayUBizSubscription(4, courseId, catId, catId, purchasedType, inviteToken, bundleId, bundleEndDate, actualAmount, giftName, giftEmail, giftPhone);
			}
		} else {
			PhoneNumberPrompt.showVerificationDialog(activity, "Phone number is required to proceed with the selected payment option.");
		}
	}
}
