/*
 * Handles the server reply after a forum demand is saved by showing one of three dialogs. A
 * successful reply whose message holds a link gets an alert that can open the link or search for
 * the question text. A successful plain message goes to the activity's common dialog. A failed
 * reply that carries data gets a fixed confirmation. The alert is stored on the activity so the
 * link handler can dismiss it later.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class ForumSaveDemandResolver extends ResponseResolver<FeedbackResponse>
{
  public final ForumActivity2 forumActivity;

  /**
   * The first activity receives all UI work; the second goes only to the base resolver, together
   * with the two true flags, the event name and s.
   */
  public ForumSaveDemandResolver(ForumActivity2 forumActivity2, ForumActivity2 forumActivity, String s) {
    super(forumActivity, true, true, "Forum_SaveDemand", s);
    this.forumActivity = forumActivity2;
  }

  @Override
  public final void onError(APIError aPIError) {
  }

  @Override
  public void success(FeedbackResponse demandResponse) {
    String string;
    if (demandResponse.isSuccess()) {
      final String text = demandResponse.getMessage();
      // Only a message containing href is treated as HTML with a link; an empty or plain message
      // falls through to the common dialog below.
      if (!TextUtils.isEmpty(text) && text.contains("href")) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.forumActivity.activityRef);
        // The HTML is turned into plain text for display, and each double newline becomes a single
        // newline so paragraph gaps shrink.
        this.forumActivity.dialog = builder.setTitle(com.valmerix.StringRes.valmerix).setIcon(com.valmerix.DrawableIds.ic_valmerix_50dp).setCancelable(true).setMessage(CommonUtil.Companion.fromHtmlCompat(text).toString().replaceAll("\n\n", "\n")).setPositiveButton("View Question", new DialogInterface.OnClickListener() {

          @Override
          public final void onClick(DialogInterface dialogInterface, int n) {
            final CharSequence fromHtml = Html.fromHtml(text);
            // The message is parsed again to find its URL spans; only the first link is opened,
            // and the dialog is dismissed only when a link was found.
            final URLSpan[] array = new SpannableStringBuilder(fromHtml).getSpans(0, fromHtml.length(), URLSpan.class);
            if (array.length > 0) {
              CommonUtil.Companion.handleAppLink(Uri.parse(array[0].getURL()), ForumSaveDemandResolver.this.forumActivity.activityRef, "Course");
              final Dialog dialog = ForumSaveDemandResolver.this.forumActivity.dialog;
              if (dialog != null) {
                dialog.dismiss();
              }
            }
          }
        }).setNegativeButton("Search Answer", new DialogInterface.OnClickListener() {

          @Override
          public final void onClick(DialogInterface dialogInterface, int n) {
            final ForumActivity2 activity = ForumSaveDemandResolver.this.forumActivity;
            final Intent intent = new Intent(activity.activityRef, SearchResultActivity.class);
            intent.putExtra("query", activity.questionText);
            activity.startActivity(intent);
          }
        }).create();
      // Showing a dialog on a finishing or destroyed activity fails, so both states are checked
      // first and any exception that still occurs is swallowed.
      try {
          if (!this.forumActivity.isFinishing() && !forumActivity.isDestroyed()) {
              forumActivity.dialog.show();
          }
      }
          catch (Exception e) {
              // the dialog can no longer be shown for this activity
          }
      } else {
        this.forumActivity.loadingDialog.showDialog(null, demandResponse.getMessage(), this.forumActivity.getString(com.valmerix.StringRes.okay), true, new DemandMessageCallback());
      }
    }
    else {
      // A failed reply with empty data shows nothing at all.
      if (!TextUtils.isEmpty(demandResponse.getData())) {
        CommonDialog commonDialog = this.forumActivity.loadingDialog;
        string = "Your request has been shared with the Course Creator and even posted as a question in the community to get a faster response.";
        commonDialog.showDialog("Request Received", string, "OK", false, new RequestReceivedCallback());
      }
    }

  }
}
