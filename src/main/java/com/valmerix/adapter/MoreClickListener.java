/*
 * Builds a new popup, anchored at the tapped button, on every tap. The item handler is set first.
 * Delete's visibility then comes from comparing the post's user id with the cached user id, and
 * the popup is shown last. Delete sends deleteForumPost through RestClient with a
 * ForumDeleteCallback; share hands off to QuestionAnswerAdapter.shareLink; report hands off to
 * CommonUtil.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valmerix.IdRes;
import com.valmerix.MenuRes;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

/**
 * The "more" button of an answer on the question screen: the report menu (menu_report) for that
 * answer. Delete shows only on the user's own answer and sends deleteForumPost; share shares the
 * answer; report opens the report dialog (after the one-time demo).
 */
public final class MoreClickListener implements View.OnClickListener {
    public final QuestionAnswerAdapter adapter;
    public final ForumPost forumPost;
    public final int position;

    public MoreClickListener(QuestionAnswerAdapter adapter, ForumPost forumPost, int position) {
        this.adapter = adapter;
        this.forumPost = forumPost;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        QuestionActivity activity = adapter.activity;
        PopupMenu popup = new PopupMenu(activity, v);
        popup.getMenuInflater().inflate(MenuRes.menu_report, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == IdRes.action_delete) {
                // A post with no id sends no request, yet the click still counts as handled.
                if (TextUtils.isEmpty(forumPost.getPostId())) return true;
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(adapter.userCache.getToken(), "token");
                builder.put("YOUR_API_KEY", "apiKey");
                builder.add(forumPost.getRootPostId(), "RootPostId");
                builder.add(forumPost.getPostId(), "PostId");
                CommonParams params = new CommonParams(builder);
                // The same params go out as a map in the request and, as text, to the callback.
                RestClient.getApiService().deleteForumPost(params.toMap())
                        .enqueue(new ForumDeleteCallback(adapter, activity, params.toString()));
                return true;
            } else if (item.getItemId() == IdRes.action_shareDoubt) {
                QuestionAnswerAdapter.shareLink(adapter, true, 26);
                return true;
            } else if (item.getItemId() == IdRes.action_report) {
                // Until "demo_report" is true in the "show_demo" file, a report shows the demo
                // instead of the report dialog.
                SharedPreferences demo = activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
                if (!demo.getBoolean("demo_report", false)) {
                    CommonUtil.Companion.showReportDemo(activity, false, forumPost.getPostId());
                } else {
                    CommonUtil.Companion.showReportDialog(activity, false, forumPost.getPostId());
                }
                return true;
            }
            // Returning false leaves any other menu item unhandled.
            return false;
        });
        // A null user id means the answer is not the user's own. The match ignores case, and the
        // cached id is turned into a string first, so a cached id of 42 matches "42".
        boolean own = forumPost.getUserId() != null
                && forumPost.getUserId().equalsIgnoreCase(String.valueOf(adapter.userCache.getUserId()));
        // menu_report must contain action_delete, or findItem returns null here.
        popup.getMenu().findItem(IdRes.action_delete).setVisible(own);
        popup.show();
    }
}
