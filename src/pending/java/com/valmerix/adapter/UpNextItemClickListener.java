/*
 * Handles a tap on a course-content row. It logs the tap, gives courseDetails up to three
 * following items plus the adapter's infinity and bundle settings, and folds the current course id
 * into the recent-id list. When a notify item is given, it schedules reminders, adding a noon
 * alarm when the tapped row is a test. It then dispatches on content.getType(): 1 is documents,
 * videos or flashcards, 2 is tests, 3 is dynamic tests and 4 is live classes. In each of those, a
 * visible lock view with isRestricted false opens payment for result and bumps a persisted open
 * counter.
 */
package com.valmerix.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.databinding.StatusDialogBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class UpNextItemClickListener implements View.OnClickListener {
    /**
     * Index of the tapped row in adapter.items, used to find the items that follow it.
     */
    public final int position;
    /**
     * Receives the up-next items; the listener appends to the list it was given at construction.
     */
    public final ArrayList nextItems;
    /**
     * The item the reminders are about; null skips all reminder scheduling.
     */
    public final ContentItem2 notifyContent;
    public final ContentItem2 content;
    public final CourseContentAdapter adapter;
    /**
     * Supplies the lock views whose visibility decides between the payment screen and opening the
     * content.
     */
    public final CourseContentAdapter.ContentViewHolder viewHolder;

    public UpNextItemClickListener(CourseContentAdapter adapter, int position, ArrayList nextItems, ContentItem2 notifyContent, ContentItem2 content, CourseContentAdapter.ContentViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.nextItems = nextItems;
        this.notifyContent = notifyContent;
        this.content = content;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        adapter.analytics.logEvent("LearnScr_upNext_click", null);
        // Adds the three items after position only when all three exist, so it adds either three
        // or none; the second test is implied by the first. Example: with 10 items, position 6
        // passes (10 >= 10) and adds 7, 8 and 9, while position 7 fails (10 >= 11 is false).
        if (adapter.items.size() >= position + 4 && position <= adapter.items.size() - 3) {
            nextItems.add(adapter.items.get(position + 1));
            nextItems.add(adapter.items.get(position + 2));
            nextItems.add(adapter.items.get(position + 3));
        }
        // courseDetails gets these values before any screen below is started.
        adapter.courseDetails.setInfinity(adapter.isInfinity);
        adapter.courseDetails.setBundleId(adapter.bundleId);
        adapter.courseDetails.setNextItems(nextItems);

        // A null recent-id list is replaced with an empty one before the append.
        if (adapter.recentIds == null) adapter.recentIds = new ArrayList<>();
        adapter.recentIds.add(adapter.courseId);
        // A round trip through a LinkedHashSet drops repeats and keeps first-seen order, so an id
        // already present stays in its old slot: [a, b] plus a becomes [a, b, a], then [a, b].
        Set<String> set = new LinkedHashSet<>(adapter.recentIds);
        adapter.recentIds.clear();
        adapter.recentIds.addAll(set);
        ArrayList<String> arrayList;
        // arrayList keeps at most the last three ids: [a, b, c, d] gives i = 1 and [b, c, d]. With
        // fewer than three ids, all of them are copied.
        if (adapter.recentIds.size() >= 3) {
            int i = Math.max(adapter.recentIds.size() - 3, 0);
            List<String> stringArrayList = adapter.recentIds.subList(i, adapter.recentIds.size());
            arrayList = new ArrayList<>(stringArrayList);
        } else {
            arrayList = new ArrayList<>(adapter.recentIds);
        }
        if (notifyContent != null) {
            // Two reminders about notifyContent go through scheduleReminder with different delays
            // and the distinct ids 271 and 272.
            CourseContentAdapter.scheduleReminder(adapter, adapter.activity, 21600000, notifyContent, 271);
            CourseContentAdapter.scheduleReminder(adapter, adapter.activity, 86400000, notifyContent, 272);
            // The extra noon alarm depends on the tapped content being a test type (2 or 3), while
            // its wording and target activity come from notifyContent's type.
            if (content.getType() == 2 || content.getType() == 3) {
                int min = 1;
                int max = 10000;
                Random r = new Random();
                // nextInt(10000) yields 0 to 9999, so the id lands in 1 to 10000. It serves as
                // both the PendingIntent request code and the notification_id extra, so different
                // ids give separate alarms.
                int pendingMyNotificationId = r.nextInt(max) + min;
                Intent notificationIntent = new Intent(adapter.activity, MyNotificationPublisher.class);
                // Both test branches fill the same extras and differ only in the activity packed
                // under the intent key: TestInstructionsActivity for type 2, TestActivity for type
                // 3. For any other notifyContent type, only text and notification_id are set.
                if (notifyContent.getType() == 2) {
                    Intent intent = new Intent(adapter.activity, TestInstructionsActivity.class);
                    notificationIntent.putExtra("quizId", notifyContent.getQuizId());
                    notificationIntent.putExtra("courseId", adapter.baseCourseId);
                    notificationIntent.putExtra("intent", intent);
                    String title = "Did you test your " + adapter.hierarchy + " learning?";
                    notificationIntent.putExtra("title", title);
                    notificationIntent.putExtra("icon", R.drawable.test_noti);
                    notificationIntent.putExtra("offlineNotificationTypeID", "10728");
                    notificationIntent.putExtra("offlineNotificationName", " Notif_trig_cont_study_test_D2");
                } else if (notifyContent.getType() == 3) {
                    Intent intent = new Intent(adapter.activity, TestActivity.class);
                    notificationIntent.putExtra("quizId", notifyContent.getQuizId());
                    notificationIntent.putExtra("courseId", adapter.baseCourseId);
                    notificationIntent.putExtra("intent", intent);
                    String title = "Did you test your " + adapter.hierarchy + " learning?";
                    notificationIntent.putExtra("title", title);
                    notificationIntent.putExtra("icon", R.drawable.test_noti);
                    notificationIntent.putExtra("offlineNotificationTypeID", "10728");
                    notificationIntent.putExtra("offlineNotificationName", " Notif_trig_cont_study_test_D2");
                }

                String text = "Attempt " + notifyContent.getName();
                notificationIntent.putExtra("text", text);
                int ZERO_VALUE = MyNotificationPublisher.ZERO_VALUE;
                notificationIntent.putExtra("notification_id", pendingMyNotificationId);
                PendingIntent pendingNotificationIntent = null;
                // FLAG_IMMUTABLE exists from API 23, and from API 31 a PendingIntent must state
                // its mutability, so the flag is added whenever the platform has it.
                if (Build.VERSION.SDK_INT >= 23) {
                    pendingNotificationIntent = PendingIntent.getBroadcast(adapter.activity, pendingMyNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else
                    pendingNotificationIntent = PendingIntent.getBroadcast(adapter.activity, pendingMyNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // getSystemService may return null; the direct setExact paths check for this
                // before using the manager.
                AlarmManager alarmManager = (AlarmManager) adapter.activity.getSystemService(Context.ALARM_SERVICE);
                // Tomorrow at noon
                Calendar today = Calendar.getInstance();
                // A day is added before the hour is set, so a tap at 23:30 still targets the next
                // day's noon. Seconds and milliseconds keep their values from the moment of the
                // tap.
                today.add(Calendar.DAY_OF_YEAR, 1);
                today.set(Calendar.HOUR_OF_DAY, 12);
                today.set(Calendar.MINUTE, 0);

                // From API 31, exact alarms need permission, so setExact is used there only when
                // canScheduleExactAlarms allows it. Cancelling first drops any alarm already set
                // for an equal PendingIntent. Type 0 is RTC_WAKEUP, which matches the wall-clock
                // millis from the Calendar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                        { alarmManager.cancel(pendingNotificationIntent); alarmManager.setExact(0, today.getTimeInMillis(), pendingNotificationIntent); }
                    } else
                        androidx.compose.foundation.X.o(alarmManager, pendingNotificationIntent, today, 0, pendingNotificationIntent);
                } else if (alarmManager != null) {
                    { alarmManager.cancel(pendingNotificationIntent); alarmManager.setExact(0, today.getTimeInMillis(), pendingNotificationIntent); }
                }
            }
        }
        // Type 1 is plain content. A visible lockedView sends the user to payment, unless
        // isRestricted is true, in which case the content opens as if unlocked.
        if (content.getType() == 1) {
            if (viewHolder.lockedView.getVisibility() == View.VISIBLE && !adapter.isRestricted) {
                adapter.analytics.logEvent("App_unlock_content_click", null);
                // The counter is reloaded from prefs before the increment below, so the stored
                // value, not the adapter's copy, is the base; apply writes it back asynchronously.
                // Types 2 to 4 repeat this pattern.
                adapter.infinityOpenCount = adapter.prefs.getInt("infinityOpenCount", 0);
                CommonUtil.Companion.logInfinityScreenView(adapter.activity, "Paid Content");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", adapter.baseCourseId);
                bundle.putString("catId", adapter.catId);
                bundle.putString("catName", adapter.catName);
                bundle.putString("source", "Paid Content");
                bundle.putInt("bundleId", adapter.bundleId);
                bundle.putBoolean("isInfinity", adapter.isInfinity);
                // The id carries a did= prefix with the content id, while the test paths below use
                // qid= with the quiz id.
                bundle.putString("id", "did=" + content.getContentId());
                // The loader text follows contentType, ignoring case: p or t reads as a document,
                // f as a flashcard, and any other value as a video.
                if (content.getContentType().equalsIgnoreCase("p") || content.getContentType().equalsIgnoreCase("t")) {
                    bundle.putString("loader", "Locked Document \nPart of ValmeRix Infinity Package");
                } else if (content.getContentType().equalsIgnoreCase("f")) {
                    bundle.putString("loader", "Locked Flashcard \nPart of ValmeRix Infinity Package");
                } else {
                    bundle.putString("loader", "Locked Video \nPart of ValmeRix Infinity Package");
                }
                Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                // The result comes back to adapter.activity under request code 200.
                adapter.activity.startActivityForResult(intent, 200);
                adapter.infinityOpenCount++;
                adapter.prefs.edit().putInt("infinityOpenCount", adapter.infinityOpenCount).apply();
            } else {
                // On the opening path, content is marked viewed before analytics and launch. For
                // the event, c or v counts as video, f as flashcard, and anything else as
                // document.
                content.markViewed();
                if (content.getContentType().equalsIgnoreCase("c") || content.getContentType().equalsIgnoreCase("v")) {
                    adapter.analytics.logEvent("Course_Screen_Video_Click", null);
                } else if (content.getContentType().equalsIgnoreCase("f")) {
                    adapter.analytics.logEvent("Course_Screen_FlashCard_Click", null);
                } else {
                    adapter.analytics.logEvent("Course_Screen_Document_Click", null);
                }
                // Flashcards get their own activity, with the id passed as a string. Everything
                // else shares one bundle, which goes to ContentDisplayActivity for v or c and to
                // DocViewerActivity otherwise.
                if (content.getContentType().equalsIgnoreCase("f")) {
                    Intent intent = new Intent(adapter.activity, FlashCardActivityNew.class);
                    intent.putExtra("content_ID", String.valueOf(content.getContentId()));
                    intent.putExtra("courseId", adapter.baseCourseId);
                    intent.putExtra("TITLE", content.getName());
                    intent.putExtra("DURATION", content.getDuration());
                    adapter.activity.startActivity(intent);
                } else {
                    Bundle bundleDoc = new Bundle();
                    bundleDoc.putInt("position", -1);
                    bundleDoc.putLong("conId", content.getContentId());
                    bundleDoc.putBoolean("isCalledFromCourse", true);
                    bundleDoc.putString("contentType", content.getContentType());
                    bundleDoc.putString("hierarchy", adapter.hierarchy);
                    // pageNo reuses the content's duration value.
                    bundleDoc.putString("pageNo", content.getDuration());
                    bundleDoc.putString("click_src", adapter.clickSrc);
                    bundleDoc.putString("click_src_name", "Course");
                    bundleDoc.putString("catName", adapter.catName);
                    bundleDoc.putInt("bundleId", adapter.bundleId);
                    bundleDoc.putInt("sourceType", 2);
                    bundleDoc.putString("sourceId", adapter.courseId);
                    bundleDoc.putString("baseCourseId", adapter.baseCourseId);
                    Intent intentDoc = new Intent(adapter.activity, DocViewerActivity.class);
                    if (content.getContentType().equalsIgnoreCase("v") || content.getContentType().equalsIgnoreCase("c")) {
                        intentDoc = new Intent(adapter.activity, ContentDisplayActivity.class);
                    }

                    intentDoc.putExtras(bundleDoc);
                    adapter.activity.startActivity(intentDoc);
                    CommonUtil.Companion.logDocOrVideoView(adapter.activity, adapter.clickSrc, content.getContentType());
                }
            }
        } else if (content.getType() == 2) {
            // Type 2 is a test. Its locked path mirrors type 1 but uses qid= with the quiz id and
            // a fixed loader text, and it logs no unlock event of its own.
            if (viewHolder.lockedView.getVisibility() == View.VISIBLE && !adapter.isRestricted) {
                adapter.infinityOpenCount = adapter.prefs.getInt("infinityOpenCount", 0);

                CommonUtil.Companion.logInfinityScreenView(adapter.activity, "Paid Test");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", adapter.baseCourseId);
                bundle.putString("catId", adapter.catId);
                bundle.putString("catName", adapter.catName);
                bundle.putString("source", "Paid Test");
                bundle.putString("loader", "Locked Test \nPart of ValmeRix Infinity Package");
                bundle.putInt("bundleId", adapter.bundleId);
                bundle.putBoolean("isInfinity", adapter.isInfinity);
                bundle.putString("id", "qid=" + content.getQuizId());
                Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                adapter.activity.startActivityForResult(intent, 200);
                adapter.infinityOpenCount++;
                adapter.prefs.edit().putInt("infinityOpenCount", adapter.infinityOpenCount).apply();
            } else {
                // The practice event needs both isPracticeTest and a time-limit string of exactly
                // 518400. Every other test, including a practice test with a different limit, logs
                // the one-time event.
                if ((content.isPracticeTest() && content.getTimeLimit().equals("518400"))) {
                    adapter.analytics.logEvent("Course_Screen_Prctice_Test_Click", null);
                } else {
                    adapter.analytics.logEvent("Course_Screen_OneTime_Test_Click", null);
                }
                // One-time and practice tests show a bottom sheet instead of starting the test.
                // Its two labels get listeners for attempting again and for viewing the result.
                // Category id and name come from default prefs, each defaulting to "0".
                if (content.isOneTime() || content.isPracticeTest()) {
                    SharedPreferences pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(adapter.activity);
                    String mCatId = pref.getString("catId", "0");
                    String mCatName = pref.getString("catName", "0");
                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(adapter.activity, R.style.AppBottomSheetDialogTheme3);
                    StatusDialogBinding sheetBinding = StatusDialogBinding.inflateAttemptAgain(LayoutInflater.from(adapter.activity));
                    mBottomSheetDialog.setContentView((RelativeLayout) sheetBinding.root);
                    // With isRestricted set, all drawables on the attempt label are cleared.
                    if (adapter.isRestricted) {
                        ((TextView) sheetBinding.loadingText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    ((TextView) sheetBinding.loadingText).setOnClickListener(new AttemptClickListener(adapter, mBottomSheetDialog, content, mCatId, mCatName));

                    ((TextView) sheetBinding.quoteText).setOnClickListener(new TestResultClickListener(adapter, mBottomSheetDialog, content));

                    // The sheet is shown only while the activity is neither finishing nor
                    // destroyed. Any exception from show is caught and ignored, so the tap then
                    // ends without a sheet.
                    try {
                        if (!adapter.activity.isFinishing() && !adapter.activity.isDestroyed()) {
                            mBottomSheetDialog.show();
                        }
                    } catch (Exception er) {
                    }
                } else {
                    // All other tests go straight to the instructions screen with an empty
                    // quizGuid.
                    Intent intent = new Intent(adapter.activity, TestInstructionsActivity.class);
                    intent.putExtra("quizId", content.getQuizId());
                    intent.putExtra("quizGuid", "");
                    intent.putExtra("courseId", adapter.baseCourseId);
                    intent.putExtra("subCourseId", adapter.courseId);
                    intent.putExtra("position", -1);
                    intent.putExtra("sourceType", 2);
                    intent.putExtra("sourceId", adapter.courseId);
                    adapter.activity.startActivity(intent);
                }
                // Logged for both unlocked test paths, tagged with the activity's simple class
                // name.
                CommonUtil.Companion.logTestClick(adapter.activity, adapter.activity.getClass().getSimpleName());
            }
        } else if (content.getType() == 3) {
            // Type 3 is a dynamic test, gated by lockedDynamicView instead. Both of its paths log
            // the same dynamic-test event, with contentType as Type.
            if (viewHolder.lockedDynamicView.getVisibility() == View.VISIBLE && !adapter.isRestricted) {
                adapter.infinityOpenCount = adapter.prefs.getInt("infinityOpenCount", 0);
                Bundle bundle = new Bundle();
                bundle.putString("Type", content.getContentType());
                adapter.analytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle);
                CommonUtil.Companion.logInfinityScreenView(adapter.activity, "Paid Test");

                Bundle bundle1 = new Bundle();
                bundle1.putString("courseId", adapter.baseCourseId);
                bundle1.putString("catId", adapter.catId);
                bundle1.putString("catName", adapter.catName);
                bundle1.putString("source", "Paid Test");
                bundle1.putString("loader", "Locked Dynamic Test \nPart of ValmeRix Infinity Package");
                bundle1.putInt("bundleId", adapter.bundleId);
                bundle1.putBoolean("isInfinity", adapter.isInfinity);
                bundle1.putString("id", "qid=" + content.getQuizId());
                Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle1);
                adapter.activity.startActivityForResult(intent, 200);
                adapter.infinityOpenCount++;
                adapter.prefs.edit().putInt("infinityOpenCount", adapter.infinityOpenCount).apply();
            } else {
                int level = 0;
                // Here contentType holds the difficulty: Easy is 1, Medium 2 and Hard 3, matched
                // case-sensitively. Any other string leaves 0, and a null string makes the switch
                // throw NullPointerException.
                switch (content.getContentType()) {
                    case "Medium":
                        level = 2;
                        break;
                    case "Easy":
                        level = 1;
                        break;
                    case "Hard":
                        level = 3;
                        break;
                }

                Bundle bundle = new Bundle();
                bundle.putString("Type", content.getContentType());
                adapter.analytics.logEvent("SubCourseScr_content_dynamic_test_click", bundle);

                Intent intent = new Intent(adapter.activity, TestActivity.class);
                intent.putExtra("courseId", adapter.baseCourseId);
                intent.putExtra("subCourseId", adapter.courseId);
                // The question count arrives as a string; parseInt turns "25" into 25 and throws
                // NumberFormatException on anything that is not an integer.
                intent.putExtra("count", Integer.parseInt(content.getQuestionCount()));
                intent.putExtra("name", adapter.hierarchy);
                intent.putExtra("quesLevel", level);
                adapter.activity.startActivity(intent);
            }
        } else if (content.getType() == 4) {
            // Type 4 is a live class, and only its locked case acts here. An unlocked live row
            // ends after the shared steps above, as does any type outside 1 to 4.
            if (viewHolder.lockedLiveView.getVisibility() == View.VISIBLE && !adapter.isRestricted) {
                adapter.infinityOpenCount = adapter.prefs.getInt("infinityOpenCount", 0);
                CommonUtil.Companion.logInfinityScreenView(adapter.activity, "Paid Content");
                Bundle bundle = new Bundle();
                bundle.putString("courseId", adapter.baseCourseId);
                bundle.putString("catId", adapter.catId);
                bundle.putString("catName", adapter.catName);
                bundle.putString("source", "Paid Content");
                bundle.putInt("bundleId", adapter.bundleId);
                bundle.putBoolean("isInfinity", adapter.isInfinity);
                bundle.putString("id", "did=" + content.getContentId());
                bundle.putString("loader", "Locked Live class \nPart of ValmeRix Infinity Package");
                Intent intent = new Intent(adapter.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle);
                adapter.activity.startActivityForResult(intent, 200);
                adapter.infinityOpenCount++;
                adapter.prefs.edit().putInt("infinityOpenCount", adapter.infinityOpenCount).apply();
            }
        }
    }
}
