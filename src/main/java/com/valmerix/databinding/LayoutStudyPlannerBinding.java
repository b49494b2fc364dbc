/*
 * Binds the study planner layout: a date picker area, an instructions panel, the exam date row and
 * the tvCanecl, tvDone, tvExamDate1, tvOkay, tvOneYear, tvSixMonths and tvWeeks labels. inflate
 * takes the parent and attach flag explicitly and then calls bind. bind makes ten checked lookups
 * before the constructor stores what it found, so each field refers to the view with the matching
 * id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_study_planner: holds the views its callers use, each a child of rootView.
 */
public final class LayoutStudyPlannerBinding implements ViewBinding {
  public final View rootView;

  /**
   * bind assigns the generic findViewById result to a ConstraintLayout variable, so a view of
   * another class under this id, or clInstructions, throws ClassCastException there.
   */
  public final ConstraintLayout clDatePicker;

  public final ConstraintLayout clInstructions;

  public final RelativeLayout rlExamDate;

  public final TextView tvCanecl;

  public final TextView tvDone;

  public final TextView tvExamDate1;

  public final TextView tvOkay;

  public final TextView tvOneYear;

  public final TextView tvSixMonths;

  public final TextView tvWeeks;

  public LayoutStudyPlannerBinding(View rootView, ConstraintLayout clDatePicker, ConstraintLayout clInstructions, RelativeLayout rlExamDate, TextView tvCanecl, TextView tvDone, TextView tvExamDate1, TextView tvOkay, TextView tvOneYear, TextView tvSixMonths, TextView tvWeeks) {
    this.rootView = rootView;
    this.clDatePicker = clDatePicker;
    this.clInstructions = clInstructions;
    this.rlExamDate = rlExamDate;
    this.tvCanecl = tvCanecl;
    this.tvDone = tvDone;
    this.tvExamDate1 = tvExamDate1;
    this.tvOkay = tvOkay;
    this.tvOneYear = tvOneYear;
    this.tvSixMonths = tvSixMonths;
    this.tvWeeks = tvWeeks;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the returned view is the planner's own root; it
   * is added to parent only if attachToParent is true, and otherwise placement is left to the
   * caller.
   */
  public static LayoutStudyPlannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_study_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStudyPlannerBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Ten lookups in declaration order: with tvOkay missing, the first six succeed, id holds
    // R.id.tvOkay at the break, and tvOneYear, tvSixMonths and tvWeeks are skipped.
    missingId: {
      id = R.id.clDatePicker;
      ConstraintLayout clDatePicker = rootView.findViewById(id);
      if (clDatePicker == null) {
        break missingId;
      }
      id = R.id.clInstructions;
      ConstraintLayout clInstructions = rootView.findViewById(id);
      if (clInstructions == null) {
        break missingId;
      }
      id = R.id.rlExamDate;
      RelativeLayout rlExamDate = rootView.findViewById(id);
      if (rlExamDate == null) {
        break missingId;
      }
      id = R.id.tvCanecl;
      TextView tvCanecl = rootView.findViewById(id);
      if (tvCanecl == null) {
        break missingId;
      }
      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }
      id = R.id.tvExamDate1;
      TextView tvExamDate1 = rootView.findViewById(id);
      if (tvExamDate1 == null) {
        break missingId;
      }
      id = R.id.tvOkay;
      TextView tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }
      id = R.id.tvOneYear;
      TextView tvOneYear = rootView.findViewById(id);
      if (tvOneYear == null) {
        break missingId;
      }
      id = R.id.tvSixMonths;
      TextView tvSixMonths = rootView.findViewById(id);
      if (tvSixMonths == null) {
        break missingId;
      }
      id = R.id.tvWeeks;
      TextView tvWeeks = rootView.findViewById(id);
      if (tvWeeks == null) {
        break missingId;
      }
      // Reached only after all ten checks pass, so no constructor argument is null on this path.
      return new LayoutStudyPlannerBinding(rootView, clDatePicker, clInstructions, rlExamDate, tvCanecl, tvDone, tvExamDate1, tvOkay, tvOneYear, tvSixMonths, tvWeeks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, so a layout lacking several reports them one at a
    // time, each after the previous one has been added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
