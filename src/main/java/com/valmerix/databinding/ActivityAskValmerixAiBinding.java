/*
 * Typed holder for one screen's views, rooted at a ConstraintLayout. The constructor stores each
 * view it is given in the field of the same name and also exposes the root a second time as
 * rootLayout. It does no lookup or checking itself, so whatever creates it decides which views are
 * present.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityAskValmerixAiBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clAiResponse;

  public final ConstraintLayout clErrorView;

  public final ConstraintLayout clMoreHelp;

  /**
   * A NestedScrollView, so content placed inside it scrolls vertically.
   */
  public final NestedScrollView clResponses;

  /**
   * An EditText, the only editable view among these fields.
   */
  public final EditText etChat;

  public final ImageView ivBackButton;

  public final ImageView ivCopy;

  public final ImageView ivError;

  public final ImageView ivLearnVideo;

  public final ImageView ivMindMaps;

  public final ImageView ivPracticeTest;

  public final ImageView ivQuickSummary;

  public final ImageView ivSend;

  public final ImageView ivStudyCalender;

  /**
   * A RoundedImageView from the makeramen library rather than a plain ImageView.
   */
  public final RoundedImageView ivUserImage;

  public final ImageView ivflashcard;

  public final LinearLayout llAsk;

  /**
   * A RelativeLayout, unlike the LinearLayout fields that follow it.
   */
  public final RelativeLayout rlChatView;

  public final LinearLayout rlCreateMindMap;

  public final LinearLayout rlCreateTest;

  public final LinearLayout rlFlashCards;

  public final LinearLayout rlLearnVideo;

  public final LinearLayout rlQuickSummary;

  public final LinearLayout rlStudyPlan;

  /**
   * A WebView, not a TextView, so content has to be loaded into it rather than set with setText.
   */
  public final WebView tvAnsText;

  public final TextView tvAnswerText;

  public final TextView tvAskAiTitle;

  public final TextView tvAskQues;

  public final TextView tvCreditLeft;

  public final TextView tvQuesText;

  public final TextView tvShareAi;

  public final View vDivider;

  /**
   * Not a constructor parameter: it is set to rootView, so both fields name the same view.
   */
  public final View rootLayout;

  /**
   * Arguments are stored in order with no null checks; rootLayout is filled from rootView last.
   */
  public ActivityAskValmerixAiBinding(ConstraintLayout rootView, ConstraintLayout clAiResponse, ConstraintLayout clErrorView, ConstraintLayout clMoreHelp, NestedScrollView clResponses, EditText etChat, ImageView ivBackButton, ImageView ivCopy, ImageView ivError, ImageView ivLearnVideo, ImageView ivMindMaps, ImageView ivPracticeTest, ImageView ivQuickSummary, ImageView ivSend, ImageView ivStudyCalender, RoundedImageView ivUserImage, ImageView ivflashcard, LinearLayout llAsk, RelativeLayout rlChatView, LinearLayout rlCreateMindMap, LinearLayout rlCreateTest, LinearLayout rlFlashCards, LinearLayout rlLearnVideo, LinearLayout rlQuickSummary, LinearLayout rlStudyPlan, WebView tvAnsText, TextView tvAnswerText, TextView tvAskAiTitle, TextView tvAskQues, TextView tvCreditLeft, TextView tvQuesText, TextView tvShareAi, View vDivider) {
    this.rootView = rootView;
    this.clAiResponse = clAiResponse;
    this.clErrorView = clErrorView;
    this.clMoreHelp = clMoreHelp;
    this.clResponses = clResponses;
    this.etChat = etChat;
    this.ivBackButton = ivBackButton;
    this.ivCopy = ivCopy;
    this.ivError = ivError;
    this.ivLearnVideo = ivLearnVideo;
    this.ivMindMaps = ivMindMaps;
    this.ivPracticeTest = ivPracticeTest;
    this.ivQuickSummary = ivQuickSummary;
    this.ivSend = ivSend;
    this.ivStudyCalender = ivStudyCalender;
    this.ivUserImage = ivUserImage;
    this.ivflashcard = ivflashcard;
    this.llAsk = llAsk;
    this.rlChatView = rlChatView;
    this.rlCreateMindMap = rlCreateMindMap;
    this.rlCreateTest = rlCreateTest;
    this.rlFlashCards = rlFlashCards;
    this.rlLearnVideo = rlLearnVideo;
    this.rlQuickSummary = rlQuickSummary;
    this.rlStudyPlan = rlStudyPlan;
    this.tvAnsText = tvAnsText;
    this.tvAnswerText = tvAnswerText;
    this.tvAskAiTitle = tvAskAiTitle;
    this.tvAskQues = tvAskQues;
    this.tvCreditLeft = tvCreditLeft;
    this.tvQuesText = tvQuesText;
    this.tvShareAi = tvShareAi;
    this.vDivider = vDivider;
    this.rootLayout = rootView;
  }

  /**
   * Typed as ConstraintLayout, narrowing the View that ViewBinding declares.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
