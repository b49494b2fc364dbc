/*
 * Turns a demo-event response into a DemoSettings object and saves it, then animates
 * LoginActivity's login buttons. onNext maps each recognised event key onto the matching setter of
 * a fresh DemoSettings and persists the result with the activity as context. Whether the response
 * has events, has none or fails through onError, the button animation still runs, so login
 * continues regardless of the demo settings.
 */
package com.valmerix.signin_signup.ui;

import java.util.ArrayList;

import com.valmerix.datamodels.DemoEventResponse;
import com.valmerix.datamodels.DemoSettings;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LoginDemoObserver implements Observer {
    public final LoginActivity activity;

    public LoginDemoObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {
        // On failure no settings are built or saved, but the login buttons are still animated,
        // just as after a successful response.
        activity.animateLoginButtons();
    }

    @Override
    public final void onNext(Object object) {
        // The emitted item must be a DemoEventResponse, or this cast throws ClassCastException.
        DemoEventResponse response = (DemoEventResponse) object;
        // A null or empty events list skips building and saving entirely, and control falls
        // through to the button animation.
        if (response.getEvents() != null && response.getEvents().size() != 0) {
            ArrayList<DemoEventResponse.DemoEvent> events = response.getEvents();
            // A fresh DemoSettings is built on each response. Fields for keys missing from the
            // response keep whatever a new DemoSettings holds, not values saved before.
            DemoSettings settings = new DemoSettings();
            // Each event runs down the chain until one key matches. Later events are not blocked
            // by earlier matches, so if a key appears twice, the later event's value is the one
            // saved.
            for (DemoEventResponse.DemoEvent event : events) {
                // Matching is case-insensitive and covers the whole key. For example, "DEMOREPORT"
                // with value v sets demoReport to v. Each event's key must be non-null, since
                // equalsIgnoreCase is called on it.
                if (event.getKey().equalsIgnoreCase("demoReport")) {
                    settings.setDemoReport(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoHaveDoubt")) {
                    settings.setDemoHaveDoubt(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoAnswer")) {
                    settings.setDemoAnswer(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoContacts")) {
                    settings.setDemoContacts(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoContactChat")) {
                    settings.setDemoContactChat(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoCourseContent")) {
                    settings.setDemoCourseContent(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoImproveCourse")) {
                    settings.setDemoImproveCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoLeaveCourse")) {
                    settings.setDemoLeaveCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoWriteUp")) {
                    settings.setDemoWriteUp(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoForumRules")) {
                    settings.setDemoForumRules(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSearchContent")) {
                    settings.setDemoSearchContent(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSearchCourse")) {
                    settings.setDemoSearchCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSearchTest")) {
                    settings.setDemoSearchTest(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSearchPeople")) {
                    settings.setDemoSearchPeople(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSubCourse")) {
                    settings.setDemoSubCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSubCourseAll")) {
                    settings.setDemoSubCourseAll(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSubCourseVideo")) {
                    settings.setDemoSubCourseVideo(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSubCourseDocs")) {
                    settings.setDemoSubCourseDocs(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoSubCourseTests")) {
                    settings.setDemoSubCourseTests(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoUpvote")) {
                    settings.setDemoUpvote(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoStudyGroup")) {
                    settings.setDemoStudyGroup(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoInvite")) {
                    settings.setDemoInvite(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoRecentlyViewed")) {
                    settings.setDemoRecentlyViewed(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoEnrolledCourses")) {
                    settings.setDemoEnrolledCourses(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoRecommendedCourses")) {
                    settings.setDemoRecommendedCourses(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoTrendingTests")) {
                    settings.setDemoTrendingTests(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoRecentContent")) {
                    settings.setDemoRecentContent(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoLeaveLearn")) {
                    settings.setDemoLeaveLearn(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoDynamicTest")) {
                    settings.setDemoDynamicTest(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoLearnTab")) {
                    settings.setDemoLearnTab(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoDiscussTab")) {
                    settings.setDemoDiscussTab(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoProfileTab")) {
                    settings.setDemoProfileTab(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("demoPhoneRotate")) {
                    settings.setDemoPhoneRotate(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationReadDoc")) {
                    settings.setUserActivationReadDoc(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationAttemptTest")) {
                    settings.setUserActivationAttemptTest(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationWatchVideo")) {
                    settings.setUserActivationWatchVideo(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationDynamicTest")) {
                    settings.setUserActivationDynamicTest(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationExploreCourse")) {
                    settings.setUserActivationExploreCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationCourse")) {
                    settings.setUserActivationCourse(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("userActivationComplete")) {
                    settings.setUserActivationComplete(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("hasOpenedEditProfile")) {
                    settings.setHasOpenedEditProfile(event.getValue());
                } else if (event.getKey().equalsIgnoreCase("dontAskRating")) {
                    settings.setDontAskRating(event.getValue());
                }
            }
            // Saving happens once, after every event has been applied, so all recognised keys from
            // one response are persisted together.
            settings.saveSettings(activity);
        }

        // Runs after both a successful save and a response with no events, so the buttons animate
        // on every emitted item.
        activity.animateLoginButtons();
    }

    @Override
    public final void onSubscribe(Disposable d) {}
}
