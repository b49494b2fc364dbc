/*
 * Inflates or wraps the practice_instructions layout and keeps five of its children: a
 * ConstraintLayout and four TextViews. Both inflate methods hand the new tree to bind. bind looks
 * up every child and throws if any is missing, so a binding it returns always has non-null fields.
 * The public constructor skips those checks.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout practice_instructions: holds the views its callers use, each a child of rootView.
 */
public final class PracticeInstructionsBinding implements ViewBinding {
  public final View rootView;

  public final ConstraintLayout clFreeAttempts;

  public final TextView tvFreeAttempts;

  public final TextView tvStart;

  public final TextView tvExit;

  public final TextView tvContinue;

  public PracticeInstructionsBinding(View rootView, ConstraintLayout clFreeAttempts, TextView tvFreeAttempts, TextView tvStart, TextView tvExit, TextView tvContinue) {
    this.rootView = rootView;
    this.clFreeAttempts = clFreeAttempts;
    this.tvFreeAttempts = tvFreeAttempts;
    this.tvStart = tvStart;
    this.tvExit = tvExit;
    this.tvContinue = tvContinue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's XML layout params therefore have no container to resolve
   * against, and the view is returned unattached.
   */
  public static PracticeInstructionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards, and only when
   * attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  public static PracticeInstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.practice_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PracticeInstructionsBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still naming the
    // failed view. Reaching the return means all five views were found, in the order
    // clFreeAttempts, tvFreeAttempts, tvStart, tvExit, tvContinue.
    missingId: {
      id = R.id.clFreeAttempts;
      ConstraintLayout clFreeAttempts = rootView.findViewById(id);
      if (clFreeAttempts == null) {
        break missingId;
      }
      id = R.id.tvFreeAttempts;
      TextView tvFreeAttempts = rootView.findViewById(id);
      if (tvFreeAttempts == null) {
        break missingId;
      }
      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }
      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }
      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }
      return new PracticeInstructionsBinding(rootView, clFreeAttempts, tvFreeAttempts, tvStart, tvExit, tvContinue);
    }
    // For example, a layout that lacks only tvExit stops at that check and yields a message ending
    // in tvExit's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
