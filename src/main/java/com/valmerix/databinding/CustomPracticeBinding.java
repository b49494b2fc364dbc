/*
 * Maps the custom_practice layout to a holder of fourteen child views plus the root. Callers
 * either use an inflate overload, which builds the tree from the layout and passes its root to
 * bind, or call bind directly on a root they already have. bind finds every view by id, in field
 * order, and builds the instance only if all fourteen are present. Otherwise it throws, naming the
 * first missing id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout custom_practice: holds the views its callers use, each a child of rootView.
 */
public final class CustomPracticeBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvEasy;

  public final TextView tvMedium;

  public final TextView tvMixed;

  public final TextView tvHard;

  public final TextView tvQNumber;

  /**
   * Declared as RecyclerView, so bind throws ClassCastException if the view with this id belongs
   * to another class.
   */
  public final RecyclerView lvQuestionNumber;

  public final ImageView ivBackBtn;

  public final TextView tvPractice;

  public final TextView tvTest;

  public final LinearLayout llPracticeSettings;

  public final TextView tvPracticeNote;

  public final TextView tvStart;

  /**
   * The second RecyclerView in this binding; it is looked up last but one, just before
   * optionsButton.
   */
  public final RecyclerView rvTimer;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  public final View optionsButton;

  /**
   * Stores the views exactly as passed, with no null checks. Only instances created through bind
   * are guaranteed to have every field set.
   */
  public CustomPracticeBinding(View rootView, TextView tvEasy, TextView tvMedium, TextView tvMixed, TextView tvHard, TextView tvQNumber, RecyclerView lvQuestionNumber, ImageView ivBackBtn, TextView tvPractice, TextView tvTest, LinearLayout llPracticeSettings, TextView tvPracticeNote, TextView tvStart, RecyclerView rvTimer, View optionsButton) {
    this.rootView = rootView;
    this.tvEasy = tvEasy;
    this.tvMedium = tvMedium;
    this.tvMixed = tvMixed;
    this.tvHard = tvHard;
    this.tvQNumber = tvQNumber;
    this.lvQuestionNumber = lvQuestionNumber;
    this.ivBackBtn = ivBackBtn;
    this.tvPractice = tvPractice;
    this.tvTest = tvTest;
    this.llPracticeSettings = llPracticeSettings;
    this.tvPracticeNote = tvPracticeNote;
    this.tvStart = tvStart;
    this.rvTimer = rvTimer;
    this.optionsButton = optionsButton;
  }

  /**
   * Returns the root given to bind, which is the inflated layout's top view when inflate was used.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. The new root therefore gets no layout params from a
   * container, and the addView step is skipped, so a null parent never reaches addView.
   */
  public static CustomPracticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the new root rather than parent, while still using
   * parent for layout params. Attaching, if requested, is done afterwards with addView, and a null
   * parent with attachToParent true throws there.
   */
  public static CustomPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. Example: if tvEasy through tvQNumber exist but lvQuestionNumber
   * does not, the break leaves id at R.id.lvQuestionNumber, the message names it, and the
   * remaining eight views are never searched.
   */
  public static CustomPracticeBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvEasy;
      // The result is cast to TextView by the generic findViewById, so a non-TextView with this id
      // fails with ClassCastException before the null check.
      TextView tvEasy = rootView.findViewById(id);
      if (tvEasy == null) {
        break missingId;
      }
      id = R.id.tvMedium;
      TextView tvMedium = rootView.findViewById(id);
      if (tvMedium == null) {
        break missingId;
      }
      id = R.id.tvMixed;
      TextView tvMixed = rootView.findViewById(id);
      if (tvMixed == null) {
        break missingId;
      }
      id = R.id.tvHard;
      TextView tvHard = rootView.findViewById(id);
      if (tvHard == null) {
        break missingId;
      }
      id = R.id.tvQNumber;
      TextView tvQNumber = rootView.findViewById(id);
      if (tvQNumber == null) {
        break missingId;
      }
      id = R.id.lvQuestionNumber;
      RecyclerView lvQuestionNumber = rootView.findViewById(id);
      if (lvQuestionNumber == null) {
        break missingId;
      }
      id = R.id.ivBackBtn;
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }
      id = R.id.tvPractice;
      TextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }
      id = R.id.tvTest;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }
      id = R.id.llPracticeSettings;
      LinearLayout llPracticeSettings = rootView.findViewById(id);
      if (llPracticeSettings == null) {
        break missingId;
      }
      id = R.id.tvPracticeNote;
      TextView tvPracticeNote = rootView.findViewById(id);
      if (tvPracticeNote == null) {
        break missingId;
      }
      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }
      id = R.id.rvTimer;
      RecyclerView rvTimer = rootView.findViewById(id);
      if (rvTimer == null) {
        break missingId;
      }
      id = R.id.optionsButton;
      View optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeed. Several arguments share the TextView type,
      // so their order must match the constructor exactly or views would end up in the wrong
      // fields.
      return new CustomPracticeBinding(rootView, tvEasy, tvMedium, tvMixed, tvHard, tvQNumber, lvQuestionNumber, ivBackBtn, tvPractice, tvTest, llPracticeSettings, tvPracticeNote, tvStart, rvTimer, optionsButton);
    }
    // Runs only after a break, with id holding the failed lookup, and converts it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
