/*
 * Holds the views of one class chat item with a LinearLayout root. These include feed and forum
 * cards, question and answer text and WebViews, user images, and the share, save, upvote and view
 * action rows. The class does no lookup itself, so the caller must find every child and pass it to
 * the constructor. The constructor stores each view and also sets root to the same object as
 * rootView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemViewClassChatBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * feedCard and forumCard are separate LinearLayout fields; nothing here decides which one is
   * shown.
   */
  public final LinearLayout feedCard;

  public final LinearLayout forumCard;

  /**
   * ivAnswerUserImage and ivUserImage are RoundedImageViews while ivCourseImage is a plain
   * ImageView, so code that treats all three alike can rely only on ImageView behaviour.
   */
  public final RoundedImageView ivAnswerUserImage;

  public final ImageView ivCourseImage;

  public final RoundedImageView ivUserImage;

  public final LinearLayout llAllShare;

  public final LinearLayout llAnswerButton;

  public final LinearLayout llAnswerLayout;

  public final LinearLayout llContentLayout;

  public final LinearLayout llCountLayout;

  public final LinearLayout llQuestionAnswerLayout;

  public final LinearLayout llSave;

  public final LinearLayout llShare;

  public final LinearLayout llShare2;

  public final LinearLayout llUnAttempted;

  public final LinearLayout llUpvote;

  public final LinearLayout llUserAction;

  public final LinearLayout llView;

  public final LinearLayout llWhatToDo;

  public final View separator;

  public final TextView tvAnswer;

  public final TextView tvAnswerDate;

  public final TextView tvAnswerUserName;

  public final TextView tvContentCount;

  public final TextView tvDate;

  public final TextView tvMessage;

  public final TextView tvQuestion;

  public final TextView tvSave;

  public final TextView tvTitle;

  public final TextView tvTotalQuestion;

  public final TextView tvTotalTime;

  public final TextView tvUpvote;

  public final TextView tvUserName;

  public final TextView tvView;

  /**
   * wvAnswer and wvQuestion are WebViews, unlike tvAnswer and tvQuestion, which are TextViews.
   */
  public final WebView wvAnswer;

  public final WebView wvQuestion;

  /** The same view as rootView, under the name the Java callers read. */
  public final LinearLayout root;

  /**
   * Parameters follow the field order, and many share the LinearLayout or TextView type. A swapped
   * argument therefore still compiles and silently binds the wrong view, so match each argument to
   * its field name.
   */
  public ItemViewClassChatBinding(LinearLayout rootView, LinearLayout feedCard, LinearLayout forumCard, RoundedImageView ivAnswerUserImage, ImageView ivCourseImage, RoundedImageView ivUserImage, LinearLayout llAllShare, LinearLayout llAnswerButton, LinearLayout llAnswerLayout, LinearLayout llContentLayout, LinearLayout llCountLayout, LinearLayout llQuestionAnswerLayout, LinearLayout llSave, LinearLayout llShare, LinearLayout llShare2, LinearLayout llUnAttempted, LinearLayout llUpvote, LinearLayout llUserAction, LinearLayout llView, LinearLayout llWhatToDo, View separator, TextView tvAnswer, TextView tvAnswerDate, TextView tvAnswerUserName, TextView tvContentCount, TextView tvDate, TextView tvMessage, TextView tvQuestion, TextView tvSave, TextView tvTitle, TextView tvTotalQuestion, TextView tvTotalTime, TextView tvUpvote, TextView tvUserName, TextView tvView, WebView wvAnswer, WebView wvQuestion) {
    this.rootView = rootView;
    this.feedCard = feedCard;
    this.forumCard = forumCard;
    this.ivAnswerUserImage = ivAnswerUserImage;
    this.ivCourseImage = ivCourseImage;
    this.ivUserImage = ivUserImage;
    this.llAllShare = llAllShare;
    this.llAnswerButton = llAnswerButton;
    this.llAnswerLayout = llAnswerLayout;
    this.llContentLayout = llContentLayout;
    this.llCountLayout = llCountLayout;
    this.llQuestionAnswerLayout = llQuestionAnswerLayout;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llShare2 = llShare2;
    this.llUnAttempted = llUnAttempted;
    this.llUpvote = llUpvote;
    this.llUserAction = llUserAction;
    this.llView = llView;
    this.llWhatToDo = llWhatToDo;
    this.separator = separator;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDate = tvAnswerDate;
    this.tvAnswerUserName = tvAnswerUserName;
    this.tvContentCount = tvContentCount;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvQuestion = tvQuestion;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTotalQuestion = tvTotalQuestion;
    this.tvTotalTime = tvTotalTime;
    this.tvUpvote = tvUpvote;
    this.tvUserName = tvUserName;
    this.tvView = tvView;
    this.wvAnswer = wvAnswer;
    this.wvQuestion = wvQuestion;
    // Assigned from the same argument as rootView, so root and rootView never differ; getRoot
    // returns the rootView field.
    this.root = rootView;
  }

  /**
   * Declared to return LinearLayout, so callers get the concrete root type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
