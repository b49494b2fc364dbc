/*
 * Holds the views of a layout with five option views (A to E), a feedback text for each letter,
 * option and circle texts, five selection views, an explanation web view, and submit and continue
 * controls, so callers reach them as fields. There is no inflate or bind method: whoever builds it
 * finds the views and passes each one to the constructor. getRoot returns the root passed in.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class AttemptTestBinding implements ViewBinding {
  public final View rootView;

  /**
   * submitButton and btnSubmit are separate parameters. The constructor does not tie them
   * together, so a caller may pass one view for both or two different views.
   */
  public final View submitButton;

  /**
   * optionD is declared and passed before optionA, optionB and optionC, so arguments must follow
   * this order, not the letters.
   */
  public final View optionD;

  public final TextView tvFeedbackA;

  public final TextView tvFeedbackB;

  public final TextView tvFeedbackC;

  public final TextView tvFeedbackD;

  public final TextView tvFeedbackE;

  public final View optionA;

  public final View optionB;

  public final View optionC;

  public final View optionE;

  public final View answerResultView;

  /**
   * Declared as TextView despite the ivEmoji prefix, so callers can use only TextView methods on
   * it without a cast.
   */
  public final TextView ivEmoji5;

  public final TextView tvOption5;

  public final TextView ivEmoji4;

  public final TextView tvOption4;

  public final TextView ivEmoji3;

  public final TextView tvOption3;

  public final RelativeLayout rlBottom;

  public final LinearLayout llHint;

  public final TextView tvContinue;

  public final TextView tvQuestionOption5;

  public final TextView tvQuestionCircleOption5;

  public final TextView btnSubmit;

  /**
   * The selection views are plain Views numbered 1 to 5 rather than lettered, so mapping them to
   * optionA through optionE is left to the caller.
   */
  public final View a1select;

  public final View a2select;

  public final View a3select;

  public final View a4select;

  public final View a5select;

  public final TextView ivEmoji;

  public final TextView ivEmoji2;

  public final LinearLayout llExplanation;

  public final WebView wvExplanation;

  public final TextView tvOption2;

  public final TextView tvQuestionCircleOption;

  public final TextView tvQuestionCircleOption2;

  public final TextView tvQuestionCircleOption3;

  public final TextView tvQuestionCircleOption4;

  public final TextView tvEvaluated;

  public final TextView tvDifficulty;

  /**
   * Stores each argument as given, with no null check. Many neighbours are TextViews (tvFeedbackA
   * to tvFeedbackE, the circle-option texts), so a swapped argument still compiles and binds the
   * wrong view.
   */
  public AttemptTestBinding(View rootView, View submitButton, View optionD, TextView tvFeedbackA, TextView tvFeedbackB, TextView tvFeedbackC, TextView tvFeedbackD, TextView tvFeedbackE, View optionA, View optionB, View optionC, View optionE, View answerResultView, TextView ivEmoji5, TextView tvOption5, TextView ivEmoji4, TextView tvOption4, TextView ivEmoji3, TextView tvOption3, RelativeLayout rlBottom, LinearLayout llHint, TextView tvContinue, TextView tvQuestionOption5, TextView tvQuestionCircleOption5, TextView btnSubmit, View a1select, View a2select, View a3select, View a4select, View a5select, TextView ivEmoji, TextView ivEmoji2, LinearLayout llExplanation, WebView wvExplanation, TextView tvOption2, TextView tvQuestionCircleOption, TextView tvQuestionCircleOption2, TextView tvQuestionCircleOption3, TextView tvQuestionCircleOption4, TextView tvEvaluated, TextView tvDifficulty) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.optionD = optionD;
    this.tvFeedbackA = tvFeedbackA;
    this.tvFeedbackB = tvFeedbackB;
    this.tvFeedbackC = tvFeedbackC;
    this.tvFeedbackD = tvFeedbackD;
    this.tvFeedbackE = tvFeedbackE;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionE = optionE;
    this.answerResultView = answerResultView;
    this.ivEmoji5 = ivEmoji5;
    this.tvOption5 = tvOption5;
    this.ivEmoji4 = ivEmoji4;
    this.tvOption4 = tvOption4;
    this.ivEmoji3 = ivEmoji3;
    this.tvOption3 = tvOption3;
    this.rlBottom = rlBottom;
    this.llHint = llHint;
    this.tvContinue = tvContinue;
    this.tvQuestionOption5 = tvQuestionOption5;
    this.tvQuestionCircleOption5 = tvQuestionCircleOption5;
    this.btnSubmit = btnSubmit;
    this.a1select = a1select;
    this.a2select = a2select;
    this.a3select = a3select;
    this.a4select = a4select;
    this.a5select = a5select;
    this.ivEmoji = ivEmoji;
    this.ivEmoji2 = ivEmoji2;
    this.llExplanation = llExplanation;
    this.wvExplanation = wvExplanation;
    this.tvOption2 = tvOption2;
    this.tvQuestionCircleOption = tvQuestionCircleOption;
    this.tvQuestionCircleOption2 = tvQuestionCircleOption2;
    this.tvQuestionCircleOption3 = tvQuestionCircleOption3;
    this.tvQuestionCircleOption4 = tvQuestionCircleOption4;
    this.tvEvaluated = tvEvaluated;
    this.tvDifficulty = tvDifficulty;
  }

  /**
   * Returns the root exactly as it was passed to the constructor.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
