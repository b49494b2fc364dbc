package com.valmerix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valmerix.IdRes;
import com.valmerix.MenuRes;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

/**
 * The "more" button of a reply on the reply screen: the report menu (menu_report) for that reply.
 * Delete shows only on the user's own reply and sends deleteForumPost (ForumDeleteResolver then
 * reloads the screen); report opens the report dialog (after the one-time demo). Written from
 * ReplyAdapter, its caller, after MoreClickListener (the same menu for answers).
 */
public final class ReplyMoreClickListener implements View.OnClickListener {
    public final ReplyAdapter adapter;
    public final ForumPost reply;

    public ReplyMoreClickListener(ReplyAdapter adapter, ForumPost reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.activity, v);
        popup.getMenuInflater().inflate(MenuRes.menu_report, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == IdRes.action_delete) {
                if (TextUtils.isEmpty(reply.getPostId())) return true;
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(adapter.userCache.getToken(), "token");
                builder.put("YOUR_API_KEY", "apiKey");
                builder.add(reply.getRootPostId(), "RootPostId");
                builder.add(reply.getPostId(), "PostId");
                CommonParams params = new CommonParams(builder);
                RestClient.getApiService().deleteForumPost(params.toMap())
                        .enqueue(new ForumDeleteResolver(adapter, adapter.activity, params.toString()));
                return true;
            } else if (item.getItemId() == IdRes.action_report) {
                SharedPreferences demo = adapter.activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
                if (!demo.getBoolean("demo_report", false)) {
                    CommonUtil.Companion.showReportDemo(adapter.activity, false, reply.getPostId());
                } else {
                    CommonUtil.Companion.showReportDialog(adapter.activity, false, reply.getPostId());
                }
                return true;
            }
            return false;
        });
        boolean own = reply.getUserId() != null
                && reply.getUserId().equalsIgnoreCase(String.valueOf(adapter.userCache.getUserId()));
        popup.getMenu().findItem(IdRes.action_delete).setVisible(own);
        popup.getMenu().findItem(IdRes.action_shareDoubt).setVisible(false);
        popup.show();
    }
}
