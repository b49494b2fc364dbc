/*
 * Holds the views of one answer row so callers reach them as fields instead of repeating lookups.
 * bind finds every base view by id, then checks for tvContent. If the layout lacks it, the
 * twenty-argument constructor fills the ten extra fields with aliases of base views. If it is
 * present, the nine other extra ids become required too, and the thirty-argument constructor
 * stores them as found. Any required id that is absent ends the lookup with a NullPointerException
 * naming that id.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class AnswerItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the row's root to it; a root of any other type fails
   * with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final View answerSeparator;

  public final RoundedImageView ivMainUserImage;

  public final ImageView ivUserImage;

  public final LinearLayout llAllShare;

  public final LinearLayout llAnswerUserLayout;

  public final LinearLayout llButtonLayout;

  public final LinearLayout llGroupChat;

  public final CardView mCardView;

  public final TextView tvAnswer;

  public final TextView tvAnswerCount;

  public final TextView tvMainUserName;

  public final TextView tvPostDate;

  public final TextView tvQuestion;

  public final TextView tvSeeMore;

  public final TextView tvSeeMore2;

  public final TextView tvUserName;

  public final View upvoteSeparator;

  public final WebView wvAnswer;

  public final WebView wvQuestion;

  /**
   * The fields from here down are either distinct views or aliases of the base views above,
   * depending on which constructor built the binding. When they are aliases, changing one of them
   * changes a base view.
   */
  public final TextView tvContent;

  public final TextView contentText;

  public final TextView viewMoreText;

  public final TextView tvReadMore;

  /**
   * In the aliasing constructor actionView, answerContainer and clickTarget are all llGroupChat. A
   * click listener set through one of them therefore replaces a listener set through another.
   */
  public final View actionView;

  public final View answerContainer;

  /**
   * In the aliasing constructor this refers to tvQuestion, not tvAnswer.
   */
  public final TextView answerText;

  public final View clickTarget;

  /**
   * In the aliasing constructor this is the same view as viewMore (tvSeeMore). It is typed View,
   * so text methods need a cast.
   */
  public final View showMoreButton;

  public final TextView viewMore;

  /**
   * bind calls this when the layout has no tvContent. It takes only the base views and derives the
   * ten extra fields from them.
   */
  public AnswerItemBinding(LinearLayout rootView, View answerSeparator, RoundedImageView ivMainUserImage, ImageView ivUserImage, LinearLayout llAllShare, LinearLayout llAnswerUserLayout, LinearLayout llButtonLayout, LinearLayout llGroupChat, CardView mCardView, TextView tvAnswer, TextView tvAnswerCount, TextView tvMainUserName, TextView tvPostDate, TextView tvQuestion, TextView tvSeeMore, TextView tvSeeMore2, TextView tvUserName, View upvoteSeparator, WebView wvAnswer, WebView wvQuestion) {
    this.rootView = rootView;
    this.answerSeparator = answerSeparator;
    this.ivMainUserImage = ivMainUserImage;
    this.ivUserImage = ivUserImage;
    this.llAllShare = llAllShare;
    this.llAnswerUserLayout = llAnswerUserLayout;
    this.llButtonLayout = llButtonLayout;
    this.llGroupChat = llGroupChat;
    this.mCardView = mCardView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerCount = tvAnswerCount;
    this.tvMainUserName = tvMainUserName;
    this.tvPostDate = tvPostDate;
    this.tvQuestion = tvQuestion;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMore2 = tvSeeMore2;
    this.tvUserName = tvUserName;
    this.upvoteSeparator = upvoteSeparator;
    this.wvAnswer = wvAnswer;
    this.wvQuestion = wvQuestion;
    // The same views under the names the question's and answer's line-limit listeners read: the question text with
    // its "see more", the answer text with its own. A tap on the question's or the answer's text (or web view) is
    // handed on to the class-chat button, whose listener shares the post to the class (the row's one action).
    this.tvContent = tvAnswer;
    this.contentText = tvAnswer;
    this.viewMoreText = tvSeeMore2;
    this.tvReadMore = tvSeeMore2;
    this.actionView = llGroupChat;
    this.answerContainer = llGroupChat;
    this.answerText = tvQuestion;
    this.clickTarget = llGroupChat;
    this.showMoreButton = tvSeeMore;
    this.viewMore = tvSeeMore;
  }

  /**
   * bind calls this when tvContent exists. It stores each extra view as passed, so tvContent and
   * tvAnswer are separate views here, unlike with the aliasing constructor.
   */
  public AnswerItemBinding(LinearLayout rootView, View answerSeparator, RoundedImageView ivMainUserImage, ImageView ivUserImage, LinearLayout llAllShare, LinearLayout llAnswerUserLayout, LinearLayout llButtonLayout, LinearLayout llGroupChat, CardView mCardView, TextView tvAnswer, TextView tvAnswerCount, TextView tvMainUserName, TextView tvPostDate, TextView tvQuestion, TextView tvSeeMore, TextView tvSeeMore2, TextView tvUserName, View upvoteSeparator, WebView wvAnswer, WebView wvQuestion, TextView tvContent, TextView contentText, TextView viewMoreText, TextView tvReadMore, View actionView, View answerContainer, TextView answerText, View clickTarget, View showMoreButton, TextView viewMore) {
    this.rootView = rootView;
    this.answerSeparator = answerSeparator;
    this.ivMainUserImage = ivMainUserImage;
    this.ivUserImage = ivUserImage;
    this.llAllShare = llAllShare;
    this.llAnswerUserLayout = llAnswerUserLayout;
    this.llButtonLayout = llButtonLayout;
    this.llGroupChat = llGroupChat;
    this.mCardView = mCardView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerCount = tvAnswerCount;
    this.tvMainUserName = tvMainUserName;
    this.tvPostDate = tvPostDate;
    this.tvQuestion = tvQuestion;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMore2 = tvSeeMore2;
    this.tvUserName = tvUserName;
    this.upvoteSeparator = upvoteSeparator;
    this.wvAnswer = wvAnswer;
    this.wvQuestion = wvQuestion;
    this.tvContent = tvContent;
    this.contentText = contentText;
    this.viewMoreText = viewMoreText;
    this.tvReadMore = tvReadMore;
    this.actionView = actionView;
    this.answerContainer = answerContainer;
    this.answerText = answerText;
    this.clickTarget = clickTarget;
    this.showMoreButton = showMoreButton;
    this.viewMore = viewMore;
  }

  /**
   * Returns the narrower LinearLayout type, so callers can use layout methods on the row without a
   * cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a row that is already inflated; this class has no inflate method, so callers inflate the
   * layout themselves.
   */
  public static AnswerItemBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // This is a labeled block. Each failed lookup breaks out with id still holding the id just
    // tried, which skips every return and falls through to the throw below.
    missingId: {
      id = R.id.answerSeparator;
      View answerSeparator = rootView.findViewById(id);
      if (answerSeparator == null) {
        break missingId;
      }
      id = R.id.ivMainUserImage;
      RoundedImageView ivMainUserImage = rootView.findViewById(id);
      if (ivMainUserImage == null) {
        break missingId;
      }
      id = R.id.ivUserImage;
      ImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }
      id = R.id.llAllShare;
      LinearLayout llAllShare = rootView.findViewById(id);
      if (llAllShare == null) {
        break missingId;
      }
      id = R.id.llAnswerUserLayout;
      LinearLayout llAnswerUserLayout = rootView.findViewById(id);
      if (llAnswerUserLayout == null) {
        break missingId;
      }
      id = R.id.llButtonLayout;
      LinearLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
        break missingId;
      }
      id = R.id.llGroupChat;
      LinearLayout llGroupChat = rootView.findViewById(id);
      if (llGroupChat == null) {
        break missingId;
      }
      id = R.id.mCardView;
      CardView mCardView = rootView.findViewById(id);
      if (mCardView == null) {
        break missingId;
      }
      id = R.id.tvAnswer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }
      id = R.id.tvAnswerCount;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }
      id = R.id.tvMainUserName;
      TextView tvMainUserName = rootView.findViewById(id);
      if (tvMainUserName == null) {
        break missingId;
      }
      id = R.id.tvPostDate;
      TextView tvPostDate = rootView.findViewById(id);
      if (tvPostDate == null) {
        break missingId;
      }
      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }
      id = R.id.tvSeeMore;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }
      id = R.id.tvSeeMore2;
      TextView tvSeeMore2 = rootView.findViewById(id);
      if (tvSeeMore2 == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.upvoteSeparator;
      View upvoteSeparator = rootView.findViewById(id);
      if (upvoteSeparator == null) {
        break missingId;
      }
      id = R.id.wvAnswer;
      WebView wvAnswer = rootView.findViewById(id);
      if (wvAnswer == null) {
        break missingId;
      }
      id = R.id.wvQuestion;
      WebView wvQuestion = rootView.findViewById(id);
      if (wvQuestion == null) {
        break missingId;
      }
      // tvContent decides the shape of the binding. For example, a row layout whose ids stop at
      // wvQuestion gets null here and returns the aliasing binding, with contentText pointing at
      // tvAnswer and viewMore at tvSeeMore.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        return new AnswerItemBinding((LinearLayout) rootView, answerSeparator, ivMainUserImage, ivUserImage, llAllShare, llAnswerUserLayout, llButtonLayout, llGroupChat, mCardView, tvAnswer, tvAnswerCount, tvMainUserName, tvPostDate, tvQuestion, tvSeeMore, tvSeeMore2, tvUserName, upvoteSeparator, wvAnswer, wvQuestion);
      }
      // Once tvContent exists, each remaining extra view is required. A layout with tvContent but
      // no viewMore passes every check up to viewMore, then throws naming viewMore.
      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.viewMoreText;
      TextView viewMoreText = rootView.findViewById(id);
      if (viewMoreText == null) {
        break missingId;
      }
      id = R.id.tvReadMore;
      TextView tvReadMore = rootView.findViewById(id);
      if (tvReadMore == null) {
        break missingId;
      }
      id = R.id.actionView;
      View actionView = rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }
      id = R.id.answerContainer;
      View answerContainer = rootView.findViewById(id);
      if (answerContainer == null) {
        break missingId;
      }
      id = R.id.answerText;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }
      id = R.id.clickTarget;
      View clickTarget = rootView.findViewById(id);
      if (clickTarget == null) {
        break missingId;
      }
      id = R.id.showMoreButton;
      View showMoreButton = rootView.findViewById(id);
      if (showMoreButton == null) {
        break missingId;
      }
      id = R.id.viewMore;
      TextView viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }
      // Reached only when all twenty-nine child lookups have returned views.
      return new AnswerItemBinding((LinearLayout) rootView, answerSeparator, ivMainUserImage, ivUserImage, llAllShare, llAnswerUserLayout, llButtonLayout, llGroupChat, mCardView, tvAnswer, tvAnswerCount, tvMainUserName, tvPostDate, tvQuestion, tvSeeMore, tvSeeMore2, tvUserName, upvoteSeparator, wvAnswer, wvQuestion, tvContent, contentText, viewMoreText, tvReadMore, actionView, answerContainer, answerText, clickTarget, showMoreButton, viewMore);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
