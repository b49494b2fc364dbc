package com.valmerix.rules;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseActivity;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.NotificationHandlerActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.adapter.NotificationAdapter;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.Notification2;
import com.valmerix.home.HomeActivity;
import com.valmerix.jobs.JobHarness;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.ui.activities.MyPurchasesActivityK;
import com.valmerix.util.NotificationSyncCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a tapped push notification picks its screen (NotificationHandlerActivity: the payload's type, its content link
 * and url), what a tap without a payload, a dismissal or an unreadable type does, and how a notification row of the list
 * names its users and action (NotificationAdapter), and which reminders shown a finished upload clears
 * (NotificationSyncCallback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationRulesTest {

    static {
        JobHarness.server.getBaseUrl(); // the clicks the handler reports go to the stub server on this machine
    }

    /** Taps a notification with the given action and payload; the screens the handler starts, in order. */
    private static List<Intent> tap(String action, String payload) {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationHandlerActivity.class)
                .setAction(action).putExtra("notification_id", 7);
        if (payload != null) tap.putExtra("notification_string", payload);
        Activity handler = Robolectric.buildActivity(NotificationHandlerActivity.class, tap).setup().get();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(handler).getNextStartedActivity()) != null; ) started.add(next);
        return started;
    }

    /** The screen a content tap opens past the home screen (started first while the app is in the background). */
    private static Intent target(String payload) {
        List<Intent> started = tap("notification_action_content", payload);
        for (Intent intent : started) {
            if (!HomeActivity.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void aContentTapOpensTheScreenOfItsType() {
        // Type 1 (rated content): the link's last letter is the content type; videos ("v", "c") open the player.
        Intent video = target("{\"NotificationTypeValue\":\"1\",\"ContentGuid\":\"55\",\"ContentLink\":\"https://app.example/c/55_v\"}");
        assertEquals(ContentDisplayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("55_v", video.getStringExtra("guidWithType"));
        assertEquals("v", video.getStringExtra("contentType"));
        Intent doc = target("{\"NotificationTypeValue\":\"1\",\"ContentGuid\":\"56\",\"ContentLink\":\"https://app.example/c/56_p\"}");
        assertEquals(DocViewerActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("56_p", doc.getStringExtra("guidWithType"));
        // Forum types open the question; a guid of "0" puts no forum_id.
        Intent answer = target("{\"NotificationTypeValue\":\"20\",\"ContentGuid\":\"77\"}");
        assertEquals(QuestionActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("77", answer.getStringExtra("forum_id"));
        Intent asked = target("{\"NotificationTypeValue\":\"18\",\"ContentGuid\":\"0\"}");
        assertEquals(QuestionActivity.class.getName(), asked.getComponent().getClassName());
        assertFalse(asked.hasExtra("forum_id"));
        // Enrolled-course types share the course screen, the guid as its id.
        Intent course = target("{\"NotificationTypeValue\":\"9\",\"ContentGuid\":\"201\"}");
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("201", course.getStringExtra("courseId"));
    }

    @Test
    public void aUrlTapOpensTheChapterOrTheCourseOfItsPath() {
        // Type 48: /courses/<id>_<name>?chapter=<c> opens the chapter under the course id before the "_".
        Intent chapter = target("{\"NotificationTypeValue\":\"48\",\"url\":\"https://app.example/courses/123_Physics?chapter=45\"}");
        assertEquals(SubCourseActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("45", chapter.getStringExtra("courseId"));
        assertEquals("123", chapter.getStringExtra("baseCourseId"));
        assertFalse(chapter.hasExtra("isSubTopic"));
        // Any other type: a member's welcome opens the purchases, whatever the url.
        Intent member = target("{\"NotificationTypeValue\":\"60\",\"NotificationTypeName\":\"NowInfinityMember\",\"url\":\"https://app.example/courses/9_x?chapter=1\"}");
        assertEquals(MyPurchasesActivityK.class.getName(), member.getComponent().getClassName());
        // Another type with no url resolves no screen.
        assertNull(target("{\"NotificationTypeValue\":\"60\"}"));
    }

    @Test
    public void aTapWithoutPayloadOpensHomeAndADismissalOrUnreadableTypeOpensNothing() {
        List<Intent> noPayload = tap("notification_action_content", null);
        assertEquals(1, noPayload.size());
        assertEquals(HomeActivity.class.getName(), noPayload.get(0).getComponent().getClassName());
        // A type that is not a number ends the handling before anything is started.
        assertTrue(tap("notification_action_content", "{\"NotificationTypeValue\":\"x9\",\"ContentGuid\":\"201\"}").isEmpty());
        // A dismissal starts nothing and clears the stored payload.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("notification_string", "{\"NotificationTypeValue\":\"9\"}").commit();
        assertTrue(tap("notification_action_delete", "{\"NotificationTypeValue\":\"9\",\"ContentGuid\":\"201\"}").isEmpty());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("notification_string", null));
        // Without an action the tap is not handled at all.
        assertTrue(tap(null, "{\"NotificationTypeValue\":\"9\",\"ContentGuid\":\"201\"}").isEmpty());
    }

    /** A tap whose type can't be read, or whose button link opens no screen, closes the handler rather than leaving it up. */
    @Test
    public void aTapThatOpensNothingClosesTheHandler() {
        Intent unreadable = new Intent(RuntimeEnvironment.getApplication(), NotificationHandlerActivity.class)
                .setAction("notification_action_content").putExtra("notification_id", 7)
                .putExtra("notification_string", "{\"NotificationTypeValue\":\"x9\",\"ContentGuid\":\"201\"}");
        assertTrue(Robolectric.buildActivity(NotificationHandlerActivity.class, unreadable).setup().get().isFinishing());
        Intent button = new Intent(unreadable).setAction("notification_action_button")
                .putExtra("notification_string", "{\"NotificationTypeValue\":\"9\",\"ContentGuid\":\"201\"}")
                .putExtra("notification_button_link_1", "mailto:support@app.example");
        assertTrue(Robolectric.buildActivity(NotificationHandlerActivity.class, button).setup().get().isFinishing());
    }

    /** The list row a notification binds to. */
    private static NotificationAdapter.NotificationViewHolder row(Notification2 n) {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        NotificationAdapter adapter = new NotificationAdapter(null, new ArrayList<>(Arrays.asList(n)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return (NotificationAdapter.NotificationViewHolder) holder;
    }

    private static String text(int type, String userNames, String title, String contentType, String description) {
        Notification2 n = new Notification2(title, description, null, 0);
        n.type = type;
        n.userNames = userNames;
        n.contentType = contentType;
        return row(n).titleAndAction.getText().toString();
    }

    @Test
    public void aRowNamesTwoUsersAndCountsTheOthers() {
        assertEquals("ravi started following you", text(4, "ravi", "", null, null));
        assertEquals("Ravi & Meera answered your question \"Why accrual?\"", text(20, "ravi,meera", "Why accrual?", null, null));
        assertEquals("Ravi, Meera & 1 other upvoted your answer", text(22, "ravi,meera,kiran", null, null, null));
        assertEquals("Ravi, Meera & 2 others asked a question \"Depreciation?\"", text(18, "ravi,meera,kiran,dev", "Depreciation?", null, null));
        // Rated content: no content type counts as a document.
        assertEquals("ravi rated this document \"Ledger\"", text(1, "ravi", "Ledger", "", null));
        assertEquals("ravi rated this video \"Ledger\"", text(1, "ravi", "Ledger", "v", null));
        // Fixed headings drop the names; other types show the title in bold over the description.
        assertEquals("Trending Question\n\"Why accrual?\"", text(43, "ravi", "Why accrual?", null, null));
        assertEquals("Exam tips\nRead this first", text(99, "ravi", "Exam tips", null, "Read this first"));
        assertEquals("Read this first", text(99, null, null, null, "Read this first"));
    }

    @Test
    public void aRowCapsItsTextToFourLinesAndShowsAppUpdatesApart() {
        Notification2 plain = new Notification2("Exam tips", "Read this", null, 0);
        plain.type = 99;
        assertEquals(4, row(plain).titleAndAction.getMaxLines());
        Notification2 welcome = new Notification2("Welcome to ValmeRix! Start here", "Read this", null, 0);
        welcome.type = 99;
        assertEquals(Integer.MAX_VALUE, row(welcome).titleAndAction.getMaxLines());
        Notification2 update = new Notification2("App_updated", "New version", null, 0);
        update.type = 99;
        NotificationAdapter.NotificationViewHolder updated = row(update);
        assertEquals(View.GONE, updated.notificationContainer.getVisibility());
        assertEquals(View.VISIBLE, updated.whatsNewLayout.getVisibility());
        Notification2 undated = new Notification2("Exam tips", "Read this", null, 0);
        TextView date = row(undated).dateView;
        assertEquals(View.GONE, date.getVisibility());
    }

    /** The upload of the reminders shown clears only the ones it sent: one queued while it was in flight stays queued. */
    @Test
    public void aReminderQueuedDuringTheUploadStaysQueued() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String sent = "{\"notificationTypeID\":\"3148\",\"notificationName\":\"OLN_Got_10_minutes\",\"catId\":\"11\",\"currentDate\":\"01-05-2025\"}";
        String queued = "{\"notificationTypeID\":\"3178\",\"notificationName\":\"OLN_Launch_Offer\",\"catId\":\"11\",\"currentDate\":\"01-05-2025\"}";
        preferences.edit().putString("notification_list", "[" + sent + "," + queued + "]").apply();
        CommonParams params = new CommonParams(new CommonParams.Builder().put("[" + sent + "]", "jsonData"));
        new NotificationSyncCallback(preferences, RuntimeEnvironment.getApplication(), params)
                .onResponse(null, Response.success(new FeedbackResponse()));
        assertEquals("[" + queued + "]", preferences.getString("notification_list", "[]"));
    }
}
