/*
 * Turns a server list of key/value demo events into a DemoSettings object, saves it, and then
 * moves the OTP screen on. onNext copies the value of each recognised key into the matching setter
 * and saves only when the list has entries. onError skips the settings. Both paths then cancel the
 * login reminder and post an OtpNavigationTask 500 ms later, so the screen moves on whether the
 * request succeeds or fails. The Handler is created on the calling thread, so these callbacks must
 * arrive on a thread with a Looper, such as the main thread.
 */
package com.valmerix.activity;

import android.os.Handler;

import com.valmerix.datamodels.DemoEventResponse;
import com.valmerix.datamodels.DemoSettings;
import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observes a single DemoEventResponse. The OTPInputActivity passed in is the context for saving
 * settings, the target of the reminder cancel and the screen that is navigated away from.
 */
public final class DemoReportObserver implements Observer<DemoEventResponse> {
    /**
     * The same activity instance is used in both onNext and onError, so both outcomes act on one
     * screen.
     */
    public final OTPInputActivity activity;

    public DemoReportObserver(OTPInputActivity oTPInputActivity) {
        this.activity = oTPInputActivity;
    }

    /**
     * Nothing is needed here, because onNext or onError has already posted the navigation.
     */
    @Override
    public final void onComplete() {
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onNext(DemoEventResponse demoEventResponse) {
        // A null or empty event list skips building settings, and nothing is saved. Control then
        // goes straight to the reminder cancel and navigation below.
        if (demoEventResponse.getEvents() != null && demoEventResponse.getEvents().size() != 0) {
            // A new object is built for every response, and only the fields whose keys appear in
            // this list are set on it.
            DemoSettings demoSettings = new DemoSettings();
            // Events are read by index on every comparison. Order matters only for duplicate keys,
            // where the later value overwrites the earlier one. For example, two "demoUpvote"
            // entries with values a and then b leave b.
            for (int i = 0; i < demoEventResponse.getEvents().size(); i++) {
                // Keys match case-insensitively, so "DEMOREPORT" and "demoReport" both set the
                // report value. getKey() is dereferenced, so every event needs a non-null key. A
                // key that matches none of the names below changes nothing.
                if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoReport")) {
                    demoSettings.setDemoReport(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoHaveDoubt")) {
                    demoSettings.setDemoHaveDoubt(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoAnswer")) {
                    demoSettings.setDemoAnswer(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoContacts")) {
                    demoSettings.setDemoContacts(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoContactChat")) {
                    demoSettings.setDemoContactChat(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoCourseContent")) {
                    demoSettings.setDemoCourseContent(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoImproveCourse")) {
                    demoSettings.setDemoImproveCourse(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoLeaveCourse")) {
                    demoSettings.setDemoLeaveCourse(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoWriteUp")) {
                    demoSettings.setDemoWriteUp(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoForumRules")) {
                    demoSettings.setDemoForumRules(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSearchContent")) {
                    demoSettings.setDemoSearchContent(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSearchCourse")) {
                    demoSettings.setDemoSearchCourse(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSearchTest")) {
                    demoSettings.setDemoSearchTest(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSearchPeople")) {
                    demoSettings.setDemoSearchPeople(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSubCourse")) {
                    demoSettings.setDemoSubCourse(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSubCourseAll")) {
                    demoSettings.setDemoSubCourseAll(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSubCourseVideo")) {
                    demoSettings.setDemoSubCourseVideo(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSubCourseDocs")) {
                    demoSettings.setDemoSubCourseDocs(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoSubCourseTests")) {
                    demoSettings.setDemoSubCourseTests(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoUpvote")) {
                    demoSettings.setDemoUpvote(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoStudyGroup")) {
                    demoSettings.setDemoStudyGroup(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoInvite")) {
                    demoSettings.setDemoInvite(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoRecentlyViewed")) {
                    demoSettings.setDemoRecentlyViewed(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoEnrolledCourses")) {
                    demoSettings.setDemoEnrolledCourses(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoRecommendedCourses")) {
                    demoSettings.setDemoRecommendedCourses(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoTrendingTests")) {
                    demoSettings.setDemoTrendingTests(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoRecentContent")) {
                    demoSettings.setDemoRecentContent(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoLeaveLearn")) {
                    demoSettings.setDemoLeaveLearn(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoDynamicTest")) {
                    demoSettings.setDemoDynamicTest(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoLearnTab")) {
                    demoSettings.setDemoLearnTab(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoDiscussTab")) {
                    demoSettings.setDemoDiscussTab(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoProfileTab")) {
                    demoSettings.setDemoProfileTab(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("demoPhoneRotate")) {
                    demoSettings.setDemoPhoneRotate(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationReadDoc")) {
                    demoSettings.setUserActivationReadDoc(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationAttemptTest")) {
                    demoSettings.setUserActivationAttemptTest(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationWatchVideo")) {
                    demoSettings.setUserActivationWatchVideo(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationDynamicTest")) {
                    demoSettings.setUserActivationDynamicTest(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationExploreCourse")) {
                    demoSettings.setUserActivationExploreCourse(demoEventResponse.getEvents().get(i).getValue());
                } else if (demoEventResponse.getEvents().get(i).getKey().equalsIgnoreCase("userActivationComplete")) {
                    // The chain has no final else, so any key after this point that matched
                    // nothing is skipped without a log or an error.
                    demoSettings.setUserActivationComplete(demoEventResponse.getEvents().get(i).getValue());
                }
            }
            // The object is saved once, after the loop, so it is written only after every event
            // has been applied.
            demoSettings.saveSettings(this.activity);
        }
        int i2 = OTPInputActivity.ZERO;
        // onError repeats the same three steps, so success and failure leave the OTP screen the
        // same way.
        OTPInputActivity activity = this.activity;
        CommonUtil.companion.getClass();
        // Cancels the pending login reminder for this activity before the navigation is scheduled.
        CommonUtil.Companion.cancelLoginReminder(activity);
        // The 500 ms delay lets this callback return before OtpNavigationTask runs on the current
        // thread's Looper.
        new Handler().postDelayed(new OtpNavigationTask(activity), 500);
    }

    /**
     * A failed request still moves the screen on. Only the demo settings go without an update.
     */
    @Override
    public final void onError(Throwable th) {
        int i = OTPInputActivity.ZERO;
        OTPInputActivity activity = this.activity;
        CommonUtil.companion.getClass();
        CommonUtil.Companion.cancelLoginReminder(activity);
        // Uses the same 500 ms delay as onNext, so success and failure reach the next step after
        // the same pause.
        new Handler().postDelayed(new OtpNavigationTask(activity), 500);
    }
}
