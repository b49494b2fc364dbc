package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class AttemptTestBinding implements ViewBinding {
  public final View rootView;

  public final View submitButton;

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

  public final ImageView ivEmoji5;

  public final TextView tvOption5;

  public final ImageView ivEmoji4;

  public final TextView tvOption4;

  public final ImageView ivEmoji3;

  public final TextView tvOption3;

  public final RelativeLayout rlBottom;

  public final LinearLayout llHint;

  public final TextView tvContinue;

  public final TextView tvQuestionOption5;

  public final TextView tvQuestionCircleOption5;

  public final TextView btnSubmit;

  public AttemptTestBinding(View rootView, View submitButton, View optionD, TextView tvFeedbackA, TextView tvFeedbackB, TextView tvFeedbackC, TextView tvFeedbackD, TextView tvFeedbackE, View optionA, View optionB, View optionC, View optionE, View answerResultView, ImageView ivEmoji5, TextView tvOption5, ImageView ivEmoji4, TextView tvOption4, ImageView ivEmoji3, TextView tvOption3, RelativeLayout rlBottom, LinearLayout llHint, TextView tvContinue, TextView tvQuestionOption5, TextView tvQuestionCircleOption5, TextView btnSubmit) {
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
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
