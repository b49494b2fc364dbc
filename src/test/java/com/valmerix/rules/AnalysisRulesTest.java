/*
 * Robolectric tests that build rows of the analysis screen's two list adapters by hand, without a
 * RecyclerView: each row is made by onCreateViewHolder against a bare FrameLayout parent, filled
 * by onBindViewHolder at one position, and then its bound views are read. The course strip test
 * checks how a course name splits over two lines and that only the selected position marks its
 * icon; the weak topic test checks the re-attempt count. Neither click adapter is ever triggered,
 * so the fragment they wrap is never attached.
 */
package com.valmerix.rules;

import com.valmerix.jobs.JobHarness;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapterk.AnalysisHeaderAdapter;
import com.valmerix.adapterk.WeakTopicAdapter;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.model.CoursesListForStatsFilterData;
import com.valmerix.ui.AnalysisFragNewKot;
import com.valmerix.ui.CourseItemClickAdapter;
import com.valmerix.ui.LearnClickAdapter;
import com.valmerix.ui.PracticeClickAdapter;
import com.valmerix.viewholderk.WeakTopicViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rows of My analysis (AnalysisFragNewKot): the course strip's labels and chosen course, and what a weak
 * topic asks the user to re-attempt.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRulesTest {

    /**
     * Runs before each test, so every test starts after a fresh JobHarness.newProcess.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    /**
     * Only the ViewGroup handed to onCreateViewHolder for inflating; the rows are never added to
     * it as children.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    /**
     * Handed to the click adapters only; it is never attached to an activity, so these tests can't
     * exercise clicks.
     */
    private final AnalysisFragNewKot analysis = new AnalysisFragNewKot();

    /**
     * The course label is the binding's imageView12 view, read as a TextView; the cast to
     * HeaderViewHolder fails if the strip returns another holder type.
     */
    private static TextView label(RecyclerView.ViewHolder row) {
        return (TextView) ((AnalysisHeaderAdapter.HeaderViewHolder) row).getBinding().imageView12;
    }

    @Test
    public void courseStripPutsTheFirstWordOverTheNextTwoAndMarksOnlyTheChosenCourse() {
        // Course icons load through Picasso, which takes the app's context from its provider as the process starts.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.valmerix.com.squareup.picasso").close();
        // Strip rows report taps through a CourseItemClickAdapter wrapping the analysis fragment.
        AnalysisHeaderAdapter strip = new AnalysisHeaderAdapter(new CourseItemClickAdapter(analysis));
        // The no-argument entry stands first and binds as the All Courses label; the rest carry a
        // null first argument, a course id and a name.
        strip.submitList(Arrays.asList(new CoursesListForStatsFilterData(),
                new CoursesListForStatsFilterData(null, 201, "Class 10 Science Notes"),
                new CoursesListForStatsFilterData(null, 202, "Financial Accounting"),
                new CoursesListForStatsFilterData(null, 203, "Taxation")));
        // Position 2 is Financial Accounting, the only row whose icon should end up selected.
        strip.setSelectedPosition(2);
        // First word, newline, then at most the next two words: "Class 10 Science Notes" drops
        // "Notes", and the one-word "Taxation" keeps an empty second line.
        String[] expected = {"All\nCourses", "Class\n10 Science", "Financial\nAccounting", "Taxation\n"};
        for (int position = 0; position < expected.length; position++) {
            // A fresh holder per position, so nothing a previous bind set can carry over.
            RecyclerView.ViewHolder row = strip.onCreateViewHolder(parent, 0);
            strip.onBindViewHolder(row, position);
            assertEquals(expected[position], label(row).getText().toString());
            ImageView icon = (ImageView) ((AnalysisHeaderAdapter.HeaderViewHolder) row).getBinding().cancelDgTv;
            assertEquals("position " + position, position == 2, icon.isSelected());
        }
        // With no course chosen, no icon is marked; a recycled row that was marked is cleared.
        strip.setSelectedPosition(null);
        RecyclerView.ViewHolder row = strip.onCreateViewHolder(parent, 0);
        ((AnalysisHeaderAdapter.HeaderViewHolder) row).getBinding().cancelDgTv.setSelected(true);
        // Binding the formerly chosen position with no selection must clear the flag set by hand
        // just before.
        strip.onBindViewHolder(row, 2);
        assertFalse(((AnalysisHeaderAdapter.HeaderViewHolder) row).getBinding().cancelDgTv.isSelected());
    }

    @Test
    public void aWeakTopicAsksToReattemptItsIncorrectAndUnattemptedQuestions() {
        WeakTopicAdapter topics = new WeakTopicAdapter(new PracticeClickAdapter(analysis), new LearnClickAdapter(analysis));
        TopicAnalysis.WeakTopic journal = new TopicAnalysis.WeakTopic();
        journal.topicId = "301";
        journal.title = "Journal and Ledger";
        journal.incorrectCount = 3;
        journal.unattemptedCount = 2;
        TopicAnalysis.WeakTopic trial = new TopicAnalysis.WeakTopic();
        trial.topicId = "302";
        trial.title = "Trial Balance";
        trial.incorrectCount = 0;
        trial.unattemptedCount = 4;
        topics.submitList(Arrays.asList(journal, trial));
        // The sub-title count is incorrect plus unattempted: 3 + 2 = 5, and 0 + 4 = 4, so a zero
        // incorrect count still gives a row.
        String[][] expected = {{"Journal and Ledger", "Re-attempt 5 questions"}, {"Trial Balance", "Re-attempt 4 questions"}};
        for (int position = 0; position < 2; position++) {
            WeakTopicViewHolder row = (WeakTopicViewHolder) topics.onCreateViewHolder(parent, 0);
            topics.onBindViewHolder(row, position);
            assertEquals(expected[position][0], row.getBinding().tvTitle.getText().toString());
            assertEquals(expected[position][1], row.getBinding().tvSubTitle.getText().toString());
        }
    }
}
