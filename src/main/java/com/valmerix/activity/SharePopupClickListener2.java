/*
 * Sidebar click handler that builds and shows the share-and-earn bottom sheet. It records the
 * sidebar event name on the activity, logs analytics, inflates the referral layout, and fills its
 * texts from two saved preferences. It then wires three click targets to handlers that receive the
 * activity and the sheet. The sheet opens fully expanded, and only while the activity is neither
 * finishing nor destroyed.
 */
package com.valmerix.activity;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.Course.ActionClickListener2;
import com.valmerix.Course.CourseClickListener3;
import com.valmerix.Course.MultiActionClickListener;
import com.valmerix.databinding.ReferralBinding;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SharePopupClickListener2 implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public SharePopupClickListener2(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sidebarEvent = "sb_ShareApp_and_Earn";
        final HomeActivity_Depriicated activity = this.activity;
        activity.firebaseAnalytics.logEvent("sb_ShareApp_and_Earn", null);

        ReferralBinding binding = ReferralBinding.bind(activity.getLayoutInflater()
                .inflate(LayoutRes.layout_learn_and_earn, null, false));

        activity.firebaseAnalytics.logEvent("Popup_LearnEarn_view", null);
        binding.tvReferralMessage1.setText(StringRes.learn_earn);
        ((TextView) binding.tvReferralMessage2).setVisibility(View.VISIBLE);
        // The coupon code is read twice, and when it is empty, message 3 keeps the text from its
        // layout.
        if (!TextUtils.isEmpty(activity.prefs.getString("user_coupon_code", ""))) {
            String userCouponCode = activity.prefs.getString("user_coupon_code", "");
            ((TextView) binding.tvReferralMessage3).setText(userCouponCode);
        }

        String amountText = activity.prefs.getString("converted_earn_emoney", "");
        // All four rich texts depend on the earn amount, so with no saved amount they keep their
        // layout defaults. For example, an amount of "50" makes the title end with "earn 50 for
        // every friend".
        if (!TextUtils.isEmpty(amountText)) {
            CommonUtil.Companion companion = CommonUtil.companion;
            String title = "Share Learnly app with your invite code and earn " + amountText + " for every friend";
            // fromHtmlCompat turns the b and br tags into bold text and line breaks.
            Spanned fromHtmlCompat = companion.fromHtmlCompat(title);
            ((TextView) binding.tvReferralMessageTitle).setText(fromHtmlCompat);

            ((TextView) binding.tvShareCode2).setText(companion.fromHtmlCompat("<b>Invite your friends<br></b> to study<br> on Learnly App"));

            Spanned sign_up_text = companion.fromHtmlCompat("<b>Friend signs up<br></b>using your<br>invite link/code");
            binding.tvInviteCode.setText(sign_up_text);

            Spanned substring_text = companion.fromHtmlCompat("You both get<br><b>" + amountText + " as Learnly<br>Money</b>");
            binding.tvReferralMessage.setText(substring_text);
        }

        final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity.activity);
        bottomSheet.setContentView((LinearLayout) binding.root);
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((LinearLayout) binding.llShareInviteCode).setOnClickListener(new MultiActionClickListener(3, activity, bottomSheet));
        binding.ivGirl.setOnClickListener(new CourseClickListener3(3, activity, bottomSheet));
        ((TextView) binding.tvReferralMessage2).setOnClickListener(new ActionClickListener2(4, activity, bottomSheet));
        // show runs only after the finishing and destroyed checks, and any exception it throws is
        // printed rather than crashing the app. The view event is logged only after show returns
        // normally.
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                bottomSheet.show();
                activity.firebaseAnalytics.logEvent("Share_popup1_view", null);
            }
        } catch (Exception e) {e.printStackTrace();}

    }
}
