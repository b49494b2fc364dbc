/*
 * Handles the server's createWebUrl reply when the question-and-answer screen shares a question or
 * an answer. On success it resets the owner adapter's retry counter and closes the loading dialog.
 * It then opens the system share chooser with one of two texts, chosen by isAnswer, and logs a
 * matching analytics event. On error it shows a dialog with retry and cancel buttons. Retry
 * increments the owner's selectedIndex, logs an event that carries that number, and calls
 * QuestionAnswerAdapter.shareLink again with the same isAnswer flag and answerIndex. Each retry
 * therefore goes back through the owner's share path.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.StringRes;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ShareResponseResolver extends ResponseResolver<FeedbackResponse> {
        /**
         * Supplies the activity, the analytics instance and the shared selectedIndex retry
         * counter; the retry path also passes it back to shareLink.
         */
        public final QuestionAnswerAdapter owner;
        /**
         * The question text given by the caller; its length is read in success, but it does not
         * appear in either share message.
         */
        public final String questionText;
        /**
         * true shares an answer and false shares a question; it picks the message text and the
         * analytics event, and it is passed on unchanged on retry.
         */
        public final boolean isAnswer;
        /**
         * Passed unchanged to shareLink on retry, so a retry targets the same item as the failed
         * request.
         */
        public final int answerIndex;

        public ShareResponseResolver(QuestionAnswerAdapter questionAnswerAdapter, QuestionActivity questionActivity, String requestParams, String questionText, boolean isAnswer, int answerIndex) {
            // The QuestionActivity is the context for the base resolver, and "CreateWebUrl" names
            // the call; requestParams is the caller's text form of the request.
            super(questionActivity, false, true, "CreateWebUrl", requestParams);
            this.owner = questionAnswerAdapter;
            this.questionText = questionText;
            this.isAnswer = isAnswer;
            this.answerIndex = answerIndex;
        }

        @Override
        public final void onError(APIError error) {
            QuestionAnswerAdapter questionAnswerAdapter = this.owner;
            QuestionActivity activity = questionAnswerAdapter.activity;
            // The dialog is built on the owner's activity, and its message is the error text from
            // the failed call.
            CommonDialog2 commonDialog2 = new CommonDialog2(activity);
            String message = error.getErrorMessage();
            String retryText = activity.getString(StringRes.retry);
            String cancelText = activity.getString(StringRes.cancel);
            // These are copied into final locals so the anonymous callback can use them after this
            // resolver's method returns.
            final QuestionAnswerAdapter retryOwner = this.owner;
            final boolean shareAnswer = this.isAnswer;
            final int adapterPosition = this.answerIndex;
            commonDialog2.show("Error", message, retryText, cancelText, false, new CommonDialog2.DialogCallback() {
                @Override
                public final void onNegativeClick() {
                }

                @Override
                public final void onPositiveClick() {
                    // The counter starts from whatever the owner holds, and success resets it to
                    // 0. Starting from 0, the first retry logs "Retry_CreateWebUrl_1", the second
                    // "Retry_CreateWebUrl_2", and so on, until a success resets it.
                    retryOwner.selectedIndex++;
                    retryOwner.analytics.logEvent("Retry_CreateWebUrl_" + retryOwner.selectedIndex, null);
                    QuestionAnswerAdapter.shareLink(retryOwner, shareAnswer, adapterPosition);
                }
            });
        }

        @Override
        public void success(FeedbackResponse feedbackResponse) {
            // A successful reply ends the retry series, so the next failure numbers its retries
            // from 1 again.
            this.owner.selectedIndex = 0;
            LoadingDialog.dismiss();
            // The URL is appended to the message as returned; this branch does not check it for
            // null or empty.
            String url = feedbackResponse.getUrl();
            Math.min(this.questionText.length(), 100);
            Activity activity = this.owner.activity;
            FirebaseAnalytics firebaseAnalytics = this.owner.analytics;
            // The answer branch returns early, so exactly one chooser opens per reply.
            if (this.isAnswer) {
                firebaseAnalytics.logEvent("Posting_Answer_Share_Click", null);
                String shareText = "Check out this answer on StudyNest: " + url;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "Share using"));
                return;
            }
            firebaseAnalytics.logEvent("Posting_Question_Share_Click", null);
            // The question message differs from the answer message in both wording and analytics
            // event name; both open a plain-text SEND chooser.
            String questionShareText = "Hey, help me find the solution for this question on StudyNest " + url;
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.SEND");
            intent2.putExtra("android.intent.extra.TEXT", questionShareText);
            intent2.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent2, "Share using"));
        }
    }
