/*
 * Handles the server reply after a forum question is saved. A reply flagged to show a message
 * either opens an "already exists" dialog, when the message contains a link, or shows the message
 * in a plain dialog. Otherwise a returned post id either opens the new question and closes the
 * asking screen, when the activity's class id is 0, or posts that id to the class as a message.
 * Errors are ignored, and a reply with neither the message flag nor a post id does nothing.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class ForumPostResponseHandler extends ResponseResolver<FeedbackResponse> {
    /**
     * The screen whose dialog, class id and navigation are used; the constructor takes it
     * separately from the instance passed to ResponseResolver.
     */
    public final ForumActivity2 activity;

    public ForumPostResponseHandler(ForumActivity2 contextActivity, ForumActivity2 contextInstance, String tag) {
        super(contextInstance, true, true, "SaveForumPost", tag);
        this.activity = contextActivity;
    }

    @Override
    public final void onError(APIError error) {}

    @Override
    public void success(final FeedbackResponse data) {
        if (data.isShowMessage()) {
            final String message = data.getMessage();
            // Question Already Exists Dialog
            if (!TextUtils.isEmpty(message) && message.contains("href")) {
                View dialogView = activity.getLayoutInflater().inflate(LayoutRes.dialog_question_aleardy_exsist, null, false);
                // viewId tracks the lookup in progress, so if either view is missing the exception
                // at the end names the one that failed.
                int viewId = IdRes.tvCancel;
                TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, viewId);
                if (tvCancel != null) {
                    viewId = IdRes.tvViewSolution;
                    TextView tvViewSolution = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, viewId);
                    if (tvViewSolution != null) {
                        LinearLayout root = (LinearLayout) dialogView;
                        tvViewSolution.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads activity.dialog at click time, when it already holds the
                                // dialog built below; the link opened is the first one in the
                                // message, on the activityRef screen.
                                activity.dialog.dismiss();
                                ForumActivity2 forumActivity = activity.activityRef;
                                CommonUtil.Companion.openFirstLink(forumActivity, message);
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog dialog = activity.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Stored on the activity so both click listeners can reach it; any earlier
                        // dialog reference there is replaced.
                        activity.dialog = new AlertDialog.Builder(activity).setView(root).setCancelable(true).create();
                        try {
                            // Showing on a finishing or destroyed activity is skipped; the message
                            // lookup below still runs, and any exception from either step is
                            // swallowed.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                activity.dialog.show();
                            }
                            // The message is rendered as linked HTML only when the dialog has a
                            // view with the platform message id.
                            TextView titleTextView = activity.dialog.findViewById(android.R.id.message);
                            if (titleTextView != null) {
                                activity.setLinkedHtml(titleTextView, message);
                            }
                        } catch (Exception e4) {
                        }
                        return;
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(viewId);
                // Reached only when tvCancel or tvViewSolution is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                new CommonDialog(activity).showDialog(null, data.getMessage(), activity.getString(StringRes.okay), true, new ForumDialogCallback());
            }
        }
        else if (!TextUtils.isEmpty(data.getPostId())) {
            // With class id 0 the new question opens directly; any other id shares the post into
            // that class instead.
            if (activity.classId == 0) {
                activity.setResult(Activity.RESULT_OK);
                Bundle extras = new Bundle();
                extras.putString("forum_id", data.getPostId());
                extras.putBoolean("OpenAnswerDialog", false);
                extras.putBoolean("ShareQuestionDialog", true);
                extras.putBoolean("isAlreadyExist", data.isAlreadyExist());
                Intent intent = new Intent(activity, QuestionActivity.class);
                intent.putExtras(extras);
                // The reorder flag is set only when REORDER_TASKS is granted, 0 being
                // PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.REORDER_TASKS") == 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                }
                // Order matters here: start the question screen, finish this one, then notify
                // local listeners with the "question_deleted" broadcast and log the click.
                activity.startActivityForResult(intent, 133);
                activity.finish();
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("question_deleted"));
                CommonUtil.Companion.logQuestionClick(activity, "Ask Question Screen");
            }
            else {
                String cId = data.getPostId();

                CommonParams.Builder builder = new CommonParams.Builder();
                // Builder.put and add take the value first and the key second.
                builder.put(activity.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.add(activity.classId, "classId");
                builder.add("", "message");
                // The post is referenced by contentId, with postType 5 and an empty message text.
                builder.add(5, "postType");
                builder.add(cId, "contentId");
                CommonParams carams = new CommonParams(builder);
                // The params' string form serves as the resolver's tag.
                RestClient.getApiService().saveClassMessage(carams.getMap())
                        .enqueue(new SaveClassMessageResolver(activity, activity, carams.toString()));
            }
        }
    }
}
