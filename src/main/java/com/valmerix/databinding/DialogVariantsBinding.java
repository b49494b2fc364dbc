/*
 * Binds three dialog layouts through one class and tells them apart by variant. bind() takes an
 * already inflated ad dialog (variant 0, RelativeLayout root). inflateDarkMode() builds a
 * RadioGroup-rooted choice dialog (variant 1), and inflateStudyReminder() builds a
 * LinearLayout-rooted reminder dialog (variant 2). Each factory looks up its required child ids in
 * order and throws NullPointerException naming the first missing one. The five primary fields hold
 * different kinds of view per variant, and a second set of final names mirrors them one for one.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogVariantsBinding implements ViewBinding {
  // Tells which layout this binding was built for; getRoot() depends on it.
  public final int variant;

  /**
   * Typed ViewGroup so it can hold each of the three root classes that getRoot() casts back to.
   */
  public final ViewGroup rootView;

  /**
   * Holds an ImageView in variant 0, the follow-system RadioButton in variant 1, and the llTime
   * LinearLayout in variant 2, hence the View type.
   */
  public final View ivHideDialog2;

  /**
   * Holds an ImageView in variant 0, the "no" RadioButton in variant 1, and the tvSetTime text in
   * variant 2.
   */
  public final View ivImage;

  /**
   * Holds a TextView in every variant: the ad text, the "yes" RadioButton (a TextView subclass),
   * or tvDisable.
   */
  public final TextView tvAdMainText2;

  /**
   * Holds a TextView in variant 0, the RadioGroup root itself in variant 1, and tvSet in variant
   * 2.
   */
  public final View tvTimer2;

  /**
   * variant must match the class of rootView because getRoot() casts by it. 0 needs a
   * RelativeLayout, 1 a RadioGroup, and any other value a LinearLayout.
   */
  // The names the home screen's offer timer and study-reminder dialog use: tvTimer2 is the offer
  // timer text or, in the study-reminder dialog, its set/change button.
  public final ViewGroup root;
  public final View timerText;
  public final View firstView;
  public final View secondView;
  public final TextView textLabel;

  /**
   * Stores the arguments and copies each one into its mirror name. The caller's variant must agree
   * with the root's class, or getRoot() throws ClassCastException.
   */
  public DialogVariantsBinding(ViewGroup rootView, View ivHideDialog2, View ivImage,
      TextView tvAdMainText2, View tvTimer2, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivHideDialog2 = ivHideDialog2;
    this.ivImage = ivImage;
    this.tvAdMainText2 = tvAdMainText2;
    this.tvTimer2 = tvTimer2;
    this.root = rootView;
    this.timerText = tvTimer2;
    this.firstView = ivHideDialog2;
    this.secondView = ivImage;
    this.textLabel = tvAdMainText2;
  }

  /**
   * The arguments are not in field order: setText goes to tvTimer2 and timerText, while
   * setTimeText goes to ivImage and secondView.
   */
  public DialogVariantsBinding(LinearLayout root, LinearLayout timeLayout, TextView disableText,
      TextView setText, TextView setTimeText) {
    variant = 2;
    this.rootView = root;
    this.ivHideDialog2 = timeLayout;
    this.tvAdMainText2 = disableText;
    this.tvTimer2 = setText;
    this.ivImage = setTimeText;
    this.root = root;
    this.timerText = setText;
    this.firstView = timeLayout;
    this.secondView = setTimeText;
    this.textLabel = disableText;
  }

  @Override
  public View getRoot() {
    // For example, variant 2 and any value other than 0 or 1 both take the LinearLayout cast.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (RadioGroup) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Requires eight child ids to be found before it builds variant 0, and the root must be a
   * RelativeLayout.
   */
  public static DialogVariantsBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = IdRes.ivHideDialog2;
      ImageView ivHideDialog2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivHideDialog2 == null) {
        break missingId;
      }

      id = IdRes.ivImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = IdRes.linearLayout;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = IdRes.llInfinity2;
      RelativeLayout llInfinity2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llInfinity2 == null) {
        break missingId;
      }

      id = IdRes.tvAdMainText2;
      TextView tvAdMainText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdMainText2 == null) {
        break missingId;
      }

      id = IdRes.tvAdSubText2;
      TextView tvAdSubText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdSubText2 == null) {
        break missingId;
      }

      id = IdRes.tvJoinNow;
      TextView tvJoinNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = IdRes.tvTimer2;
      TextView tvTimer2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTimer2 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups pass.
      return new DialogVariantsBinding((RelativeLayout) rootView, ivHideDialog2, ivImage,
          tvAdMainText2, tvTimer2, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogVariantsBinding inflateDarkMode(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, so the caller
    // must place it, for example as dialog content.
    View rootView = inflater.inflate(LayoutRes.dialog_dark_mode, null, false);
    int id;
    missingId: {
      id = IdRes.rbFollowSystem;
      RadioButton rbFollowSystem = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbFollowSystem == null) {
        break missingId;
      }

      id = IdRes.rbNo;
      RadioButton rbNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = IdRes.rbYes;
      RadioButton rbYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      // The root is cast here, after the three radio buttons are found, so a root that is not a
      // RadioGroup fails with ClassCastException at this point.
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = IdRes.tvDialogTitle;
      TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The RadioGroup fills both rootView and tvTimer2. The radio buttons fill ivHideDialog2,
      // ivImage and tvAdMainText2, in the order follow-system, no, yes.
      return new DialogVariantsBinding(radioGroup, rbFollowSystem, rbNo, rbYes, radioGroup, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogVariantsBinding inflateStudyReminder(LayoutInflater inflater) {
    // Inflated unattached in the same way as the dark-mode dialog.
    View rootView = inflater.inflate(LayoutRes.dialog_study_reminder, null, false);
    int id;
    missingId: {
      // Nine ids must all be found, though only five of the views are passed to the constructor.
      id = IdRes.llTime;
      LinearLayout llTime = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = IdRes.tvAmPm;
      TextView tvAmPm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAmPm == null) {
        break missingId;
      }

      id = IdRes.tvDialogTitle;
      TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = IdRes.tvDisable;
      TextView tvDisable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = IdRes.tvHours;
      TextView tvHours = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = IdRes.tvMessage;
      TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = IdRes.tvMinutes;
      TextView tvMinutes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = IdRes.tvSet;
      TextView tvSet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = IdRes.tvSetTime;
      TextView tvSetTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, and the five-argument
      // constructor sets variant 2.
      return new DialogVariantsBinding((LinearLayout) rootView, llTime, tvDisable, tvSet,
          tvSetTime);
    }
    // Uses the inflated root's resources to turn the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
