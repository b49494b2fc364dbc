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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After the user submits a test, My analysis (opened as the home drawer opens it) counts that attempt and charts
 * the test's average accuracy beside it; the
 * unanswered test's chapter is listed among the weak topics (User_WeakTopicAndTests_Pagination_v1); picking an
 * attempted course in its course strip shows that course's figures (Course_stats).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisJobsTest {

    @Test
    public void myAnalysisCountsTheAttemptedTest() {
        // Chitra (103) got both of the test's questions right: its average accuracy is above Asha's, who answers none.
        com.google.gson.JsonObject chitras = new com.google.gson.JsonObject();
        chitras.addProperty("userId", 103);
        chitras.addProperty("testId", "501");
        for (String field : java.util.List.of("score", "correct", "total")) chitras.addProperty(field, 2);
        JobHarness.server.getStore().insert("attempts", chitras);
        try {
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
            // The accuracy chart's second series: each test's average accuracy; the last bar is this attempt's test.
            com.github.mikephil.charting.charts.BarChart bars = analysis.findViewById(R.id.barChartGraph);
            assertTrue(JobHarness.settleUntil(() -> bars.getData() != null));
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet average = bars.getData().getDataSetByIndex(1);
            assertTrue(average.getEntryForIndex(average.getEntryCount() - 1).getY() > 0);
            // Each test's two bars stand side by side, the second set's not over the first's.
            assertTrue(average.getEntryForIndex(0).getX() > bars.getData().getDataSetByIndex(0).getEntryForIndex(0).getX());
        } finally {
            JobHarness.server.getStore().table("attempts").remove(chitras.get("id").getAsLong());
        }
    }

    /** The weak topic's Practice opens its chapter's questions as a practice; one answered right, Submit shows its score. */
    @Test
    public void theUnansweredTestsChapterIsListedAsAWeakTopicAndItsPracticeShowsItsScore() {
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
        ((View) JobHarness.shown(topics, chapter).getParent()).findViewById(R.id.tvPractice).performClick();
        com.valmerix.activity.TestActivity practice = (com.valmerix.activity.TestActivity) JobHarness.open(JobHarness.next(analysis));
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(practice).contains("Which account is debited when goods are bought for cash?")));
        ((View) JobHarness.shown(practice.getWindow().getDecorView(), "Purchases").getParent()).performClick();
        JobHarness.click(practice, R.id.submitButton);
        Activity result = JobHarness.launch(JobHarness.next(practice));
        assertTrue(JobHarness.texts(result).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(result).contains("You have attempted 1/2 questions") && JobHarness.texts(result).contains("50.00%")));
        JobHarness.server.getStore().table("attempts").values().removeIf(kept -> // the server is shared by the other job tests
                JobHarness.server.getStore().table("practiceTests").containsKey(kept.get("testId").getAsLong()));
        JobHarness.server.getStore().table("practiceTests").clear();
        JobHarness.server.getStore().table("dynamicTests").clear();
    }

    /**
     * Picking a course in My analysis' course strip heads the screen with that course and shows its Course_stats
     * figures (the course's test count, as the store holds it, and the share of them attempted).
     */
    @Test
    public void pickingACourseShowsItsFigures() {
        Activity test = JobHarness.openFreeTest();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(test).contains("Which account is debited when goods are bought for cash?")));
        JobHarness.click(test, R.id.submitButton);
        assertTrue(JobHarness.settleUntil(() -> !JobHarness.server.getStore().where("attempts", "userId", "101").isEmpty()));
        JobHarness.next(test);
        String course = JobHarness.server.getStore().row("tests", 501).get("courseId").getAsString();
        String tests = String.valueOf(JobHarness.server.getStore().where("tests", "courseId", course).size());

        Activity analysis = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), BaseFragActivity.class));
        androidx.recyclerview.widget.RecyclerView strip = analysis.findViewById(R.id.rvHeader);
        java.util.function.IntSupplier row = () -> {
            java.util.List<com.valmerix.model.CoursesListForStatsFilterData> rows =
                    ((com.valmerix.adapterk.AnalysisHeaderAdapter) strip.getAdapter()).getCurrentList();
            for (int i = 1; i < rows.size(); i++) if (course.equals(String.valueOf(rows.get(i).getCouId()))) return i;
            return -1;
        };
        assertTrue(JobHarness.settleUntil(() -> row.getAsInt() > 0 && strip.findViewHolderForAdapterPosition(row.getAsInt()) != null));
        android.widget.TextView total = analysis.findViewById(R.id.tvTotalTest);
        assertTrue(total.getText().length() == 0); // no Course_stats asked for before a course is picked
        strip.findViewHolderForAdapterPosition(row.getAsInt()).itemView.performClick();
        assertTrue(JobHarness.texts(analysis).toString(), JobHarness.settleUntil(() -> analysis.findViewById(R.id.courseText).isShown()
                && total.isShown() && tests.contentEquals(total.getText())));
        // The share of the course's tests attempted: attempted * 100 / total.
        android.widget.TextView attempted = analysis.findViewById(R.id.tvTestAttempted);
        assertTrue(attempted.getText().toString(), Integer.parseInt(attempted.getText().toString()) > 0);
        assertEquals(Integer.parseInt(attempted.getText().toString()) * 100 / Integer.parseInt(tests) + "%",
                ((android.widget.TextView) analysis.findViewById(R.id.tvAttemptPercent)).getText().toString());
    }
}
