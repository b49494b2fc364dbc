package com.valmerix.rules;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.HeaderSingleViewActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.PerformanceStats;
import com.valmerix.datamodels.Test;
import com.valmerix.fragment.QuizScoreFragment;
import com.valmerix.fragment.TestDateComparator;
import com.valmerix.fragment.TestResultCallback;
import com.valmerix.fragment.TestScoreComparator;
import com.valmerix.jobs.JobHarness;
import com.valmerix.payment.ui.PaymentBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of a test's result as the first commit's TestResultCallback applies a server's result to the
 * scorecard (QuizScoreFragment) of the result screen: the counts, attempted share, score band, percentile, rank and
 * time lines; which celebration shows; what a result that is not ready or does not come does; and the orders the
 * attempted-tests list sorts by (TestDateComparator, TestScoreComparator).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {
    private TestResultActivity screen;
    private QuizScoreFragment scorecard;

    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * The result screen of test 501 as a submitted test opens it, with no one signed in: its scorecard asks the stub
     * server on this machine, which refuses (401); the scorecard asks once more, then shows the refusal. Results are
     * then handed to the first commit's TestResultCallback as the server's answers would be.
     */
    private void openResult() {
        System.setProperty("valmerix.baseUrl", JobHarness.server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TestResultActivity.class).putExtra("quizId", "501").putExtra("quizName", "Journal basics quiz");
        screen = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        scorecard = (QuizScoreFragment) screen.pagerAdapter.getItem(0);
        String refused = scorecard.getString(R.string.please_check_internet) + " 4";
        assertTrue(JobHarness.settleUntil(() -> refused.equals(text(scorecard.binding.loadingSection.errorText))));
    }

    private void answer(String json) {
        new TestResultCallback(scorecard, screen, "", scorecard.scrollRunnable).success(new Gson().fromJson(json, PerformanceStats.class));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @org.junit.Test
    public void theScorecardCountsAttemptsAndPlacesTheScoreRankAndTimeAgainstTheOthers() {
        openResult();
        answer("{resultDeclared:true,totalQuestions:'20',correctCount:'12',incorrectCount:'5',totalScore:'43',maxScore:'80',"
                + "scorePercentage:'53.75',averagePercentage:'60',percentile:'92.5',rank:'4',totalStudents:'15',"
                + "timeTaken:'3600000',averageTime:'45000',accuracy:'70.5',averageAccuracy:'70.5',rated:true,sections:[]}");
        assertEquals("12", text(scorecard.binding.correctCount));
        assertEquals("05", text(scorecard.binding.wrongCount));
        // Unattempted: 20 - 12 - 5.
        assertEquals("03", text(scorecard.binding.levelCount));
        assertEquals("You have attempted 17/20 questions", text(scorecard.binding.attemptedText));
        assertEquals("85.00%", text(scorecard.binding.accuracyText));
        ProgressBar bar = (ProgressBar) scorecard.binding.scoreSection.scoreProgress;
        assertEquals(85, bar.getProgress());
        assertEquals(60, bar.getSecondaryProgress());
        assertEquals("43 / 80", text(scorecard.binding.scoreSpan));
        assertEquals("92.5", text(scorecard.binding.percentileValue));
        assertEquals("7.5% of all students are ahead of you", text(scorecard.binding.percentileText));
        // 53.75% with few questions left out: the 50-70 band; 6.25 points under the average.
        assertEquals("Not a bad attempt", text(scorecard.binding.motivationTitle));
        assertEquals(scorecard.getString(R.string.ur_percentage_is) + " 6.25% " + scorecard.getString(R.string.less_than_avg),
                text(scorecard.binding.averageText));
        assertEquals("4/15", text(scorecard.binding.rankValue));
        // Exactly an hour is shown in hours (it used to fall between the minutes and the hours branch and show nothing).
        assertEquals("1h 0m 0s", text(scorecard.binding.timeValue));
        assertEquals("Time taken by you is 59m 15s greater than the average time taken", text(scorecard.binding.timeDiffText));
        assertEquals("70.5%", text(scorecard.binding.accuracyValue));
        assertEquals(View.GONE, scorecard.binding.accuracyDiffText.getVisibility());
        assertEquals(View.GONE, scorecard.binding.ratingSection.getVisibility());
    }

    @org.junit.Test
    public void aPerfectScoreIsCelebratedAheadOfTheRankAndMarksFullMarks() {
        openResult();
        answer("{resultDeclared:true,totalQuestions:'20',correctCount:'19',incorrectCount:'1',totalScore:'76',maxScore:'76',"
                + "scorePercentage:'95',averagePercentage:'60',rank:'2',totalStudents:'15',accuracy:'95',averageAccuracy:'80',"
                + "rated:true,sections:[]}");
        assertEquals("PERFECT SCORE", text(screen.binding.tvResultTitle));
        assertEquals(View.GONE, screen.binding.rankView.getVisibility());
        assertTrue(scorecard.isLoading);
        assertTrue(scorecard.prefs.getBoolean("isFullMarks501", false));
        assertEquals(View.GONE, scorecard.binding.fullMarksView.getVisibility());
        // 95% without unlimited access: the top band, with the scholarship offer.
        assertTrue(text(scorecard.binding.motivationTitle).startsWith("Brilliant attempt"));
        assertEquals(View.VISIBLE, scorecard.binding.scholarshipBanner.getVisibility());
        assertEquals(scorecard.getString(R.string.ur_percentage_is) + " 15% " + scorecard.getString(R.string.more_than_avg_accuracy),
                text(scorecard.binding.accuracyDiffText));
    }

    /** A section sent with its unattempted count left empty is still listed with its score; its bar is left unset. */
    @org.junit.Test
    public void aSectionWithAnEmptyCountIsListedWithItsScore() {
        openResult();
        answer("{resultDeclared:true,totalQuestions:'10',correctCount:'6',incorrectCount:'4',totalScore:'24',maxScore:'40',"
                + "scorePercentage:'60',averagePercentage:'60',rank:'4',totalStudents:'15',rated:true,sections:[{sectionName:'Journal',"
                + "percentage:'60',correctCount:'6',incorrectCount:'4',unattemptedCount:'',score:'24',totalMarks:'40'}]}");
        assertTrue(JobHarness.texts(screen).toString(), JobHarness.settleUntil(() -> JobHarness.texts(screen).contains("Total Score: 24/40")));
    }

    @org.junit.Test
    public void aRefusedResultIsAskedForOnceMoreThenShownAndOneStillPendingOpensTheTestsInstructions() {
        openResult();
        // Asked twice (the first fetch and one retry); a refusal is not worth a retry button.
        assertEquals(2, scorecard.pageIndex);
        assertEquals(View.GONE, scorecard.binding.loadingSection.retryLayout.getVisibility());
        assertEquals(View.GONE, scorecard.binding.loadingSection.progressWheel.getVisibility());
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // The refusals' sign-out screens.
        }
        // A result still being calculated on the second fetch sends the user back to the test's instructions.
        answer("{resultPending:true,resultDeclared:false}");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestInstructionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("quizId"));
    }

    @org.junit.Test
    public void attemptedTestsSortNewestFirstByDateAndLowestFirstByScore() {
        Gson gson = new Gson();
        List<Test> tests = new ArrayList<>(Arrays.asList(gson.fromJson("[{date:'2026-03-01 09:15',score:3.0},"
                + "{date:'2026-03-02 08:00',score:1.5},{date:'2026-02-28 17:45',score:2.0},{date:'2026-03-02 12:30',score:2.5}]",
                Test[].class)));
        tests.sort(new TestDateComparator());
        // 24-hour dates: a noon attempt is newer than a morning one of the same day.
        assertEquals(List.of("2026-03-02 12:30", "2026-03-02 08:00", "2026-03-01 09:15", "2026-02-28 17:45"),
                tests.stream().map(Test::getDate).collect(Collectors.toList()));
        tests.sort(new TestScoreComparator());
        assertEquals(List.of(1.5, 2.0, 2.5, 3.0), tests.stream().map(Test::getScore).collect(Collectors.toList()));
    }

    /**
     * A course's unattempted tests by chapter (HeaderSingleViewActivity, as the practice page's course opens it): without
     * a plan a chapter's practice test is free five times, through a sheet that counts the attempts left and offers the
     * plans (its upgrade panel used to fail the sheet's cast); the attempt a start uses counts at once, so the next tap
     * after the fifth leads straight to the plans.
     */
    @org.junit.Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChaptersPracticeTestIsFreeFiveTimesThenLeadsToThePlans() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("practiceOpenCount", 4).commit();
        JsonObject ownTest = JobHarness.server.getStore().row("tests", 501).deepCopy();
        long ownTestId = JobHarness.server.getStore().insert("tests", ownTest).get("id").getAsLong();
        try {
            Activity tests = JobHarness.open(new Intent(app, HeaderSingleViewActivity.class).putExtra("courseID", "201")
                    .putExtra("Title", "Financial Accounting").putExtra("TYPE", "TEST").putExtra("SubTitle", "All Tests"));
            RecyclerView chapters = tests.findViewById(R.id.rvContent);
            assertTrue(JobHarness.settleUntil(() -> chapters.getChildCount() > 0));
            chapters.getChildAt(0).performClick();
            View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tvfreetests).getRootView();
            assertEquals("1 out of 5 free attempts left", text(sheet.findViewById(R.id.tvfreetests)));
            sheet.findViewById(R.id.clTopbar).performClick();
            Intent plans = shadowOf(tests).getNextStartedActivity();
            assertEquals(PaymentBaseActivity.class.getName(), plans.getComponent().getClassName());
            assertEquals("Dynamic Test Screen", plans.getStringExtra("source"));
            // The fifth free attempt.
            chapters.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
            assertEquals(TestActivity.class.getName(), shadowOf(tests).getNextStartedActivity().getComponent().getClassName());
            assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("practiceOpenCount", 0));
            chapters.getChildAt(0).performClick();
            plans = shadowOf(tests).getNextStartedActivity();
            assertEquals(PaymentBaseActivity.class.getName(), plans.getComponent().getClassName());
            assertEquals("Attempted Tests", plans.getStringExtra("source"));
        } finally {
            JobHarness.server.getStore().table("tests").remove(ownTestId);
        }
    }
}
