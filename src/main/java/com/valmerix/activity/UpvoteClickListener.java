/*
 * Toggles the upvote on a forum post in the reply screen. A missing or unverified user gets only
 * the verification dialog. For a verified user, the count, label and icon change at once and the
 * new state is stored in the ForumPost, so the next tap starts from the updated values; after
 * that, upvoteForumPost2 is called with the post id.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.PhoneNumberPrompt;

public final class UpvoteClickListener implements View.OnClickListener {
    public final ForumPost item;
    public final ReplyActivity replyActivity;

    public UpvoteClickListener(ReplyActivity replyActivity,ForumPost item) {
        this.replyActivity = replyActivity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserData cachedUserData = replyActivity.userCacheManager.getCachedUser();
        if (cachedUserData == null || !cachedUserData.isVerified()) {
            PhoneNumberPrompt.showVerificationDialog(replyActivity, "");

        } else {
            if (item.isUpvoted()) {
                // Removing an upvote lowers the count only when the stored count parses to a
                // positive number. For example, "3" becomes "2" and uses the plural label, while
                // "1" becomes "0" and uses the singular label alone. An empty count stays as it
                // is, but the upvoted flag is still cleared.
                if (!TextUtils.isEmpty(item.getUpvoteCount()) && Integer.parseInt(item.getUpvoteCount()) > 0) {
                    int count = Integer.parseInt(item.getUpvoteCount()) - 1;
                    item.setUpvoteCount(String.valueOf(count));
                    if (count != 0) {
                        replyActivity.upvoteText.setText(String.format("%s " + replyActivity.getString(StringRes.upvotes), count));
                    } else {
                        replyActivity.upvoteText.setText(replyActivity.getString(StringRes.upvote));
                    }

                }
                item.setUpvoted(false);
                replyActivity.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote, 0, 0, 0);
            } else {
                item.setUpvoted(true);
                // Adding an upvote turns a positive count n into n + 1, and resets an empty or
                // zero count to "1". For example, "0" becomes "1".
                if (!TextUtils.isEmpty(item.getUpvoteCount()) && Integer.parseInt(item.getUpvoteCount()) > 0) {
                    int count = Integer.parseInt(item.getUpvoteCount()) + 1;
                    item.setUpvoteCount(String.valueOf(count));
                    replyActivity.upvoteText.setText(String.format("%s " + replyActivity.getString(StringRes.upvotes), count));
                } else {
                    item.setUpvoteCount("1");
                    replyActivity.upvoteText.setText(String.format("%s " + replyActivity.getString(StringRes.upvotes), "1"));
                }

                replyActivity.upvoteText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_upvote_selected, 0, 0, 0);
            }


            CommonUtil.Companion companion = CommonUtil.Companion;
            String forumPostId = item.getForumPostId();
            ReplyActivity context = replyActivity;
            // The same call is made whether the upvote was added or removed, with the post id as
            // its only data besides the context.
            companion.upvoteForumPost2(context, forumPostId);
        }
    }
}
