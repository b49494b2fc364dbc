/*
 * Click handler for the chooser's start button. It reads the activity's subscription flag,
 * selected mode and loaded quiz, puts them into extras, launches the next screen and then finishes
 * the chooser. Subscribed users go to TestActivity with either practice or one-time settings.
 * Other users go to PaymentBaseActivity with the quiz's course, id, bundle and infinity flag.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class StartClickListener implements View.OnClickListener {
    public final TestModeChooseActivity activity;

    public StartClickListener(TestModeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TestModeChooseActivity chooseActivity = activity;
        // The flag is read once in the chooser's onCreate, so a subscription change while the
        // chooser is open is not seen here.
        if (chooseActivity.isActiveSubscription) {
            Bundle bundle = new Bundle();
            bundle.putString("quizGuid", chooseActivity.quizGuid);
            bundle.putString("courseId", chooseActivity.courseId);
            bundle.putString("subCourseId", chooseActivity.subCourseId);
            // Practice mode is sent as a second attempt flagged isIncorrect, with no time or
            // quizId. The other mode reads quiz.getQuizTime(), so quiz must already be loaded when
            // this runs; the non-subscribed branch needs it too.
            if (chooseActivity.binding.rbPractice.isChecked()) {
                bundle.putBoolean("secondAttempt", true);
                bundle.putBoolean("isTestMode", false);
                chooseActivity.analytics.logEvent("DynamicTest_PracticeMode_Click", null);
                bundle.putBoolean("isIncorrect", true);
            } else {
                chooseActivity.analytics.logEvent("DynamicTest_OneTimeMode_Click", null);
                bundle.putInt("quizTime", chooseActivity.quiz.getQuizTime());
                bundle.putBoolean("isTestMode", true);
                bundle.putString("quizId", chooseActivity.quizId);
            }
            bundle.putBoolean("shuffleQuestions", true);
            bundle.putString("contentName", chooseActivity.getIntent().getExtras().getString("subCourseName", ""));
            Intent intent = new Intent(chooseActivity, TestActivity.class);
            intent.putExtras(bundle);
            chooseActivity.startActivity(intent);
        } else {
            CommonUtil.Companion.logEvent(chooseActivity, "Attempted Tests attempt again");
            Bundle bundle = new Bundle();
            bundle.putString("courseId", chooseActivity.quiz.getCourseId());
            bundle.putString("catId", null);
            bundle.putString("catName", null);
            bundle.putString("source",  "Attempted Tests");
            // The id is built as a prefixed string; for example, quiz id 42 gives qid=42.
            bundle.putString("id", "qid=" + chooseActivity.quiz.getQuizId());
            bundle.putInt("bundleId", chooseActivity.quiz.getBundleId());
            bundle.putBoolean("isInfinity", chooseActivity.quiz.isInfinity());
            bundle.putString("loader", "Attempt Again \nFeature of StudyHub Infinity Package");
            bundle.putBoolean("loader_icon_Invisible", true);
            Intent intent = new Intent(chooseActivity, PaymentBaseActivity.class);
            intent.putExtras(bundle);
            chooseActivity.startActivityForResult(intent, 200);
        }
        // Both branches finish the chooser right after launching, so it is no longer on the back
        // stack when the next screen closes.
        chooseActivity.finish();
    }
}
