/*
 * Turns a subscription-details reply into state on the payment activity it holds. Bundle and
 * category fields are filled from the reply and analytics events are logged. The reply is compared
 * with the cached copy, so prefs, the saved JSON and the plan and timer views change only when it
 * differs. After that it runs a queued action or a coupon, stores expiry dates, may turn on money
 * and prepare its dialog, and may show the promo dialog. A category of "0" skips all of this and
 * replaces the screen with course selection.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.gson.Gson;

import com.valmerix.Course.CourseClickListener2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Handles the subscription details response for the payment screen. It caches the response,
 * redraws the plan and offer timer, runs pending actions, coupons and ValmeRix money, and redirects
 * when the category is "0".
 */
public final class SubscriptionDetailsResolver2 extends ResponseResolver<SubscriptionPaymentData>
{
	public final SubscriptionPaymentBaseClass activity;
	/**
	 * The second activity argument goes to the base resolver; the first is kept for all screen and
	 * state work.
	 */
	public SubscriptionDetailsResolver2(SubscriptionPaymentBaseClass activity, SubscriptionPaymentBaseClass activity2, String tag)
	{
		super(activity2, "GetSubscriptionDetails", tag);
		this.activity = activity;
	}

	@Override
	public void onError(APIError error)
	{
		SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = activity;
		SubscriptionPaymentData data = subscriptionPaymentBaseClass.subscriptionData;
		// With no cached data, nothing is redrawn on error.
		if (data != null)
		{
			SubscriptionPaymentBaseClass.showPlanDetails(subscriptionPaymentBaseClass, data);
			SubscriptionPaymentBaseClass.updateOfferTimer(subscriptionPaymentBaseClass, subscriptionPaymentBaseClass.subscriptionData);
		}
		// The queued action is cleared on every error, so a later successful reply will not run
		// it.
		subscriptionPaymentBaseClass.pendingAction = "";
	}

	@Override
	public void success(SubscriptionPaymentData response)
	{
		SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = activity;
		// The reply's bundle id is adopted only while the activity has none (0). A non-numeric
		// string makes parseInt throw.
		if (subscriptionPaymentBaseClass.bundleId == 0 && !TextUtils.isEmpty(response.getBundleId())) {
			subscriptionPaymentBaseClass.bundleId = Integer.parseInt(response.getBundleId());
		}
		String currentPlanEndDateMMddyyyy = response.currentPlanEndDateMMddyyyy;
		// A reply category id of 0 or a name that is empty or "0" leaves the activity's current
		// value in place.
		if (response.getCategoryId() != 0) {
			subscriptionPaymentBaseClass.categoryId = String.valueOf(response.getCategoryId());
		}
		if (!TextUtils.isEmpty(response.getCategoryName()) && !response.getCategoryName().equalsIgnoreCase("0")) {
			subscriptionPaymentBaseClass.categoryName = response.getCategoryName();
		}
		String str = subscriptionPaymentBaseClass.categoryId;
		// Null id and name pass this gate. Either one equal to "0" jumps to the course-selection
		// redirect at the end. Example: the activity holds categoryId "0" and the reply carries
		// category id 0, so the redirect runs.
		if (str == null || !str.equalsIgnoreCase("0"))
		{
			String str2 = subscriptionPaymentBaseClass.categoryName;
			if (str2 == null || !str2.equalsIgnoreCase("0"))
			{
				// A null name becomes "", which matches no case, so no category event is logged.
				String category = str2 == null ? "" : str2.toLowerCase();
				switch (category) {
					case "computer science engineering (cse)" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GATE_CSE");
					case "electronics and communication engineering (ece)" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GATE_Elec");
					case "commerce" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_Commerce");
					case "physics" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_JAM_Phy");
					case "mathematics" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_JAM_Maths");
					case "electrical engineering (ee)" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GATE_EEE");
					case "cat" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_CAT");
					case "jee" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_JEE");
					case "clat" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_CLAT");
					case "gmat" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GMAT");
					case "neet" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_NEET");
					case "upsc" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_UPSC");
					case "humanities" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_Humanities");
					case "civil engineering (ce)" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GATE_Civil");
					case "chemistry" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_JAM_Chem");
					case "class 10" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_C10");
					case "class 6" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_C6");
					case "class 7" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_C7");
					case "class 8" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_C8");
					case "class 9" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_C9");
					case "mechanical engineering" -> subscriptionPaymentBaseClass.eventLogger.logEvent("SubscriptionScr_GATE_Mech");
					default -> {
					}
				}
				// Category id "31" logs an extra event, on top of any name-based event above.
				if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.categoryId) && subscriptionPaymentBaseClass.categoryId.equalsIgnoreCase("31")) {
					subscriptionPaymentBaseClass.eventLogger.logEvent("PayScr_Humanities");
				}
				if (!TextUtils.isEmpty(response.getPackageName())) {
					Bundle bundle = new Bundle();
					bundle.putString("Package_Name", response.getPackageName());
					subscriptionPaymentBaseClass.firebaseAnalytics.logEvent("Subscription_Screen_View", bundle);
				}
				Gson gson = new Gson();
				// Gson writes a null cache as "null", so the first reply always differs from an
				// empty cache. Later replies that serialize identically skip the prefs, save and
				// redraw steps.
				if (!gson.toJson(subscriptionPaymentBaseClass.subscriptionData).equals(gson.toJson(response)))
				{
					Date date = new Date(System.currentTimeMillis());
					if (response.showInfinityTimer())
					{
						// The infinity time is cast to long before being stored. The date saved
						// alongside it is the current time formatted with
						// AppConstants.dateFormatUsTime.
						long timerValue = (long) response.getInfinityTime();
						subscriptionPaymentBaseClass.prefs.edit().putBoolean("infinity_tIMER_show", true).apply();
						subscriptionPaymentBaseClass.prefs.edit().putLong("infinity_time_long", timerValue).apply();
						SharedPreferences.Editor edit = subscriptionPaymentBaseClass.prefs.edit();
						DateFormat dateFormat = AppConstants.dateFormatUsTime;
						edit.putString("infinity_time_date", dateFormat.format(date)).apply();
						dateFormat.format(date);
					}
					else
					{
						subscriptionPaymentBaseClass.prefs.edit().putBoolean("infinity_tIMER_show", false).apply();
						subscriptionPaymentBaseClass.prefs.edit().putLong("infinity_time_long", 0L).apply();
						subscriptionPaymentBaseClass.prefs.edit().putString("infinity_time_date", "").apply();
					}
					// The reply is saved as JSON under "infinity_data" before it replaces the
					// in-memory cache and the views are redrawn from it.
					String json = gson.toJson(response);
					CommonUtil.Companion.saveListData(subscriptionPaymentBaseClass, "infinity_data", json);
					subscriptionPaymentBaseClass.subscriptionData = response;
					SubscriptionPaymentBaseClass.showPlanDetails(subscriptionPaymentBaseClass, response);
					SubscriptionPaymentBaseClass.updateOfferTimer(subscriptionPaymentBaseClass, response);
				}
				// subscriptionData is non-null here: either it was just set to the reply, or it
				// already matched the reply's JSON.
				subscriptionPaymentBaseClass.planSummary = subscriptionPaymentBaseClass.subscriptionData.getPlanSummary();
				// Between 23:50 today and 00:30 the next day the offer timer is refreshed again.
				Calendar startWindow = Calendar.getInstance();
				startWindow.set(Calendar.HOUR_OF_DAY, 23);
				startWindow.set(Calendar.MINUTE, 50);
				startWindow.set(Calendar.SECOND, 0);
				Calendar endWindow = Calendar.getInstance();
				// Calendar is lenient by default, so hour 24 rolls over to 00:30:00 of the next
				// day. Example: at 23:55 now is after 23:50 today and before 00:30 tomorrow, so
				// the timer is refreshed a second time.
				endWindow.set(Calendar.HOUR_OF_DAY, 24);
				endWindow.set(Calendar.MINUTE, 30);
				endWindow.set(Calendar.SECOND, 0);
				Calendar nowCal = Calendar.getInstance();
				if (nowCal.after(startWindow) && nowCal.before(endWindow)) {
					SubscriptionPaymentBaseClass.updateOfferTimer(subscriptionPaymentBaseClass, response);
				}
				// A queued action takes priority. The coupon is applied only when no action is
				// pending, so at most one of the two runs.
				if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.pendingAction)) {
					new Handler().postDelayed(new androidx.appcompat.widget.DelayedAction(this, 15), 1000L);
				} else if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.couponCode)) {
					subscriptionPaymentBaseClass.applyCoupon(subscriptionPaymentBaseClass.couponCode);
				}
				// The same end date is stored under two pref keys, for an infinity user whose plan
				// is expired or not active.
				if (response.isInfinityUser() && (response.isPlanExpired() || !response.isPlanActive()))
				{
					String endDate = response.getInfinityEndDate();
					subscriptionPaymentBaseClass.prefs.edit().putString("infinity_end_date", endDate).apply();
					subscriptionPaymentBaseClass.prefs.edit().putString("day_left_expired_banner", endDate).apply();
				}
				// Money is considered when it was requested or an amount is known, and only when
				// no offer has been applied.
				if ((subscriptionPaymentBaseClass.applyEMoney || (subscriptionPaymentBaseClass.subscriptionData != null && !TextUtils.isEmpty(subscriptionPaymentBaseClass.eMoneyAmount))) && TextUtils.isEmpty(subscriptionPaymentBaseClass.appliedOffer))
				{
					// True when no coupon is entered. This decides below between building the
					// money dialog now and posting a later screen action.
					boolean empty = TextUtils.isEmpty(subscriptionPaymentBaseClass.couponCode);
					Log.d("SubscriptionPaymentBaseClass", "applyValmeRixMoney: " + empty);
					SubscriptionPaymentData currentData = subscriptionPaymentBaseClass.subscriptionData;
					if (currentData != null && !TextUtils.isEmpty(currentData.getValmeRixMoney()) && !subscriptionPaymentBaseClass.subscriptionData.getValmeRixMoney().equalsIgnoreCase("0"))
					{
						String planValue = subscriptionPaymentBaseClass.subscriptionData.getValmeRixMoney();
						// ValmeRix money is applied only when the amount is a valid number.
						if (Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", planValue))
						{
							subscriptionPaymentBaseClass.applyEMoney = true;
							// The money flag is set before prices are recomputed, so the new
							// prices include the money.
							subscriptionPaymentBaseClass.updatePrices();
							if (!subscriptionPaymentBaseClass.moneyDialogShown)
							{
								// Nothing here sets moneyDialogShown, so this check depends on
								// other code setting it.
								if (empty)
								{
									View dialogView = View.inflate(subscriptionPaymentBaseClass, LayoutRes.dialog_coupon_applied, null);
									TextView couponName = (TextView) dialogView.findViewById(IdRes.tvCouponName);
									TextView couponDiscount = (TextView) dialogView.findViewById(IdRes.tvCouponDiscount);
									TextView message = (TextView) dialogView.findViewById(IdRes.tvMessage);
									TextView saved = (TextView) dialogView.findViewById(IdRes.tvSavings);
									TextView thanks = (TextView) dialogView.findViewById(IdRes.tvThanks);
									LottieAnimationView discount_view = (LottieAnimationView) dialogView.findViewById(IdRes.discountView);
									LottieAnimationView congratulations_view = (LottieAnimationView) dialogView.findViewById(IdRes.congratulationsView);
									congratulations_view.playAnimation();
									discount_view.playAnimation();
									couponName.setText(StringRes.money_applied);
									// The shown amount is eMoneyAmount when it is non-empty and
									// not "0". Otherwise it falls back to the cached total_emoney
									// pref and hides the message line. If both are empty the
									// discount text stays as laid out.
									if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.eMoneyAmount) && !subscriptionPaymentBaseClass.eMoneyAmount.equalsIgnoreCase("0")) {
										couponDiscount.setText(CommonUtil.Companion.makeFirstCharSmall(subscriptionPaymentBaseClass.currencySymbol + subscriptionPaymentBaseClass.eMoneyAmount));
									} else if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.prefs.getString("total_emoney", ""))) {
										message.setVisibility(View.GONE);
										couponDiscount.setText(CommonUtil.Companion.makeFirstCharSmall(subscriptionPaymentBaseClass.currencySymbol + subscriptionPaymentBaseClass.prefs.getString("total_emoney", "")));
									}
									saved.setText(StringRes.saved_money);
									// The dialog is not shown here. It is handed to runnables
									// posted at 1 s and 5 s and to the thanks button's listener.
									Dialog dialog = new Dialog(subscriptionPaymentBaseClass);
									new Handler().postDelayed(new TaskRunnable3(0, subscriptionPaymentBaseClass, dialog), 1000L);
									new Handler().postDelayed(new androidx.concurrent.futures.MoneySavedSheetCloser(1, subscriptionPaymentBaseClass, dialog, false), 5000L);
									thanks.setOnClickListener(new CourseClickListener2(3, subscriptionPaymentBaseClass, dialog));
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(dialogView);
									dialog.setCancelable(true);
									if (dialog.getWindow() != null) {
										// ColorDrawable(0) is a fully transparent color, so only
										// the inflated layout draws a background.
										dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
									}
								}
								else
								{
									// With a coupon entered, no money dialog is built; a screen
									// action is posted after 3 s instead.
									new Handler().postDelayed(new androidx.activity.PostedScreenAction(subscriptionPaymentBaseClass, 7), 3000L);
								}
							}
						}
					}
				}
				// The promo dialog is shown only when the flag is exactly "1" (any case) and the
				// activity is neither finishing nor destroyed. An exception from show() is printed
				// and the method then returns below.
				if (!TextUtils.isEmpty(subscriptionPaymentBaseClass.showPromoDialog) && subscriptionPaymentBaseClass.showPromoDialog.equalsIgnoreCase("1"))
				{
					try
					{
						if (!subscriptionPaymentBaseClass.isFinishing() && !subscriptionPaymentBaseClass.isDestroyed()) {
							subscriptionPaymentBaseClass.promoDialog.show();
							return;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				// This return keeps a valid category from falling through to the course-selection
				// redirect.
				return;
			}
		}
		Bundle bundle2 = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, false);
		bundle2.putBoolean("isFromLeaveActivity", true);
		// Reached only when the category id or name is "0". The payment screen opens the course
		// list and then finishes itself.
		subscriptionPaymentBaseClass.startActivity(new Intent(subscriptionPaymentBaseClass, JoinNewCourseActivity.class).putExtras(bundle2));
		subscriptionPaymentBaseClass.finish();
	}
}
