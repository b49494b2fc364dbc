/*
 * Inflates the test-setup bottom sheet layout only to confirm that it contains 21 required child
 * views. The views are checked in a fixed order, and the first one missing ends the call with a
 * NullPointerException naming its id. Neither the views nor the inflated root are returned or
 * stored, and the class has no fields. getRoot therefore returns null, and inflate's only
 * observable outcome is a normal return or that exception.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * Has no fields, so getRoot and inflate share no state and one instance holds nothing about an
 * inflated layout.
 */
public final class DynamicTestBottomSheetBinding implements ViewBinding {

    // No root view is kept by this binding.
    @Override
    public View getRoot() {
        return null;
    }

    /**
     * Static and void: callers get no reference to the inflated tree, only whether every required
     * view was found.
     */
    public static void inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated tree detached from any
        // container.
        View root = inflater.inflate(R.layout.dynamic_test_bottom_sheet, null, false);
        // Each later check assigns the next id inside its condition before the lookup. Because &&
        // short-circuits, id stops changing at the first failed lookup and names the view reported
        // by the throw.
        int id = R.id.clTopbar;

        // findChildViewById returns null when no descendant has the id, which is what each null
        // test checks.
        ConstraintLayout topBar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (topBar != null && (id = R.id.ivAdd) != 0) {
            ImageView ivAdd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (ivAdd != null && (id = R.id.ivExamMode) != 0) {
                ImageView ivExamMode = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                // Each cast runs before its null test; a null casts without error, but a view with
                // the right id and a different class throws ClassCastException instead of reaching
                // the message below.
                if (ivExamMode != null && (id = R.id.ivdeduct) != 0) {
                    ImageView ivdeduct = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (ivdeduct != null && (id = R.id.lrlevel) != 0) {
                        LinearLayout lrlevel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (lrlevel != null && (id = R.id.lvQuestionNumber) != 0) {
                            // lvQuestionNumber and rvTimeLimitQues must both be RecyclerView
                            // instances for their casts to pass.
                            RecyclerView lvQuestionNumber = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (lvQuestionNumber != null && (id = R.id.rbPractice) != 0) {
                                // rbPractice and rbTest are cast to TextView, so any TextView
                                // subclass with these ids passes.
                                TextView rbPractice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (rbPractice != null && (id = R.id.rbTest) != 0) {
                                    TextView rbTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (rbTest != null && (id = R.id.rvTimeLimitQues) != 0) {
                                        RecyclerView rvTimeLimitQues = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (rvTimeLimitQues != null && (id = R.id.tvEasy) != 0) {
                                            TextView tvEasy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if (tvEasy != null && (id = R.id.tvHard) != 0) {
                                                TextView tvHard = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if (tvHard != null && (id = R.id.tvMedium) != 0) {
                                                    TextView tvMedium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (tvMedium != null && (id = R.id.tvMixed) != 0) {
                                                        TextView tvMixed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if (tvMixed != null && (id = R.id.tvNumberOfQ) != 0) {
                                                            TextView tvNumberOfQ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                            if (tvNumberOfQ != null && (id = R.id.tvQNumber) != 0) {
                                                                TextView tvQNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                if (tvQNumber != null && (id = R.id.tvSelectOwn) != 0) {
                                                                    TextView tvSelectOwn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                    if (tvSelectOwn != null && (id = R.id.tvStartTest) != 0) {
                                                                        TextView tvStartTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                        if (tvStartTest != null && (id = R.id.tvTimeLimitQue) != 0) {
                                                                            TextView tvTimeLimitQue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                            if (tvTimeLimitQue != null && (id = R.id.tvUpgrade) != 0) {
                                                                                TextView tvUpgrade = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                if (tvUpgrade != null && (id = R.id.tvfreetests) != 0) {
                                                                                    TextView tvfreetests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                    if (tvfreetests != null && (id = R.id.tvsetdifficulty) != 0) {
                                                                                        TextView tvsetdifficulty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                        if (tvsetdifficulty != null) {
                                                                                            // The root is cast to LinearLayout only after all 21
                                                                                            // children are found; a different root type fails
                                                                                            // here with ClassCastException.
                                                                                            LinearLayout rootLayout = (LinearLayout) root;
                                                                                            // This is the only normal exit, and it is reached
                                                                                            // only when every lookup above returned a view.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if tvMixed is absent, the checks up to tvMedium passed, id equals
        // R.id.tvMixed, and getResourceName gives the package-qualified name that is appended to
        // the message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
