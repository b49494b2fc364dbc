/*
 * Holds the views of a test mode choice layout, passed to the constructor already found. There is
 * no inflate or bind method, so whoever creates it must look up each view first.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityTestModeChooseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivDecide;

  public final LinearLayout lrQuestionTimeShimmer;

  public final LinearLayout lrTestDetail;

  public final RadioButton rbPractice;

  public final TextView tvStartQuiz;

  public final TextView tvTestName;

  public final TextView tvTime;

  public final TextView tvTotalMarks;

  public final TextView tvTotalQuestions;

  public final ShimmerFrameLayout vStartQuizShimmer;

  public final TextView tvQuizName;

  /**
   * Stores each argument as given, with no checks, so a null argument leaves its field null; the
   * two shimmer holders are kept apart from the detail views they sit beside.
   */
  public ActivityTestModeChooseBinding(LinearLayout rootView, ImageView ivDecide, LinearLayout lrQuestionTimeShimmer, LinearLayout lrTestDetail, RadioButton rbPractice, TextView tvStartQuiz, TextView tvTestName, TextView tvTime, TextView tvTotalMarks, TextView tvTotalQuestions, ShimmerFrameLayout vStartQuizShimmer) {
    this.rootView = rootView;
    this.ivDecide = ivDecide;
    this.lrQuestionTimeShimmer = lrQuestionTimeShimmer;
    this.lrTestDetail = lrTestDetail;
    this.rbPractice = rbPractice;
    this.tvStartQuiz = tvStartQuiz;
    this.tvTestName = tvTestName;
    this.tvTime = tvTime;
    this.tvTotalMarks = tvTotalMarks;
    this.tvTotalQuestions = tvTotalQuestions;
    this.vStartQuizShimmer = vStartQuizShimmer;
    this.tvQuizName = null;
  }

  /**
   * Returns the LinearLayout passed in as rootView.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
