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

import androidx.compose.foundation.text.modifiers.n;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * Binding for dialog_feedback_new with a RelativeLayout root. All fields are set once, in the
 * constructor.
 */
public final class DialogFeedbackNewBinding implements ViewBinding {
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

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogFeedbackNewBinding inflate(LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the root gets no parent layout params and
    // the caller must attach it.
    View rootView = inflater.inflate(LayoutRes.dialog_feedback_new, null, false);
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Checks run in this order and each id is stored before its null check, so the error names the
    // first absent view.
    missingId: {
      id = IdRes.etComment;
      EditText etComment = (EditText) n.t(IdRes.etComment, rootView);
      if (etComment == null) {
        break missingId;
      }

      id = IdRes.imR1;
      ImageView imR1 = (ImageView) n.t(IdRes.imR1, rootView);
      if (imR1 == null) {
        break missingId;
      }

      id = IdRes.imR2;
      ImageView imR2 = (ImageView) n.t(IdRes.imR2, rootView);
      if (imR2 == null) {
        break missingId;
      }

      id = IdRes.imR3;
      ImageView imR3 = (ImageView) n.t(IdRes.imR3, rootView);
      if (imR3 == null) {
        break missingId;
      }

      id = IdRes.imR4;
      ImageView imR4 = (ImageView) n.t(IdRes.imR4, rootView);
      if (imR4 == null) {
        break missingId;
      }

      id = IdRes.imR5;
      ImageView imR5 = (ImageView) n.t(IdRes.imR5, rootView);
      if (imR5 == null) {
        break missingId;
      }

      id = IdRes.ivStars;
      ImageView ivStars = (ImageView) n.t(IdRes.ivStars, rootView);
      if (ivStars == null) {
        break missingId;
      }

      id = IdRes.llComment;
      LinearLayout llComment = (LinearLayout) n.t(IdRes.llComment, rootView);
      if (llComment == null) {
        break missingId;
      }

      id = IdRes.llLikeApp;
      LinearLayout llLikeApp = (LinearLayout) n.t(IdRes.llLikeApp, rootView);
      if (llLikeApp == null) {
        break missingId;
      }

      id = IdRes.llRating;
      LinearLayout llRating = (LinearLayout) n.t(IdRes.llRating, rootView);
      if (llRating == null) {
        break missingId;
      }

      id = IdRes.llThankyou;
      LinearLayout llThankyou = (LinearLayout) n.t(IdRes.llThankyou, rootView);
      if (llThankyou == null) {
        break missingId;
      }

      // The field ratingBar is bound to the id mRatingBar.
      id = IdRes.mRatingBar;
      RatingBar ratingBar = (RatingBar) n.t(IdRes.mRatingBar, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      // tvContentTitle, tvNo, tvSubTitle and tvYes must exist or inflation fails, though the
      // binding keeps none of them.
      id = IdRes.tvContentTitle;
      TextView tvContentTitle = (TextView) n.t(IdRes.tvContentTitle, rootView);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = IdRes.tvNo;
      TextView tvNo = (TextView) n.t(IdRes.tvNo, rootView);
      if (tvNo == null) {
        break missingId;
      }

      id = IdRes.tvSubTitle;
      TextView tvSubTitle = (TextView) n.t(IdRes.tvSubTitle, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = IdRes.tvSubmit;
      TextView tvSubmit = (TextView) n.t(IdRes.tvSubmit, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      id = IdRes.tvThankYou;
      TextView tvThankYou = (TextView) n.t(IdRes.tvThankYou, rootView);
      if (tvThankYou == null) {
        break missingId;
      }

      id = IdRes.tvThankYou1;
      TextView tvThankYou1 = (TextView) n.t(IdRes.tvThankYou1, rootView);
      if (tvThankYou1 == null) {
        break missingId;
      }

      id = IdRes.tvYes;
      TextView tvYes = (TextView) n.t(IdRes.tvYes, rootView);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogFeedbackNewBinding((RelativeLayout) rootView, etComment, imR1, imR2, imR3,
          imR4, imR5, ivStars, llComment, llLikeApp, llRating, llThankyou, ratingBar, tvSubmit,
          tvThankYou, tvThankYou1);
    }
    // The failure is a NullPointerException carrying the full resource name of the absent view,
    // not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
