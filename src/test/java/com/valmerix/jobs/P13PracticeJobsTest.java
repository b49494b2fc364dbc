package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.MindMapsMoreActivity;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.ui.FlashCardActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P13: practice by chapter, opened as the enrolled-course list opens it, lists the chapters the server has questions
 * for; Ask AI, opened from a quiz question as the solutions page opens it, shows the server's answer; a flash card set,
 * opened as the chapter screen opens it, shows its cards; a chapter's mind maps, opened together as the Ask AI tab
 * opens them, show in one page from the server.
 */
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

    @Test
    public void askingTheAiForASolutionShowsTheAnswer() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskValmerixAi.class).putExtra("quizId", "501")
                .putExtra("quesId", "601").putExtra("question", "Which account is debited when goods are bought for cash?");
        Activity ask = JobHarness.launch(intent);
        assertTrue(JobHarness.texts(ask).toString(), JobHarness.settleUntil(() -> JobHarness.texts(ask).stream()
                .anyMatch(text -> text.contains("Purchases is debited and cash is credited."))));
    }

    @Test
    public void aFlashCardSetShowsItsCards() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The loading circle repeats forever: frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardActivityNew.class).putExtra("content_ID", "410")
                .putExtra("courseId", "201").putExtra("TITLE", "Trial balance cards").putExtra("DURATION", "3 cards");
        Activity cards = JobHarness.launch(intent);
        // The set's cards as the server keeps them (seed content 410); the screen shows the one it is on.
        Set<String> questions = new HashSet<>();
        JobHarness.server.getStore().row("contents", 410).getAsJsonArray("items")
                .forEach(card -> questions.add(card.getAsJsonObject().get("question").getAsString()));
        assertTrue(JobHarness.texts(cards).toString(), JobHarness.settleUntil(() ->
                JobHarness.texts(cards).stream().anyMatch(questions::contains)));
        assertTrue(JobHarness.texts(cards).contains("3 Flashcards"));
    }

    @Test
    public void aChaptersMindMapsShowTogether() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // As AskAiFragment.requestMindMap opens a chapter's mind maps when it holds more than one (seed 411, 412).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MindMapsMoreActivity.class)
                .putStringArrayListExtra("conIdList", new ArrayList<>(Arrays.asList("411", "412")));
        Activity maps = Robolectric.buildActivity(MindMapsMoreActivity.class, intent).setup().get();
        WebView page = maps.findViewById(com.valmerix.R.id.wvDoc);
        assertTrue(JobHarness.settleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        for (long id : new long[] {411, 412}) {
            assertTrue(shown, shown.contains(JobHarness.server.getStore().row("contents", id).get("title").getAsString()));
        }
    }
}
