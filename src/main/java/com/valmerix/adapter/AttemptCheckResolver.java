/*
 * Handles the reply to a one-time attempt check for a quiz and sends the user to the next screen.
 * The constructor stores the quiz and course fields, and success() reads the host adapter's
 * activity, its isVisible flag, its bottom sheet and its bd binding when the reply arrives. On a
 * first attempt it opens TestActivity when isVisible is set, and the payment screen otherwise. On
 * a later attempt it sets up and shows the bottom sheet, whose confirm button picks the next
 * screen from the checked radio button and isVisible. Each launch copies the stored fields into
 * the extras of an Intent.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.DrawableIds;
import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class AttemptCheckResolver extends ResponseResolver<OneTimeAttemptResponse> {

    /**
     * Everything the reply touches is read through this reference at reply time, not at
     * construction: the activity, isVisible, bd, bottomSheet and analytics.
     */
    public final AttemptedTestAdapter host;
    public final String quizGuid;
    public final String courseId;
    public final String subCourseId;
    public final String quizId;
    public final int quizTime;
    public final String testName;
    public final String courseName;
    public final String contentName;
    public final int bundleId;


    public AttemptCheckResolver(AttemptedTestAdapter adapter, FragmentActivity activity,
                                String requestParams,
                                String quizId,
                                String courseId,
                                String quizGuid,
                                String courseName,
                                String subCourseId,
                                String contentName,
                                int bundleId,
                                int quizTime,
                                String testName){
        // The base class receives the request name and the prepared parameters; both flags are
        // passed as true.
        super(activity, true, true, "CheckOneTimeAttempt", requestParams);
        host = adapter;
        this.quizGuid = quizGuid;
        this.courseId = courseId;
        this.subCourseId = subCourseId;
        this.quizId = quizId;
        this.quizTime = quizTime;
        this.testName = testName;
        this.courseName = courseName;
        this.contentName = contentName;
        this.bundleId = bundleId;
    }

    @Override
    public void success(OneTimeAttemptResponse response) {
        // Without an activity no Intent can be built or started, so the reply is ignored.
        if (host.activity == null)
            return;

        if (response.isFirstAttempt()) {
            Bundle bundle = new Bundle();
            bundle.putString("quizGuid", this.quizGuid);
            bundle.putString("courseId", this.courseId);
            bundle.putString("courseName", this.courseName);
            bundle.putString("subCourseId", this.subCourseId);
            // Inside this branch isFirstAttempt() is true, so secondAttempt is always stored as
            // false.
            bundle.putBoolean("secondAttempt", !response.isFirstAttempt());
            bundle.putString("contentName", this.contentName);
            bundle.putBoolean("ShowToast", true);
            Intent intent = new Intent(host.activity, TestActivity.class);
            intent.putExtras(bundle);
            // isVisible decides access. When it is set, the test opens at once. When it is clear,
            // the payment screen is started instead.
            if (host.isVisible) {
                host.activity.startActivity(intent);
                return;
            }
            FragmentActivity activity = host.activity;
            CommonUtil.Companion.logInfinityScreenView(activity, "Attempted Tests attempt again");
            Bundle paymentBundle = new Bundle();
            paymentBundle.putString("courseId", this.courseId);
            paymentBundle.putString("source", "Attempted Tests");
            paymentBundle.putString("id", "qid=" + this.quizId);
            paymentBundle.putInt("bundleId", this.bundleId);
            paymentBundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
            paymentBundle.putBoolean("loader_icon_Invisible", true);
            Intent paymentIntent = new Intent(host.activity, PaymentBaseActivity.class);
            paymentIntent.putExtras(paymentBundle);
            // Request code 200 is also used by the confirm button's payment path below, so a
            // result handler cannot tell the two launches apart by code.
            host.activity.startActivityForResult(paymentIntent, 200);
            return;
        }

        // Later attempts go through the bottom sheet. With isVisible set, both mode radios have no
        // drawables. Otherwise each radio gets a lock icon on its end side, which matches the
        // payment redirect that confirm makes for either mode.
        if (this.host.isVisible) {
            ((RadioButton) host.bd.practiceRadio).setCompoundDrawables(null, null, null, null);
            ((RadioButton) host.bd.oneTimeRadio).setCompoundDrawables(null, null, null, null);
        } else {
            ((RadioButton) host.bd.practiceRadio).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_lock_3, 0);
            ((RadioButton) host.bd.oneTimeRadio).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_lock_3, 0);
        }
        // Both listeners are replaced on every successful reply, so the sheet always uses this
        // resolver's quiz fields, not those of an earlier check.
        host.bd.cancelButton.setOnClickListener((view) -> host.bottomSheet.dismiss());
        host.bd.confirmButton.setOnClickListener((view) -> {

            if (this.host.isVisible) {
                // Practice mode is untimed (isTestMode false), marked as a second attempt, with
                // isIncorrect and shuffleQuestions set.
                if (((RadioButton) host.bd.practiceRadio).isChecked()) {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quizId", this.quizId), new kotlin.Pair<>("quizGuid", this.quizGuid));
                    bundle.putString("courseId", this.courseId);
                    bundle.putString("subCourseId", this.subCourseId);
                    bundle.putString("courseName", this.courseName);
                    bundle.putBoolean("secondAttempt", true);
                    bundle.putBoolean("isTestMode", false);
                    host.analytics.logEvent("DynamicTest_PracticeMode_Click", null);
                    bundle.putBoolean("isIncorrect", true);
                    bundle.putString("contentName", this.contentName);
                    bundle.putBoolean("shuffleQuestions", true);
                    Intent intent = new Intent(host.activity, TestActivity.class);
                    intent.putExtras(bundle);
                    host.activity.startActivity(intent);
                } else if (((RadioButton) host.bd.oneTimeRadio).isChecked()) {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quizId", this.quizId), new kotlin.Pair<>("quizGuid", this.quizGuid));
                    bundle.putString("courseId", this.courseId);
                    bundle.putString("subCourseId", this.subCourseId);
                    host.analytics.logEvent("DynamicTest_OneTimeMode_Click", null);
                    bundle.putInt("quizTime", this.quizTime);
                    bundle.putBoolean("isTestMode", true);
                    bundle.putBoolean("shuffleQuestions", true);
                    bundle.putString("quizId", this.quizId);
                    bundle.putString("courseName", this.courseName);
                    bundle.putString("contentName", this.contentName);
                    Intent intent = new Intent(host.activity, TestActivity.class);
                    intent.putExtras(bundle);
                    host.activity.startActivity(intent);
                } else {
                    // With neither radio checked, TestActivity opens keyed by quizId and courseId,
                    // with the test title under name and isIncorrect set, and with no
                    // secondAttempt or test-mode flag.
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quizId", this.quizId), new kotlin.Pair<>("courseId", this.courseId));
                    bundle.putString("subCourseId", this.subCourseId);
                    bundle.putBoolean("isIncorrect", true);
                    bundle.putString("name", this.testName);
                    bundle.putString("courseName", this.courseName);
                    bundle.putString("contentName", this.contentName);
                    Intent intent = new Intent(host.activity, TestActivity.class);
                    intent.putExtras(bundle);
                    host.activity.startActivity(intent);
                }

            } else {
                // Without isVisible, choosing either mode leads to the payment screen; only the
                // no-choice path still opens the test.
                if (((RadioButton) host.bd.practiceRadio).isChecked() || ((RadioButton) host.bd.oneTimeRadio).isChecked()) {
                    FragmentActivity activity = host.activity;
                    CommonUtil.Companion.logInfinityScreenView(activity, "Attempted Tests attempt again");
                    Bundle paymentBundle = new Bundle();
                    paymentBundle.putString("courseId", this.courseId);
                    paymentBundle.putString("source", "Attempted Tests");
                    paymentBundle.putString("id", "qid=" + this.quizId);
                    paymentBundle.putInt("bundleId", this.bundleId);
                    paymentBundle.putString("loader", "Attempt Again \nFeature of ValmeRix Infinity Package");
                    paymentBundle.putBoolean("loader_icon_Invisible", true);
                    Intent paymentIntent = new Intent(host.activity, PaymentBaseActivity.class);
                    paymentIntent.putExtras(paymentBundle);
                    host.activity.startActivityForResult(paymentIntent, 200);
                } else {
                    // This bundle is the same as in the visible no-choice path, so with no radio
                    // checked isVisible makes no difference.
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("quizId", this.quizId), new kotlin.Pair<>("courseId", this.courseId));
                    bundle.putString("subCourseId", this.subCourseId);
                    bundle.putBoolean("isIncorrect", true);
                    bundle.putString("name", this.testName);
                    bundle.putString("courseName", this.courseName);
                    bundle.putString("contentName", this.contentName);
                    Intent intent = new Intent(host.activity, TestActivity.class);
                    intent.putExtras(bundle);
                    host.activity.startActivity(intent);
                }
            }
            // Runs after every branch, once the next screen has been started.
            host.bottomSheet.dismiss();
        });
        // The sheet is shown only while the activity is neither finishing nor destroyed, since a
        // dialog needs a live window.
        if (!host.activity.isDestroyed() && !host.activity.isFinishing())
            host.bottomSheet.show();
    }

    @Override
    public void onError(APIError error) {

    }
}
