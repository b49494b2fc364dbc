/*
 * Handles a tap on the follow control of a recommended-person row and logs an analytics event. For
 * a logged-in user it sends a follow/unfollow request carrying the key, the cached user name and
 * that person's user id. Without a login it opens the phone verification prompt instead. On a
 * numeric reply it flips the row's label between follow and following, stores "1" or "-1" on the
 * ChatList item, and reports the row's position through the owning adapter's item callback.
 */
package com.valmerix.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

public final class FollowClickListener2 implements View.OnClickListener {
    public final RecommendedPeopleAdapter owner;
    public final ChatList chat;
    public final RecommendedPeopleAdapter.PeopleViewHolder holder;

    public FollowClickListener2(RecommendedPeopleAdapter recommendedPeopleAdapter, ChatList chatList, RecommendedPeopleAdapter.PeopleViewHolder peopleViewHolder) {
        this.owner = recommendedPeopleAdapter;
        this.chat = chatList;
        this.holder = peopleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics.getInstance(owner.activity).logEvent("Discuss_" + "RecommendedPeople_" + "Follow", (Bundle) null);
        UserCacheManager userCacheManager = new UserCacheManager(owner.activity);
        UserData d = userCacheManager.getUserData();
        if (d != null && d.isLoggedIn()) {
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.addParam(userCacheManager.getUserName(), "token");
            builder.addParam(chat.getUserId(), "PeopleUserId");
            CommonParams params = new CommonParams(builder);
            RestClient.getApiService().followUnFollow(params.getMap()).enqueue(new ResponseResolver<String>(owner.activity, true, true, "FollowUnFollow", params.toString()) {
                // A non-empty reply not shaped as a number (decimal, exponent, hex float, NaN or
                // Infinity, with optional surrounding whitespace or control characters) is shown
                // as a warning and stops here. "1" passes, and an empty reply also skips the
                // dialog and goes on to the toggle.
                public void success(String str) {
                    // A non-numeric response is an error message
                    if (!TextUtils.isEmpty(str) && !Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", str)) {
                        new CommonDialog(owner.activity).show(owner.activity.getString(StringRes.warning), str, owner.activity.getString(StringRes.okay), false, new androidx.compose.animation.a(11));
                        return;
                    }
                    // The new state is taken from the label currently shown, compared
                    // case-insensitively, not from the stored flag.
                    if (((TextView) holder.binding.retryNumberText).getText().toString().equalsIgnoreCase(owner.activity.getString(StringRes.follow))) {
                        ((TextView) holder.binding.retryNumberText).setText(StringRes.following);
                        chat.setIsFolow("1");
                    } else {
                        ((TextView) holder.binding.retryNumberText).setText(StringRes.follow);
                        chat.setIsFolow("-1");
                    }
                    // The position is read when the reply arrives, so a row unbound in the
                    // meantime reports RecyclerView.NO_POSITION (-1).
                    int position = holder.getAdapterPosition();
                    owner.itemClickCallback.onItemClick(position, null);
                }

                // Nothing changes on failure, so the label and the flag keep their old values.
                @Override
                public void onError(APIError aPIError) {
                }
            });
            return;
        }
        PhoneNumberPrompt.showVerificationDialog(owner.activity, "");
    }
}
