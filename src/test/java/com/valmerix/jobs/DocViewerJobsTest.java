package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.R;
import com.valmerix.activity.AskValmerixAi;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.contentLearn.EduTTSService;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.PermissionBottomSheetBinding;
import com.valmerix.model.TimeSpentDataClass;
import com.valmerix.payment.ui.PaymentBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import androidx.preference.PreferenceManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user opens a course's document in the viewer and sees its title from the server; the header menu's
 * save row puts it on the user's saved list, and once saved the same row takes it off. A text content's reader makes
 * its text larger from the menu's display settings, and the next text's page and settings start at that size. The
 * reader asks the AI about the document's chapter; a free user past the day's limit is shown the plans; the time spent
 * reading is queued for the server on leaving, and a reader of a document they have not rated is asked for feedback (three minutes
 * in, and on leaving).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocViewerJobsTest {

    @Test
    public void aSignedInUserOpensADocumentSeesItsTitleAndSavesItToTheirList() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        // The extras the course screen's content list gives the viewer (CourseItemClickListener2).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = JobHarness.launch(open);
        assertTrue(String.valueOf(JobHarness.texts(viewer)),
                JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        // The downloaded document opens in the PDF viewer (the seed's PDF has one page).
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        assertTrue(JobHarness.settleUntil(() -> pdf.isShown() && pdf.getPageCount() == 1));
        saveRow(viewer).performClick();
        assertTrue(JobHarness.settleUntil(() -> savedByAsha(401)));
        View unsave = saveRow(viewer);
        assertEquals("Saved to revision list", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSave)).getText().toString());
        unsave.performClick();
        assertTrue(JobHarness.settleUntil(() -> !savedByAsha(401)));
    }

    /** The header menu's share row asks the server for the document's link (createWebUrl) and offers it to share. */
    @Test
    public void aReaderSharesTheDocumentsLink() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = JobHarness.launch(open);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        // A link request the server refuses closes the loading dialog again.
        String serverUrl = System.getProperty("valmerix.baseUrl");
        System.setProperty("valmerix.baseUrl", serverUrl + "gone/");
        try {
            JobHarness.click(viewer, R.id.clickView);
            ShadowDialog.getLatestDialog().findViewById(R.id.llShare).performClick();
            assertTrue(LoadingDialog.isShowing());
            assertTrue(JobHarness.settleUntil(() -> !LoadingDialog.isShowing()));
        } finally {
            System.setProperty("valmerix.baseUrl", serverUrl);
        }
        JobHarness.click(viewer, R.id.clickView);
        ShadowDialog.getLatestDialog().findViewById(R.id.llShare).performClick();
        Intent[] chooser = new Intent[1];
        assertTrue(JobHarness.settleUntil(() -> {
            Intent started = shadowOf(viewer).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        }));
        String link = JobHarness.server.getStore().where("webUrls", "key", "12/401").get(0).get("url").getAsString();
        assertEquals("Check out this Document: " + link,
                chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The viewer's report button opens the problem sheet; the problem written there reaches the server with the document. */
    @Test
    public void aReaderReportsAProblemWithTheDocument() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
        Activity viewer = JobHarness.launch(open);
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        JobHarness.click(viewer, R.id.btnReport);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.etProblemMessage)).setText("Page 2 is blank");
        sheet.findViewById(R.id.tvReport).performClick();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("contentRatings", "contentId", "401").stream()
                .anyMatch(row -> row.get("userId").getAsLong() == 101
                        && "Problem Reported: Page 2 is blank".equals(row.get("feedback").getAsString()))));
    }

    @Test
    public void aReaderMakesATextContentsTextLargerAndTheViewerKeepsThatSize() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("doctextsize").commit();
        Activity viewer = JobHarness.launch(textIntent());
        assertTrue(String.valueOf(JobHarness.texts(viewer)),
                JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("The accrual concept in brief")));
        WebView page = viewer.findViewById(R.id.wvDoc);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Income and expenses are recorded"));
        // The header menu's display settings: the larger-text control moves the size up one step.
        View display = displaySettings(viewer);
        assertEquals("(Default)", ((TextView) display.findViewById(R.id.tvPercentage)).getText().toString());
        display.findViewById(R.id.largeText).performClick();
        assertEquals(115, page.getSettings().getTextZoom());
        assertEquals(2, ((SeekBar) display.findViewById(R.id.seekBar)).getProgress());

        // The next text's display settings start at the size chosen.
        Activity next = JobHarness.launch(textIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(next).contains("The accrual concept in brief")));
        // Its page is shown at the kept size: the saved 125 less 10 (setupWebView's text zoom rule).
        assertEquals(115, ((WebView) next.findViewById(R.id.wvDoc)).getSettings().getTextZoom());
        View nextDisplay = displaySettings(next);
        assertEquals("(Medium)", ((TextView) nextDisplay.findViewById(R.id.tvPercentage)).getText().toString());
        assertEquals(2, ((SeekBar) nextDisplay.findViewById(R.id.seekBar)).getProgress());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("doctextsize").commit();
    }

    /** The viewer's listen button reads a text of more than fifty words aloud, fifty words at a time (EduTTSService). */
    @Test
    public void aReaderListensToATextReadAloud() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        StringBuilder body = new StringBuilder("<p>");
        for (int i = 1; i <= 60; i++) body.append("word").append(i).append(' ');
        com.google.gson.JsonObject text = JobHarness.server.getStore().row("contents", 413).deepCopy();
        text.remove("id");
        text.addProperty("title", "Accrual in sixty words");
        text.addProperty("body", body.append("</p>").toString());
        long id = JobHarness.server.getStore().insert("contents", text).get("id").getAsLong();
        try {
            Intent open = textIntent().putExtra("conId", id);
            DocViewerActivity viewer = (DocViewerActivity) JobHarness.launch(open);
            assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Accrual in sixty words")
                    && !viewer.getMContVModel().getTtsText().isEmpty()));
            JobHarness.click(viewer, R.id.btnActionClick);
            Intent reading = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(EduTTSService.class.getName(), reading.getComponent().getClassName());
            Robolectric.buildService(EduTTSService.class, reading).create().startCommand(0, 1);
            android.speech.tts.TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
            assertEquals(2, shadowOf(engine).getSpokenTextList().size());
            assertTrue(shadowOf(engine).getSpokenTextList().get(0).startsWith("word1 word2"));
            assertTrue(shadowOf(engine).getSpokenTextList().get(1).startsWith("word51 "));
        } finally { // the server is shared by the other job tests
            JobHarness.server.getStore().table("contents").remove(id);
        }
    }

    /** The viewer's ask button asks the AI screen about the document's chapter. */
    @Test
    public void aReaderAsksTheAiAboutTheDocumentsChapter() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        Activity viewer = JobHarness.launch(chapterDocIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        JobHarness.click(viewer, R.id.btnAskQuestion);
        Intent ask = startedScreen(viewer, AskValmerixAi.class);
        assertEquals("Journal and Ledger", ask.getStringExtra("question"));
        Activity ai = JobHarness.open(ask);
        assertTrue(JobHarness.texts(ai).toString(), JobHarness.texts(ai).contains("Journal and Ledger?"));
    }

    /**
     * A user without a plan who has opened 19 documents and videos today opens one more: the viewer shows the limit
     * sheet instead, and its Learn more opens the plans.
     */
    @Test
    public void aFreeUserPastTheDailyLimitIsShownThePlans() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("doc_video_viewed", 19).putLong("doc_video_view_date_Time", System.currentTimeMillis()).commit();
        DocViewerActivity viewer = (DocViewerActivity) JobHarness.launch(chapterDocIntent());
        assertTrue(JobHarness.settleUntil(() -> viewer.getMContVModel().isContentLimitReached()));
        PermissionBottomSheetBinding limit = (PermissionBottomSheetBinding) viewer.getContentBinding().limitLayout;
        assertTrue(limit.getRoot().isShown());
        // The title and the message each stand in their own line.
        assertEquals(viewer.getString(R.string.maximum_content_limit_reached),
                ((TextView) limit.getRoot().findViewById(R.id.tvLimit)).getText().toString());
        assertEquals(viewer.getString(R.string.content_limit_message),
                ((TextView) limit.getRoot().findViewById(R.id.tvLimitMessage)).getText().toString());
        limit.tvLearnMore.performClick();
        Intent plans = startedScreen(viewer, PaymentBaseActivity.class);
        assertEquals("Content limit popup", plans.getStringExtra("source"));
    }

    /** The reminder button of a chapter's document sets a practice-test reminder for that chapter. */
    @Test
    public void aReaderSetsAPracticeReminderForTheChapter() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        DocViewerActivity viewer = (DocViewerActivity) JobHarness.launch(chapterDocIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        JobHarness.click(viewer, R.id.btnReminder);
        assertEquals("Journal and Ledger", viewer.getSharedPreferences().getString("latestViewedChapterName", null));
        android.app.AlarmManager alarms = (android.app.AlarmManager) viewer.getSystemService(android.content.Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm() != null);
    }

    /** Leaving a document after a minute's reading queues that time for the server (SaveTimeSpentWorker's list). */
    @Test
    public void theTimeSpentReadingIsQueuedForTheServerOnLeaving() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        ActivityController<DocViewerActivity> reading = Robolectric.buildActivity(DocViewerActivity.class, chapterDocIntent()).setup();
        DocViewerActivity viewer = reading.get();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        // The reading began a minute ago.
        viewer.getMContVModel().setStartReadingTime(System.currentTimeMillis() - 60_000);
        reading.pause().stop();
        String queued = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("time_list", "[]");
        List<TimeSpentDataClass> rows = new Gson().fromJson(queued, new TypeToken<List<TimeSpentDataClass>>() { }.getType());
        assertEquals(queued, 1, rows.size());
        assertEquals("401", rows.get(0).getConId());
        assertTrue(queued, rows.get(0).getMilliSeconds() >= 60_000 && rows.get(0).getMilliSeconds() < 120_000);
    }


    /**
     * A reader who has not rated the document leaves it after three minutes: the viewer asks whether they liked it; their
     * No opens the feedback sheet, and the feedback shared there reaches the server as their rating of the document.
     */
    @Test
    public void aReaderLeavingADocumentGivesFeedbackOnIt() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        dropAshasRatingOf401();
        DocViewerActivity viewer = (DocViewerActivity) JobHarness.launch(chapterDocIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        viewer.setStartTime(System.currentTimeMillis() - 180_000);
        viewer.onBackPressed();
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(JobHarness.shown(asked.getWindow().getDecorView(), "Did you like the doc?") != null);
        asked.findViewById(R.id.tvNo).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.etUserFeedback)).setText("The second example skips a step");
        sheet.findViewById(R.id.tvFeedbackShare).performClick();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("contentRatings", "contentId", "401").stream()
                .anyMatch(row -> row.get("userId").getAsLong() == 101 && !row.get("isLike").getAsBoolean()
                        && "The second example skips a step".equals(row.get("feedback").getAsString()))));
    }

    /**
     * Three minutes into an unrated document the viewer's feedback card asks whether the reader likes it; their Yes is
     * thanked, and leaving then asks nothing more.
     */
    @Test
    public void aReaderThreeMinutesInAnswersTheFeedbackCard() {
        JobHarness.signIn("asha@example.com", "asha@123");
        JobHarness.online();
        dropAshasRatingOf401();
        DocViewerActivity viewer = (DocViewerActivity) JobHarness.launch(chapterDocIntent());
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(viewer).contains("Journal entries explained")));
        View card = viewer.getContentBinding2().feedbackCard.container;
        assertTrue(!card.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
        assertTrue(card.isShown());
        viewer.getContentBinding2().feedbackCard.tvPrimaryAction.performClick();
        assertEquals("Thank you for your valuable feedback", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        viewer.setStartTime(System.currentTimeMillis() - 180_000);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    /** The extras the chapter screen gives the viewer for its first document (SubCourseActivity). */
    private static Intent chapterDocIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 401L).putExtra("contentType", "p").putExtra("isCalledFromCourse", true)
                .putExtra("click_src", "SubCourse Doc Screen").putExtra("click_src_name", "Course")
                .putExtra("cntTitle", "Journal entries explained").putExtra("bundleId", 0).putExtra("is_inifinity", 2)
                .putExtra("sourceType", 2).putExtra("ChapterName", "Journal and Ledger").putExtra("sourceId", "301")
                .putExtra("baseCourseId", "201").putExtra("directCourseId", "301").putExtra("catIdViewing", "11");
    }

    /** The first screen of the given class that activity starts. */
    private static Intent startedScreen(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        assertTrue(JobHarness.settleUntil(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                found[0] = started;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The display-settings sheet, opened from the header menu's sheet. */
    private static View displaySettings(Activity viewer) {
        JobHarness.click(viewer, R.id.clickView);
        ShadowDialog.getLatestDialog().findViewById(R.id.llDisplaySetting).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.largeText).getRootView();
    }

    /** The extras the course screen's content list gives the viewer for a text (CourseItemClickListener2). */
    private static Intent textIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("conId", 413L).putExtra("contentType", "t")
                .putExtra("click_src", "Course Screen raise demand").putExtra("click_src_name", "Course")
                .putExtra("bundleId", 0).putExtra("isInfinity", false);
    }

    /** The save row of the sheet the header's menu opens. */
    private static View saveRow(Activity viewer) {
        JobHarness.click(viewer, R.id.clickView);
        return ShadowDialog.getLatestDialog().findViewById(R.id.llSave);
    }

    /** A rating of 401 left by another test (the server is shared) would stop the server asking Asha for feedback. */
    private static void dropAshasRatingOf401() {
        JobHarness.server.getStore().where("contentRatings", "contentId", "401").stream()
                .filter(row -> row.get("userId").getAsLong() == 101)
                .forEach(row -> JobHarness.server.getStore().table("contentRatings").remove(row.get("id").getAsLong()));
    }

    private static boolean savedByAsha(long contentId) {
        return JobHarness.server.getStore().where("savedItems", "userId", "101").stream()
                .anyMatch(row -> row.get("contentId").getAsLong() == contentId);
    }
}
