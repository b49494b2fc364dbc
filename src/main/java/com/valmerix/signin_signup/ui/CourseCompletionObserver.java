/*
 * Serializes each emitted course-completion list to JSON with Gson and stores it in the activity's
 * shared preferences under "course_completion_perc", replacing the prior value. Subscription,
 * errors and completion are ignored, so a failed load leaves the previously stored string in
 * place.
 */
package com.valmerix.signin_signup.ui;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public final class CourseCompletionObserver implements Observer<ArrayList<?>> {
  public final SliderActivity activity;

  public CourseCompletionObserver(SliderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(ArrayList<?> course) {
    String courseCompletionPerc = new Gson().toJson(course);
    activity.preferences.edit().putString("course_completion_perc", courseCompletionPerc).apply();
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
