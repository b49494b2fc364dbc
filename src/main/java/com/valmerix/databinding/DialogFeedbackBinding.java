/*
 * Serves several layouts through one class. layoutType, set to a value from 0 to 3 by whichever
 * constructor runs, tells getRoot which field and class form the root. The shared fields are typed
 * View or Object so each layout can store its own widget classes in them. Only inflate builds from
 * XML, and it yields layout type 0 from dialog_feedback after finding every required child; the
 * other constructors take views that were already found. Each constructor ends by caching
 * getRoot() in root, so that call must come after the assignments it reads.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogFeedbackBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is held.
  public final int layoutType;

  public final ViewGroup rootView;

  /**
   * Holds an EditText in layouts 0 and 3 but a RoundedImageView in layouts 1 and 2, so a reader
   * must check layoutType before casting.
   */
  public final View etComment;

  public final View llComment;

  /**
   * Typed Object rather than View because layout 0 stores a MixedLayoutBinding here, not a view.
   * Layouts 1, 2 and 3 store a ConstraintLayout, a TextView and an ImageView respectively.
   */
  public final Object ratingBinding;

  public final View rgRating;

  public final View tvFeedbackTitle;

  public final View tvSubmit;

  /** getRoot(), under the name the unenroll feedback sheet reads. */
  public final View root;

  public DialogFeedbackBinding(LinearLayout rootView, EditText etComment,
      LinearLayout llComment, MixedLayoutBinding ratingBinding, RadioGroup rgRating,
      TextView tvFeedbackTitle, TextView tvSubmit) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.etComment = etComment;
    this.llComment = llComment;
    this.ratingBinding = ratingBinding;
    this.rgRating = rgRating;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvSubmit = tvSubmit;
    this.root = getRoot();
  }

  public DialogFeedbackBinding(ConstraintLayout rootView, CardView llComment,
      RoundedImageView etComment, TextView tvFeedbackTitle, TextView tvSubmit,
      TextView ratingBinding, TextView rgRating) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.llComment = llComment;
    this.etComment = etComment;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvSubmit = tvSubmit;
    this.ratingBinding = ratingBinding;
    this.rgRating = rgRating;
    this.root = getRoot();
  }

  /**
   * Layout 1 takes the CardView first and passes its LinearLayout as rootView, yet getRoot returns
   * the CardView. Here the cached root is therefore llComment, not rootView.
   */
  public DialogFeedbackBinding(CardView llComment, LinearLayout rootView,
      RoundedImageView etComment, ConstraintLayout ratingBinding, TextView tvFeedbackTitle,
      TextView tvSubmit, TextView rgRating) {
    this.layoutType = 1;
    this.llComment = llComment;
    this.rootView = rootView;
    this.etComment = etComment;
    this.ratingBinding = ratingBinding;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvSubmit = tvSubmit;
    this.rgRating = rgRating;
    // The same six views are stored a second time under the layout-1 names, so either set of names
    // reaches the same objects; for example, llPlans and rootView are one LinearLayout.
    this.llPlans = rootView;
    this.ivPackageImg = etComment;
    this.mainCard = ratingBinding;
    this.tvExplore = tvFeedbackTitle;
    this.tvPackTitle = tvSubmit;
    this.tvViewPlans = rgRating;
    // This call must stay after the assignments. With layoutType 1, getRoot returns llComment;
    // called any earlier, it would read layoutType as 0 and return rootView while it is still
    // null.
    this.root = getRoot();
  }

  // Layout type 1 (the buy-together row, item_buy_together_new) under the names PackageAdapter reads
  public View llPlans, ivPackageImg, mainCard, tvExplore, tvPackTitle, tvViewPlans;

  public DialogFeedbackBinding(ConstraintLayout rootView, EditText etComment,
      ImageView llComment, ImageView ratingBinding, ImageView rgRating,
      ImageView tvFeedbackTitle, ImageView tvSubmit, LinearLayout layout, TextView view) {
    this.layoutType = 3;
    this.rootView = rootView;
    this.etComment = etComment;
    this.llComment = llComment;
    this.ratingBinding = ratingBinding;
    this.rgRating = rgRating;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvSubmit = tvSubmit;
    this.root = getRoot();
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (CardView) llComment;
      case 2:
        return (ConstraintLayout) rootView;
      // Layout 3, and any other value, shares the ConstraintLayout cast with layout 2.
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(LayoutRes.dialog_feedback, null, false);
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Follows the same labeled-block scheme as the other inflate methods: id is set before each
    // lookup, a null breaks out, and the id left behind names the absent view.
    missingId: {
      id = IdRes.etComment;
      EditText etComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.etComment);
      if (etComment == null) {
        break missingId;
      }

      id = IdRes.llComment;
      LinearLayout llComment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llComment);
      if (llComment == null) {
        break missingId;
      }

      id = IdRes.rating;
      View rating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rating);
      if (rating == null) {
        break missingId;
      }

      // The rating child reaches MixedLayoutBinding only after its null check, so
      // bindPlayStoreRating never receives null. On the same line, id moves on to the next lookup.
      MixedLayoutBinding ratingBinding = MixedLayoutBinding.bindPlayStoreRating(rating);id = IdRes.rbAverage;
      RadioButton rbAverage = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rbAverage);
      if (rbAverage == null) {
        break missingId;
      }

      id = IdRes.rbExcellent;
      RadioButton rbExcellent = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rbExcellent);
      if (rbExcellent == null) {
        break missingId;
      }

      id = IdRes.rbPoor;
      RadioButton rbPoor = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rbPoor);
      if (rbPoor == null) {
        break missingId;
      }

      id = IdRes.rgRating;
      RadioGroup rgRating = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rgRating);
      if (rgRating == null) {
        break missingId;
      }

      id = IdRes.tvFeedbackTitle;
      TextView tvFeedbackTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvFeedbackTitle);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = IdRes.tvSubmit;
      TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast to LinearLayout makes this result layout type 0, matching the constructor that
      // sets layoutType to 0.
      return new DialogFeedbackBinding((LinearLayout) rootView, etComment, llComment,
          ratingBinding, rgRating, tvFeedbackTitle, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
