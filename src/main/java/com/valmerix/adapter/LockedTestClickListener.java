/*
 * Handles a tap on a test in ChapterTestAdapter. It first refreshes the adapter's payment bundle
 * id from preferences. When the host is RecommendedTestActivity, it also broadcasts and records an
 * activation attempt. Infinity tests go through a lock check unless skipUnlockCheck is set; every
 * other test opens directly. The lock check counts opens in a stored counter. Each tap on a locked
 * infinity test opens PaymentBaseActivity and raises the counter by one. Once the counter passes 3
 * and the bundle ids match, the tap instead resets the counter and shows a payment bottom sheet.
 * The sheet's option listeners read the payment values this class copies onto the adapter.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

public final class LockedTestClickListener implements View.OnClickListener {
	public final ChapterTestAdapter owner;
	public final Test test;
	public final boolean skipUnlockCheck;

	public LockedTestClickListener(ChapterTestAdapter paramChapterTestAdapter, Test paramTest, boolean paramBoolean) {
		owner = paramChapterTestAdapter;
		test = paramTest;
		skipUnlockCheck = paramBoolean;
	}

	@Override
	public final void onClick(View v) {
		SharedPreferences prefs = owner.securePrefs;
		// Stored on the adapter so the bundle comparison below, and later listeners, can use it;
		// it defaults to 0 when the key is absent.
		owner.paymentBundleId = prefs.getInt("payment_bundle_id", 0);
		Activity activity = owner.activity;
		if (activity instanceof RecommendedTestActivity) {
			// A local broadcast, so only receivers in this process registered for "user_activated"
			// get it.
			Intent intent = new Intent("user_activated");
			intent.putExtra("option", "user_activation_attempt_test");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			prefs.edit().putBoolean("user_activation_attempt_test", true).apply();
			FirebaseAnalytics.getInstance(activity).logEvent("LearnScr_headerTestScr_unattempted_click", null);
		}
		Test test = this.test;
		// When skipUnlockCheck is true, even an infinity test opens directly through the else
		// branch.
		if (test.isInfinity() && !skipUnlockCheck) {
			owner.infinityOpenCount = prefs.getInt("infinityOpenCountFormUnattemptedTestExt", 0);
			int bundleId = owner.bundleId;
			// Starting from 0, taps one to four each open the payment screen and push the count to
			// 4. The fifth tap sees 4 > 3 and shows the sheet, if the ids match. If they differ,
			// the count keeps growing and the sheet never appears.
			if (owner.infinityOpenCount > 3 && bundleId == owner.paymentBundleId) {
				String courseId = test.getCourseId();
				String questionId = test.getQuestionId();
				boolean isInfinity = test.isInfinity();
				// Reset and saved before the sheet shows, so the next four taps go back to the
				// payment screen.
				owner.infinityOpenCount = 0;
				prefs.edit().putInt("infinityOpenCountFormUnattemptedTestExt", owner.infinityOpenCount).apply();
				// These values are copied onto the adapter because the option listeners read them
				// from there when tapped; missing keys give "" or -1.
				owner.bundleTitleMain = prefs.getString("payment_bundle_title_main", "");
				owner.bundleTitle = prefs.getString("payment_bundle_title", "");
				owner.bundleImage = prefs.getString("payment_bundle_image", "");
				owner.defaultPhonePeGateway = prefs.getInt("payment_default_payment_gateway_phonepe", -1);
				owner.defaultGpayGateway = prefs.getInt("payment_default_payment_gateway_gpay", -1);
				owner.courseId = prefs.getString("payment_courseid", "");
				owner.catId = prefs.getString("payment_catid", "");
				owner.catName = prefs.getString("payment_cat_name", "");
				owner.purchasedType = prefs.getInt("payment_purchased_type", -1);
				owner.currencyType = prefs.getString("payment_currency_type", "");
				owner.bundleEndDate = prefs.getString("payment_bundle_end_date", "");
				owner.actualAmount = prefs.getString("payment_actual_amount", "");
				owner.inviteToken = prefs.getString("payment_invite_token", "");
				owner.finalAmount = prefs.getString("payment_final_amount", "");
				owner.giftName = prefs.getString("payment_gift_name", "");
				owner.giftEmail = prefs.getString("payment_gift_email", "");
				owner.giftPhone = prefs.getString("payment_gift_phone", "");
				owner.currencySymbol = prefs.getString("payment_currency_symbol", "");
				prefs.getString("support_contact_number", "");
				SubscriptionPaymentData.DefaultPaymentGateway gateway = new Gson()
						.fromJson(prefs.getString("payment_sahred_pref_gateway", ""), SubscriptionPaymentData.DefaultPaymentGateway.class);
				PaymentUtil paymentUtil = new PaymentUtil(activity);
				BottomSheetDialog dialog = new BottomSheetDialog(activity);
				PaymentFailureDialogBinding binding = PaymentFailureDialogBinding.inflate(activity.getLayoutInflater());
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentView(binding.relativeLayout);
				Window dialogWindow = dialog.getWindow();
				// A color of 0 is fully transparent, so only the sheet layout's own background is
				// visible.
				dialogWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
				binding.tvPaymentBundleTitle.setText(owner.bundleTitle);
				// The raw amount is shown first. When it is not empty, it is replaced with the
				// currency symbol plus the adapter's formatted value. parseDouble throws if the
				// stored amount is not numeric.
				String documentsCount = owner.finalAmount;
				TextView btnPriceInside = (TextView) binding.tvPaymentPrice;
				btnPriceInside.setText(documentsCount);
				if (!TextUtils.isEmpty(owner.finalAmount)) {
					documentsCount = owner.currencySymbol + owner.currencyFormat.format(Double.parseDouble(owner.finalAmount));
					btnPriceInside.setText(CommonUtil.Companion.makeFirstCharSmall(documentsCount));
				}
				documentsCount =
						androidx.compose.ui.graphics.colorspace.e.k(
								"Unlock this and all other content for ",
								owner.bundleTitleMain);
				binding.tvSubTitlePayment.setText(documentsCount);
				binding.tvTitle.setText("Locked Test");
				((CardView) binding.cvPhonePePayment)
						.setOnClickListener(new PhonePePayClickListener(owner, dialog, paymentUtil));
				// Each payment option gets the adapter and the dialog, so it can dismiss the sheet
				// and read the copied payment fields.
				binding.cvGpayPayment.setOnClickListener(new GpayClickListener(owner, dialog, paymentUtil));
				binding.cvOtherOptionPayment.setOnClickListener(new PaymentOptionClickListener(owner, dialog, gateway));
				((TextView) binding.tvViewMorePlans).setOnClickListener(new PaidTestClickListener(owner, courseId, questionId, isInfinity));
                try {
                    // Showing on a finishing activity is skipped, and any exception from show is
                    // printed rather than passed up to the click.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
				// Returning here skips the counter increment, so the reset count of 0 is kept.
				return;
			}
			String catId = prefs.getString("catId", "0");
			String catName = prefs.getString("catName", "0");
			Bundle bundle = new Bundle();
			bundle.putString("courseId", test.getCourseId());
			bundle.putString("catId", catId);
			bundle.putString("catName", catName);
			bundle.putString("loader", "Locked Test \nPart of Paid Plan");
			bundle.putString("source", "Paid Test");
			// Question id 57 is sent as "qid=57".
			bundle.putString("id", "qid=" + test.getQuestionId());
			bundle.putInt("bundleId", bundleId);
			bundle.putBoolean("isInfinity", test.isInfinity());
			Intent intent = new Intent(activity, PaymentBaseActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// Raised only after the payment screen is launched, then saved so the count survives
			// restarts.
			owner.infinityOpenCount = owner.infinityOpenCount + 1;
			prefs.edit()
					.putInt("infinityOpenCountFormUnattemptedTestExt", owner.infinityOpenCount)
					.apply();
		} else {
			// Reached for non-infinity tests, or whenever skipUnlockCheck is true.
			NavigationUtil.openTest(activity, test.getQuestionId(), "", test.getCourseId());
		}
	}
}
