package com.valmerix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valmerix.R;
import com.valmerix.activity.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** P16: a question opened from the Discuss feed (NavigationUtil.openQuestion) is answered, and the server records the answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P16DiscussJobsTest {

    @Test
    public void answeringAQuestionRecordsTheAnswer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Activity question = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("forum_id", "702").putExtra("OpenAnswerDialog", false).putExtra("source", "Feed"));
        assertTrue(JobHarness.texts(question).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(question).contains("Chitra Nair's Discuss")));
        JobHarness.click(question, R.id.btnSubmitAnswer);
        Dialog sheet = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.etAnswers) != null).findFirst().orElseThrow();
        ((EditText) sheet.findViewById(R.id.etAnswers)).setText("CA Foundation follows the accrual basis.");
        sheet.findViewById(R.id.tvSubmitAnswer).performClick();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("replies", "postId", "702").stream()
                .anyMatch(reply -> reply.get("body").getAsString().equals("CA Foundation follows the accrual basis."))));
    }
}
