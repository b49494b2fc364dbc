package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.activity.PracticeReviseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P13: practice by chapter, opened as the enrolled-course list opens it, lists the chapters the server has questions for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P13PracticeJobsTest {

    @Test
    public void practiceListsTheCoursesChaptersWithQuestions() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeReviseActivity.class)
                .putExtra("courseId", "201").putExtra("courseName", "Financial Accounting");
        Activity practice = JobHarness.launch(intent);
        assertTrue(JobHarness.texts(practice).toString(),
                JobHarness.settleUntil(() -> JobHarness.texts(practice).contains("Journal and Ledger")));
        assertTrue(JobHarness.texts(practice).contains("2+ Practice Questions"));
        assertFalse(JobHarness.texts(practice).contains("Trial Balance"));
    }
}
