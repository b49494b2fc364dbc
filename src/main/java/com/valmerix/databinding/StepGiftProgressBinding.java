/*
 * Binds an already inflated ConstraintLayout tree to typed fields for a progress bar, four step
 * labels and a day count. Unlike an inflate method, bind takes its root from the caller and only
 * looks children up in it. It checks them in a fixed order and throws with the resource name of
 * the first absent id. The found views go to the constructor, and getRoot returns the root it was
 * given.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;

public final class StepGiftProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final TextView step1txt;

  public final TextView step2txt;

  public final TextView step3txt;

  public final TextView step4txt;

  public final TextView tvDays;

  public StepGiftProgressBinding(ConstraintLayout rootView, ProgressBar progressBar,
      TextView step1txt, TextView step2txt, TextView step3txt, TextView step4txt, TextView tvDays) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.step1txt = step1txt;
    this.step2txt = step2txt;
    this.step3txt = step3txt;
    this.step4txt = step4txt;
    this.tvDays = tvDays;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The caller owns rootView and decides where it is attached; bind only searches it, so calling
   * bind twice on one tree gives two bindings over the same views.
   */
  public static StepGiftProgressBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = IdRes.constrnParentIV;
      ConstraintLayout constrnParentIV = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.constrnParentIV);
      if (constrnParentIV == null) {
        break missingId;
      }

      // Stored as progressBar although its id is linearPgBarStepGift, and tvdays below becomes
      // tvDays, so searching the ids by field name will not find them.
      id = IdRes.linearPgBarStepGift;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.linearPgBarStepGift);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.step1txt;
      TextView step1txt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.step1txt);
      if (step1txt == null) {
        break missingId;
      }

      id = IdRes.step2txt;
      TextView step2txt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.step2txt);
      if (step2txt == null) {
        break missingId;
      }

      id = IdRes.step3txt;
      TextView step3txt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.step3txt);
      if (step3txt == null) {
        break missingId;
      }

      id = IdRes.step4txt;
      TextView step4txt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.step4txt);
      if (step4txt == null) {
        break missingId;
      }

      id = IdRes.tvchallenge;
      TextView tvchallenge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvchallenge);
      if (tvchallenge == null) {
        break missingId;
      }

      id = IdRes.tvdays;
      TextView tvDays = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvdays);
      if (tvDays == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root class throws
      // ClassCastException, even after all the children were found.
      return new StepGiftProgressBinding((ConstraintLayout) rootView, progressBar, step1txt,
          step2txt, step3txt, step4txt, tvDays);
    }
    // The id left by the failed lookup becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
