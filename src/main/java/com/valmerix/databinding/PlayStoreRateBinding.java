/*
 * Holds the views of a LinearLayout-rooted block, including two nested bindings for included
 * layouts. The constructor stores nine arguments and then copies them into a second set of final
 * fields, so one view can be reached under several names. A few non-final fields are not set by
 * the constructor and stay null until other code assigns them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PlayStoreRateBinding implements ViewBinding {

  /** Set by the binding of the layout that includes this one (DocViewerBinding.bind); null when absent. */
  public View btnRateClose;

  /**
   * Like etFeedback and submitButton, this field is not assigned anywhere in this class, so it
   * reads null unless outside code sets it.
   */
  public RadioGroup cbRate;

  public EditText etFeedback;

  public View submitButton;

  public final LinearLayout rootView;

  public final EditText etComment;

  public final ExcellentRatingBinding binding_excellentRating;

  public final LinearLayout llComment;

  public final LinearLayout llFeedback;

  public final MixedLayoutBinding binding_rating;

  public final RadioGroup rgRating;

  public final TextView tvFeedbackTitle;

  public final TextView tvSubmit;

  /** The names the doc viewer's rating listeners use for the views above. */
  public final EditText feedbackInput;
  public final LinearLayout feedbackForm;
  public final LinearLayout askQuestionLayout;
  public final TextView ratingInfoText;
  public final TextView ratingSkipButton;
  public final ExcellentRatingBinding ratingSection;
  public final ExcellentRatingBinding shareSection;
  public final LinearLayout feedbackLayout;
  public final LinearLayout ratingOptionsLayout;
  public final ExcellentRatingBinding playStoreRating;
  public final ExcellentRatingBinding shareLayout;
  public final TextView tvRatingTitle;

  /**
   * Arguments are stored without null checks. A null argument leaves both its own field and every
   * alias copied from it null.
   */
  public PlayStoreRateBinding(LinearLayout rootView, EditText etComment, ExcellentRatingBinding binding_excellentRating, LinearLayout llComment, LinearLayout llFeedback, MixedLayoutBinding binding_rating, RadioGroup rgRating, TextView tvFeedbackTitle, TextView tvSubmit) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.binding_excellentRating = binding_excellentRating;
    this.llComment = llComment;
    this.llFeedback = llFeedback;
    this.binding_rating = binding_rating;
    this.rgRating = rgRating;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvSubmit = tvSubmit;
    this.feedbackInput = etComment;
    this.feedbackForm = llComment;
    this.askQuestionLayout = llFeedback;
    this.ratingInfoText = tvFeedbackTitle;
    this.ratingSkipButton = tvSubmit;
    // ratingSection, shareSection, playStoreRating and shareLayout all refer to the one
    // binding_excellentRating object, so changing the views through one of them changes all four.
    // Likewise, feedbackForm and feedbackLayout are both llComment, askQuestionLayout and
    // ratingOptionsLayout are both llFeedback, and ratingInfoText and tvRatingTitle are both
    // tvFeedbackTitle.
    this.ratingSection = binding_excellentRating;
    this.shareSection = binding_excellentRating;
    this.feedbackLayout = llComment;
    this.ratingOptionsLayout = llFeedback;
    this.playStoreRating = binding_excellentRating;
    this.shareLayout = binding_excellentRating;
    this.tvRatingTitle = tvFeedbackTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
