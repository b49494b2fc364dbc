/*
 * Handles the start-quiz reply for TestModeChooseActivity along three paths. If the quiz can be
 * attempted, it opens TestActivity for free or purchased quizzes and PaymentBaseActivity for
 * unpurchased paid ones, then finishes. If the quiz was already attempted, it fills the screen,
 * shows a bottom sheet offering "attempt again" through payment or viewing the result, and
 * broadcasts the attempted test id. Otherwise it only fills the screen, and errors are ignored.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.databinding.StatusDialogBinding;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

public final class StartQuizResolver extends ResponseResolver<StartQuiz> {
    public final TestModeChooseActivity activity;
    /**
     * attemptedTestId is given at construction rather than taken from the reply, and is sent only
     * in the "test_attempted" broadcast.
     */
    public final String attemptedTestId;

    public StartQuizResolver(TestModeChooseActivity activity, TestModeChooseActivity context, String params, String attemptedTestId) {
        super(context, "Test_StartQuiz", params);
        this.activity = activity;
        this.attemptedTestId = attemptedTestId;
    }

    @Override
    public void onError(APIError error) {
        error.getClass();
    }

    @Override
    public void success(StartQuiz startQuiz) {
        TestModeChooseActivity activity = this.activity;

        // The reply is stored on the activity before any branching, so quiz, isPractice and
        // retryCount hold this reply's values on every path. retryCount takes the reply's bundle
        // id and is later sent as "bundleId".
        activity.quiz = startQuiz;
        activity.isPractice = startQuiz.isInfinity();
        activity.retryCount = startQuiz.getBundleId();
        // canAttempt is checked before isAttempted, so a quiz that is both attemptable and
        // attempted takes the first path.
        if (startQuiz.canAttempt()) {
            // Free quizzes and purchased ones start directly; only paid, unpurchased quizzes go to
            // payment.
            if (startQuiz.isPurchased() || !startQuiz.isPaid()) {
                Bundle bundle = new Bundle();
                bundle.putInt("sourceType", activity.sourceType);
                bundle.putString("sourceId", activity.sourceId);
                bundle.putString("quizGuid", startQuiz.getQuizGuid());
                // The launching intent must carry extras, because getExtras() is dereferenced
                // here; a missing subCourseName only falls back to "".
                bundle.putString("contentName", activity.getIntent().getExtras().getString("subCourseName", ""));
                bundle.putString("courseId", startQuiz.getCourseId());
                // The activity's subCourseId wins unless it is empty or "0". For example, "0"
                // falls back to the reply's sub-course id.
                bundle.putString("subCourseId", TextUtils.isEmpty(activity.subCourseId) || activity.subCourseId.equalsIgnoreCase("0") ? startQuiz.getSubCourseId() : activity.subCourseId);
                Intent intent = new Intent(activity, TestActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                CommonUtil.Companion.logInfinityScreenView(activity, "Test Instructions Screen paid test");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", startQuiz.getCourseId());
                bundle.putString("catId", null);
                bundle.putString("catName", null);
                // The source defaults to "Paid Test" when the activity's source is empty.
                bundle.putString("source", !TextUtils.isEmpty(activity.source) ? activity.source : "Paid Test");
                bundle.putString("id", "qid=" + startQuiz.getQuizId());
                bundle.putInt("bundleId", activity.retryCount);
                bundle.putBoolean("isInfinity", activity.isPractice);
                Intent intent = new Intent(activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                // Request code 200 is used, but this activity finishes right after starting the
                // payment screen.
                activity.startActivityForResult(intent, 200);
            }
            // This line is reached from both branches, so the choose screen closes whether the
            // quiz or the payment screen was opened.
            activity.finish();
        } else if (startQuiz.isAttempted()) {
            TestModeChooseActivity.populateQuiz(activity, startQuiz);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, com.valmerix.R.style.AppBottomSheetDialogTheme3);
            StatusDialogBinding statusDialogBinding = StatusDialogBinding.inflateAttemptAgain(activity.getLayoutInflater());
            // Subscribers see the attempt-again text without its drawables, and their taps on it
            // return early.
            if (activity.userCacheManager.isSubscribed()) {
                ((TextView) statusDialogBinding.quoteText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            ((TextView) statusDialogBinding.quoteText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TestModeChooseActivity activity = StartQuizResolver.this.activity;
                    if (activity.userCacheManager.isSubscribed()) {
                        return;
                    }
                    CommonUtil.Companion.logInfinityScreenView(activity, "Test Instructions attempt again");
                    Bundle bundle = new Bundle();
                    StartQuiz quiz = startQuiz;
                    bundle.putString("courseId", quiz.getCourseId());
                    bundle.putString("catId", null);
                    bundle.putString("catName", null);
                    bundle.putString("source", "Attempt Again");
                    bundle.putString("id", "qid=" + quiz.getQuizId());
                    // The loader text and hidden-icon extras are sent only on this attempt-again
                    // path, not on the paid-test path above.
                    bundle.putString("loader", "Attempt Again \nFeature of StudyNest Infinity Package");
                    bundle.putBoolean("loader_icon_Invisible", true);
                    bundle.putInt("bundleId", activity.retryCount);
                    bundle.putBoolean("isInfinity", activity.isPractice);
                    Intent intent2 = new Intent(activity, PaymentBaseActivity.class);
                    intent2.putExtras(bundle);
                    activity.startActivityForResult(intent2, 200);
                    activity.finish();
                }
            });
            View.OnClickListener viewResultClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TestModeChooseActivity activity = StartQuizResolver.this.activity;
                    activity.analytics.logEvent("TestScr_practice_popup_view_result", null);
                    StartQuiz quiz = startQuiz;
                    // Viewing the result needs a course id, a non-zero quiz id, a guid and a name.
                    // If any is missing, a toast is shown and the sheet stays open.
                    if(TextUtils.isEmpty(quiz.getCourseId()) ||
                            quiz.getQuizId() == 0 ||
                            TextUtils.isEmpty(quiz.getQuizGuid()) ||
                            TextUtils.isEmpty(quiz.getQuizName())) {
                        Toast.makeText(activity, com.valmerix.StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", quiz.getCourseId());
                    bundle.putString("subCourseId", TextUtils.isEmpty(activity.subCourseId) || activity.subCourseId.equalsIgnoreCase("0") ? quiz.getSubCourseId() : activity.subCourseId);
                    bundle.putString("quizId", String.valueOf(quiz.getQuizId()));
                    bundle.putString("quizGuid", quiz.getQuizGuid());
                    bundle.putString("quizName", quiz.getQuizName());
                    bundle.putBoolean("isInfinity", activity.isPractice);
                    // A position of -1 means no list context. Otherwise the position and
                    // docsVideosList, serialized as JSON, are sent with the result.
                    if (activity.position != -1) {
                        bundle.putInt("position", activity.position);
                        bundle.putString("docsVideosList", new Gson().toJson(activity.docsVideosList));
                    }
                    Intent intentTestResult = new Intent(activity, TestResultActivity.class);
                    intentTestResult.putExtras(bundle);
                    activity.startActivity(intentTestResult);
                    bottomSheetDialog.dismiss();
                    activity.finish();
                }
            };
            ((TextView) statusDialogBinding.loadingText).setOnClickListener(viewResultClickListener);
            bottomSheetDialog.setContentView((RelativeLayout) statusDialogBinding.rootLayout);
            // The sheet is shown only while the activity is neither finishing nor destroyed. State
            // 3 is BottomSheetBehavior's expanded state, so the sheet opens fully.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.analytics.logEvent("TestScr_practice_popup_view", null);
                bottomSheetDialog.getBehavior().setState(3);
                bottomSheetDialog.show();
            }
            // The broadcast is sent whether or not the sheet was shown.
            Intent intent = new Intent("test_attempted");
            intent.putExtra("AttemptedTestID", attemptedTestId);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else {
            TestModeChooseActivity.populateQuiz(activity, startQuiz);
        }
    }
}
