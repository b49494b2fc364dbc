/*
 * Click handler for the follow button on a forum reply. Verified users send a follow/unfollow
 * request for the reply's author, and everyone else gets the phone verification prompt. An empty
 * or numeric server reply flips the button label between follow and following. Any other reply
 * text is shown in a warning dialog.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PhoneNumberPrompt;

import java.util.regex.Pattern;

public final class FollowButtonListener implements View.OnClickListener {
    public final ReplyActivity activity;
    public final ForumPost reply;

    public FollowButtonListener(ReplyActivity activity, ForumPost reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public final void onClick(View v) {
        UserData userData = this.activity.userCacheManager.getUserData();
        // A missing user record counts as unverified, so both cases fall through to the
        // verification prompt with an empty argument.
        if (userData != null && userData.isVerified()) {
            CommonParams.Builder builderAddParameter = new com.valmerix.retrofit2.CommonParams.Builder();
            builderAddParameter.put("YOUR_API_KEY", "apiKey");
            builderAddParameter.add(this.activity.userCacheManager.getToken(), "token");
            // The author of this reply is the user being followed or unfollowed.
            builderAddParameter.add(this.reply.getUserId(), "PeopleUserId");
            CommonParams params = new CommonParams(builderAddParameter);
            RestClient.getApiService().followUnFollow(params.getMap()).enqueue(new ResponseResolver<String>(activity, true, true, "FollowUnFollow", params.toString()) {
                @Override
                public void success(String result) {
                    // A numeric reply means success; any other text is shown as a warning
                    if (!TextUtils.isEmpty(result) && !Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", result)) {
                        // Only non-empty text that the pattern rejects reaches this line. The
                        // pattern accepts the number syntax of Double.valueOf: signs, exponents,
                        // hex floats, NaN, Infinity and surrounding whitespace. So "1" or " -2.5e3
                        // " toggles the label, while "Limit reached" is shown here.
                        new CommonDialog(activity).show(
                            activity.getString(StringRes.warning), result,
                            activity.getString(StringRes.okay),
                            false, new FollowDialogCallback());
                    } else {
                        // The new state comes from the label currently shown, compared
                        // case-insensitively with the follow string, not from the server reply.
                        if (FollowButtonListener.this.activity.followText.getText().toString().equalsIgnoreCase(FollowButtonListener.this.activity.getString(StringRes.follow))) {
                            FollowButtonListener.this.activity.followText.setText(StringRes.following);
                        } else {
                            FollowButtonListener.this.activity.followText.setText(StringRes.follow);
                        }
                    }
                }

                // A failed request leaves the label unchanged.
                @Override
                public final void onError(APIError error) {
                }
            });
        } else {
            PhoneNumberPrompt.showVerificationDialog(this.activity, "");
        }
    }
}
