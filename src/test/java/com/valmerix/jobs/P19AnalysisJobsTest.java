package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmerix.R;

import com.valmerix.ui.fragments.BaseFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * P19: after the user submits a test, My analysis (opened as the home drawer opens it) counts that attempt; the
 * unanswered test's chapter is listed among the weak topics (User_WeakTopicAndTests_Pagination_v1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P19AnalysisJobsTest {

    @Test
    public void myAnalysisCountsTheAttemptedTest() {
        Activity test = JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Which account is debited when goods are bought for cash?")));
        JobHarness.click(test, com.valmerix.R.id.submitButton);
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("attempts", "userId", "101").isEmpty()));

        String attempted = "in " + JobHarness.server.getStore().where("attempts", "userId", "101").stream()
                .map(attempt -> attempt.get("testId").getAsString()).distinct().count() + " tests";

        JobHarness.next(test); // the result screen the submit opens (taken once started); the user goes to the drawer instead
        Activity analysis = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), BaseFragActivity.class));
        assertTrue(JobHarness.texts(analysis).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(analysis).toString().contains(attempted)));
    }

    @Test
    public void theUnansweredTestsChapterIsListedAsAWeakTopic() {
        Activity test = JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Which account is debited when goods are bought for cash?")));
        JobHarness.click(test, R.id.submitButton);
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("attempts", "userId", "101").isEmpty()));
        JobHarness.next(test);
        String chapter = JobHarness.server.getStore().row("chapters",
                JobHarness.server.getStore().row("tests", 501).get("chapterId").getAsLong()).get("name").getAsString();

        Activity analysis = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), BaseFragActivity.class));
        View topics = analysis.findViewById(R.id.rvWeakTopic);
        assertTrue(JobHarness.texts(analysis).toString(), JobHarness.settleUntil(() -> JobHarness.shown(topics, chapter) != null));
    }
}
