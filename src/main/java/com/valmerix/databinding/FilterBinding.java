/*
 * Holds the filter bar's five card-and-label pairs inside a RelativeLayout root, and publishes
 * each card and label a second time under a View-typed alias. The constructor takes only the
 * twelve real views and derives the eleven alias fields from them, so each alias and its original
 * always refer to the same object. There is no bind here, so callers must find and pass the views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FilterBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView cvFilterByAnswer;

  public final CardView cvFilterByCourse;

  public final CardView cvFilterByDocVideo;

  public final CardView cvFilterByQuestion;

  public final CardView cvFilterByTest;

  public final LinearLayout llFilters;

  public final TextView tvFilterByAnswer;

  public final TextView tvFilterByCourse;

  public final TextView tvFilterByDocVideo;

  public final TextView tvFilterByQuestion;

  public final TextView tvFilterByTest;

  /**
   * These alias fields are assigned in the constructor, not passed in. The ...Filter names point
   * at the TextViews and the ...FilterLayout names at the CardViews, and typing them as plain View
   * limits callers to View methods.
   */
  public final View answerFilter;

  public final View answerFilterLayout;

  public final View courseFilter;

  public final View courseFilterLayout;

  public final View docFilter;

  public final View docFilterLayout;

  public final View filterBar;

  public final View questionFilter;

  public final View questionFilterLayout;

  public final View testFilter;

  public final View testFilterLayout;

  public FilterBinding(RelativeLayout rootView, CardView cvFilterByAnswer, CardView cvFilterByCourse, CardView cvFilterByDocVideo, CardView cvFilterByQuestion, CardView cvFilterByTest, LinearLayout llFilters, TextView tvFilterByAnswer, TextView tvFilterByCourse, TextView tvFilterByDocVideo, TextView tvFilterByQuestion, TextView tvFilterByTest) {
    this.rootView = rootView;
    this.cvFilterByAnswer = cvFilterByAnswer;
    this.cvFilterByCourse = cvFilterByCourse;
    this.cvFilterByDocVideo = cvFilterByDocVideo;
    this.cvFilterByQuestion = cvFilterByQuestion;
    this.cvFilterByTest = cvFilterByTest;
    this.llFilters = llFilters;
    this.tvFilterByAnswer = tvFilterByAnswer;
    this.tvFilterByCourse = tvFilterByCourse;
    this.tvFilterByDocVideo = tvFilterByDocVideo;
    this.tvFilterByQuestion = tvFilterByQuestion;
    this.tvFilterByTest = tvFilterByTest;
    // For example, answerFilter and tvFilterByAnswer are one TextView, so a listener set through
    // either applies to both; likewise filterBar is llFilters.
    this.answerFilter = tvFilterByAnswer;
    this.answerFilterLayout = cvFilterByAnswer;
    this.courseFilter = tvFilterByCourse;
    this.courseFilterLayout = cvFilterByCourse;
    this.docFilter = tvFilterByDocVideo;
    this.docFilterLayout = cvFilterByDocVideo;
    this.filterBar = llFilters;
    this.questionFilter = tvFilterByQuestion;
    this.questionFilterLayout = cvFilterByQuestion;
    this.testFilter = tvFilterByTest;
    this.testFilterLayout = cvFilterByTest;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
