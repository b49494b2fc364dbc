/*
 * Handles the reply when a user asks to discuss content in the forum. An error reply without a
 * link is shown in a plain dialog. An error message containing "href" instead shows a progress
 * dialog, which closes after three seconds before the link in the message opens. A successful
 * reply with a URL offers a confirm dialog whose positive button opens that URL. An empty URL ends
 * quietly, as do failures of the call itself.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

public final class ForumDiscussContentResolver extends ResponseResolver<FeedbackResponse> {
    /**
     * Forum screen that owns the dialog field and the activityRef context used for every dialog
     * and link here.
     */
    public final ForumActivity2 activity;

    public ForumDiscussContentResolver(ForumActivity2 forumActivity2, ForumActivity2 forumActivity22, String str) {
        super(forumActivity22, true, true, "Forum_DiscussContent", str);
        activity = forumActivity2;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(final FeedbackResponse w) {
        final ForumActivity2 forumActivity = activity;
        if (w.isError()) {
            final String message = w.getMessage();
            // An empty message, or one without "href", takes the plain-dialog path; for example, a
            // plain text error is shown directly.
            if (TextUtils.isEmpty(message) || !message.contains("href")) {
                new CommonDialog(forumActivity.activityRef).showMessageDialog(null, w.getMessage(), "OK", true, new EmptyCallback());
                return;
            }
            View inflate = LayoutInflater.from(forumActivity.activityRef).inflate(LayoutRes.item_view_progress_bar, null);
            ((ProgressBar) inflate.findViewById(IdRes.progressBar)).setIndeterminate(true);
            // Stored on the activity so the delayed task can dismiss this same dialog later.
            forumActivity.dialog = new AlertDialog.Builder(forumActivity.activityRef).setView(inflate).setCancelable(true).setMessage(StringRes.discuss_test_que_failure).create();
            try {
                // The dialog is not shown on a finishing or destroyed screen, but the delayed task
                // below is still posted.
                if (!forumActivity.isFinishing() && !forumActivity.isDestroyed()) {
                    forumActivity.dialog.show();
                    TextView textView = (TextView) forumActivity.dialog.findViewById(android.R.id.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a short delay, close the progress dialog and open the link from the message
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The activity is read through the outer field when the task runs, 3000 ms
                    // after posting.
                    ForumActivity2 current = ForumDiscussContentResolver.this.activity;
                    try {
                        // Any exception from dismissing or from opening the link is logged and
                        // reported with a short toast.
                        current.dialog.dismiss();
                        CommonUtil.Companion.openHrefLink(current.activityRef, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(current.activityRef, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            }, 3000L);
            return;
        }
        // Without a URL there is nothing to view, so no confirmation appears.
        if (TextUtils.isEmpty(w.getUrl())) {
            return;
        }
        new CommonDialog2(forumActivity.activityRef).showConfirmDialog(null, forumActivity.getString(StringRes.discuss_test_que_success), forumActivity.getString(StringRes.view), forumActivity.getString(StringRes.cancel), false, new CommonDialog2.DialogCallback() {
            @Override
            public final void onNegativeClick() {
            }

            @Override
            public final void onPositiveClick() {
                // Opens the returned URL with the ForumScreen source tag; the negative button does
                // nothing.
                NavigationUtil.openLink(forumActivity.activityRef, w.getUrl(), false, "ForumScreen");
            }
        });
    }
}
