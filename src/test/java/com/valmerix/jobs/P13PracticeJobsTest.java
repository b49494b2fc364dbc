package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.ui.FlashCardActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * P13: practice by chapter, opened as the enrolled-course list opens it, lists the chapters the server has questions
 * for; Ask AI, opened from a quiz question as the solutions page opens it, shows the server's answer; a flash card set,
 * opened as the chapter screen opens it, shows its cards.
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
}
