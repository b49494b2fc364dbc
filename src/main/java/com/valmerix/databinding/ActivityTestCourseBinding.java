/*
 * Holds the views of a test-course layout, passed in already found; it does no inflating or lookup
 * of its own. The constructor stores each argument and copies four of them into second names.
 * toolbar, chapterList, incorrectQuestionsView and markedQuestionsView are therefore the same
 * objects as the fields they copy.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityTestCourseBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout cvProceed;

  public final LinearLayout llOr;

  public final RecyclerView rvTestsChapter;

  public final ToolbarBinding toolbarBinding;

  public final TextView tvFromAttemptQuestion;

  public final TextView tvPopularTestTitle;

  public final TextView tvPracticeIncorrectQuestion;

  public final TextView tvPracticeSaveQuestion;

  public final ToolbarBinding toolbar;

  public final RecyclerView chapterList;

  public final View incorrectQuestionsView;

  public final View markedQuestionsView;

  /**
   * Arguments are stored as given with no null checks, so a null argument makes both of its names
   * null.
   */
  public ActivityTestCourseBinding(RelativeLayout rootView, LinearLayout cvProceed, LinearLayout llOr, RecyclerView rvTestsChapter, ToolbarBinding toolbarBinding, TextView tvFromAttemptQuestion, TextView tvPopularTestTitle, TextView tvPracticeIncorrectQuestion, TextView tvPracticeSaveQuestion) {
    this.rootView = rootView;
    this.cvProceed = cvProceed;
    this.llOr = llOr;
    this.rvTestsChapter = rvTestsChapter;
    this.toolbarBinding = toolbarBinding;
    this.tvFromAttemptQuestion = tvFromAttemptQuestion;
    this.tvPopularTestTitle = tvPopularTestTitle;
    this.tvPracticeIncorrectQuestion = tvPracticeIncorrectQuestion;
    this.tvPracticeSaveQuestion = tvPracticeSaveQuestion;
    // toolbar is the same nested ToolbarBinding as toolbarBinding, not a View.
    this.toolbar = toolbarBinding;
    // The chapter list and the two practice links under the names the list and count callbacks read.
    this.chapterList = rvTestsChapter;
    this.incorrectQuestionsView = tvPracticeIncorrectQuestion;
    this.markedQuestionsView = tvPracticeSaveQuestion;
  }

  /**
   * Returns the RelativeLayout passed in as rootView.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
