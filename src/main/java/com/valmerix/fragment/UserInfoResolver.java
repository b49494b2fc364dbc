/*
 * Handles the user-info reply for LearnFragment. A non-null result is saved to the user cache. For
 * a premium user, the fragment is also marked as subscribed with an active plan, and the offer,
 * referral, recommendation, enrollment, education, infinity, banner and coupon views are hidden.
 * The infinity timer is then cancelled and the stored offer and banner preferences are cleared.
 * Errors are ignored.
 */
package com.valmerix.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserInfoResolver extends ResponseResolver<UserData> {
    public final LearnFragment learnFragment;

    public UserInfoResolver(LearnFragment fragment, FragmentActivity activity, String params) {
        super(activity, "GetUserInfo", params);
        learnFragment = fragment;
    }

    @Override
    public void success(UserData userInfo) {
        // A null body leaves both the fragment and the cache unchanged.
        if (userInfo == null)
            return;
        learnFragment.getUserCacheManager().saveUser(userInfo);
        // For non-premium users nothing further happens here, so views keep whatever visibility
        // they already had.
        if (userInfo.isPremium()) {
            learnFragment.isSubscribed = true;
            learnFragment.setHasActivePlan(true);
            learnFragment.binding.infinityOffer.container.setVisibility(View.GONE);
            learnFragment.binding.referralContainer.setVisibility(View.GONE);
            learnFragment.binding.recommendSection.content.setVisibility(View.GONE);
            learnFragment.binding.enrollSection.content.setVisibility(View.GONE);
            learnFragment.binding.eduSection.content.setVisibility(View.GONE);
            ((CardView) learnFragment.binding.infinityCard.cardView).setVisibility(View.GONE);
            learnFragment.binding.infinityOffer.content.setVisibility(View.GONE);
            // The timer may never have been started, hence the null check.
            if (learnFragment.infinityTimer != null)
                learnFragment.infinityTimer.cancel();
            // Each preference change is a separate edit applied asynchronously. Together they
            // remove the infinity end date and the banner data and set the banner flag to false.
            learnFragment.getDefaultPreferences().edit().remove("infinity_end_date").apply();
            learnFragment.binding.offerBanner.setVisibility(View.GONE);
            learnFragment.getDefaultPreferences().edit().putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply();
            learnFragment.getDefaultPreferences().edit().remove("banner_data").apply();
            learnFragment.binding.couponSection.content.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(APIError error) {

    }
}
