/*
 * Holds typed references to the dialog_feedback_new layout, under a RelativeLayout root: five
 * numbered image views, a star image, a rating bar, comment and thank-you sections, and a submit
 * label. inflate finds each required child in a fixed order and breaks out on the first null, so
 * the exception names that id; otherwise it passes the found views to the constructor. Two
 * accessors reach views through other paths: getTvError looks its view up again on every call, and
 * getIvSadEmoji returns the stored ivStars under another name.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogFeedbackNewBinding implements ViewBinding {
  /**
   * The RelativeLayout that inflate casts the inflated root to; both getRoot and getTvError start
   * from it.
   */
  public final RelativeLayout rootView;

  public final EditText etComment;

  public final ImageView imR1;

  public final ImageView imR2;

  public final ImageView imR3;

  public final ImageView imR4;

  public final ImageView imR5;

  public final ImageView ivStars;

  public final LinearLayout llComment;

  public final LinearLayout llLikeApp;

  public final LinearLayout llRating;

  public final LinearLayout llThankyou;

  public final RatingBar ratingBar;

  public final TextView tvSubmit;

  public final TextView tvThankYou;

  public final TextView tvThankYou1;

  public DialogFeedbackNewBinding(RelativeLayout rootView, EditText etComment, ImageView imR1,
      ImageView imR2, ImageView imR3, ImageView imR4, ImageView imR5, ImageView ivStars,
      LinearLayout llComment, LinearLayout llLikeApp, LinearLayout llRating,
      LinearLayout llThankyou, RatingBar ratingBar, TextView tvSubmit, TextView tvThankYou,
      TextView tvThankYou1) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imR1 = imR1;
    this.imR2 = imR2;
    this.imR3 = imR3;
    this.imR4 = imR4;
    this.imR5 = imR5;
    this.ivStars = ivStars;
    this.llComment = llComment;
    this.llLikeApp = llLikeApp;
    this.llRating = llRating;
    this.llThankyou = llThankyou;
    this.ratingBar = ratingBar;
    this.tvSubmit = tvSubmit;
    this.tvThankYou = tvThankYou;
    this.tvThankYou1 = tvThankYou1;
  }

  /** The feedback form's error line. */
  public TextView getTvError() {
    // The result is not cached. findViewById searches the tree on each call and returns null when
    // no view carries tvError, so callers must not assume a value. It takes its id from R.id
    // directly, while inflate takes its ids from IdRes.
    return rootView.findViewById(com.valmerix.R.id.tvError);
  }

  /** The name RatingDialogHelper gives ivStars, the emoji shown under ratings below five (hidden at first). */
  public ImageView getIvSadEmoji() {
    // Returns the same object as the ivStars field, so a change made through either name affects
    // the one view.
    return ivStars;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree stays detached until the caller adds getRoot() somewhere.
   * The required views are then checked in the order below, and the first absent one is the one
   * reported.
   */
  public static DialogFeedbackNewBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(LayoutRes.dialog_feedback_new, null, false);
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that it still names that view when the null check
      // breaks out. If imR3 and imR5 are both absent, imR3 is reported because it comes first.
      id = IdRes.etComment;
      EditText etComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.etComment);
      if (etComment == null) {
        break missingId;
      }

      id = IdRes.imR1;
      ImageView imR1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.imR1);
      if (imR1 == null) {
        break missingId;
      }

      id = IdRes.imR2;
      ImageView imR2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.imR2);
      if (imR2 == null) {
        break missingId;
      }

      id = IdRes.imR3;
      ImageView imR3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.imR3);
      if (imR3 == null) {
        break missingId;
      }

      id = IdRes.imR4;
      ImageView imR4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.imR4);
      if (imR4 == null) {
        break missingId;
      }

      id = IdRes.imR5;
      ImageView imR5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.imR5);
      if (imR5 == null) {
        break missingId;
      }

      id = IdRes.ivStars;
      ImageView ivStars = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.ivStars);
      if (ivStars == null) {
        break missingId;
      }

      id = IdRes.llComment;
      LinearLayout llComment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llComment);
      if (llComment == null) {
        break missingId;
      }

      id = IdRes.llLikeApp;
      LinearLayout llLikeApp = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llLikeApp);
      if (llLikeApp == null) {
        break missingId;
      }

      id = IdRes.llRating;
      LinearLayout llRating = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llRating);
      if (llRating == null) {
        break missingId;
      }

      id = IdRes.llThankyou;
      LinearLayout llThankyou = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llThankyou);
      if (llThankyou == null) {
        break missingId;
      }

      // The id is mRatingBar while the local variable and the field are ratingBar, so an exception
      // here would name mRatingBar.
      id = IdRes.mRatingBar;
      RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.mRatingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = IdRes.tvContentTitle;
      TextView tvContentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvContentTitle);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = IdRes.tvNo;
      TextView tvNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvNo);
      if (tvNo == null) {
        break missingId;
      }

      id = IdRes.tvSubTitle;
      TextView tvSubTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = IdRes.tvSubmit;
      TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = IdRes.tvThankYou;
      TextView tvThankYou = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvThankYou);
      if (tvThankYou == null) {
        break missingId;
      }

      id = IdRes.tvThankYou1;
      TextView tvThankYou1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvThankYou1);
      if (tvThankYou1 == null) {
        break missingId;
      }

      id = IdRes.tvYes;
      TextView tvYes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvYes);
      if (tvYes == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all children are found, so an absent child is
      // reported ahead of a wrong root type.
      return new DialogFeedbackNewBinding((RelativeLayout) rootView, etComment, imR1, imR2, imR3,
          imR4, imR5, ivStars, llComment, llLikeApp, llRating, llThankyou, ratingBar, tvSubmit,
          tvThankYou, tvThankYou1);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, inflate never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
