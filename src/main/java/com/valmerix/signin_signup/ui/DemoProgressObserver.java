/*
 * Turns a server list of demo and user-activation flags into a DemoSettings object and saves it
 * through the activity. Each event's key is compared case-insensitively against a fixed set of
 * names, and its value goes to the matching setter; keys that match none are skipped. When
 * reportErrors is true, the observer calls SliderActivity.onDemoSettingsLoaded after the response
 * is handled, whether the request succeeded or failed, so the activity can continue its flow
 * either way.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.DemoEventResponse;
import com.valmerix.datamodels.DemoSettings;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public final class DemoProgressObserver implements Observer<DemoEventResponse> {
  /**
   * Gates the SliderActivity.onDemoSettingsLoaded callback in both onNext and onError; when false,
   * the observer only saves settings and never calls back.
   */
  public final boolean reportErrors;
  public final SliderActivity activity;

  public DemoProgressObserver(SliderActivity activity, boolean reportErrors) {
    this.activity = activity;
    this.reportErrors = reportErrors;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(DemoEventResponse demoEventResponse) {
    // A null or empty event list skips building and saving entirely, but the callback below still
    // runs.
    if (demoEventResponse.getEvents() != null && demoEventResponse.getEvents().size() != 0) {
      ArrayList<DemoEventResponse.DemoEvent> logList = demoEventResponse.getEvents();
      // Built fresh for each response; only keys present in this response are set on it here.
      DemoSettings settings = new DemoSettings();

      // If a key appears twice, the later event's value wins because its setter runs again. For
      // example, key "DemoReport" matches "demoReport" through equalsIgnoreCase and sets
      // demoReport.
      for (DemoEventResponse.DemoEvent event : logList) {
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
      // Saved only after every event has been applied, so saveSettings receives all values from
      // this response at once.
      settings.saveSettings(activity);
    }

    // Runs after the save, so the callback fires only once this response has been stored, or
    // skipped when it was empty.
    if (reportErrors) {
      SliderActivity.onDemoSettingsLoaded(activity);
    }
  }

  @Override
  public void onError(Throwable e) {
    // Same callback as in onNext, so the activity moves on even when the request fails; the error
    // itself is discarded.
    if (reportErrors) {
      SliderActivity.onDemoSettingsLoaded(activity);
    }
  }

  @Override
  public void onComplete() {
  }
}
