/*
 * Inflates a dialog layout and binds its count, label, timer and action views. inflate looks up
 * nineteen IDs in a fixed order, each nested under the previous null check, and throws a
 * NullPointerException naming the first one absent; otherwise it builds a variant 1 binding on a
 * LinearLayout root. A second constructor, variant 0, fills the same fields from a
 * ConstraintLayout layout of buttons, an edit text, a scroll view and a table. That is why five
 * fields are typed View. getRoot casts root back according to variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class OnetimeCountDialogBinding implements ViewBinding {
    // Which layout this binding was built from; decides the type of the root
    public final int variant;
    /**
     * One ViewGroup field holds either root type, and getRoot casts it back, so pairing a
     * LinearLayout root with variant 0 would throw ClassCastException there.
     */
    public final ViewGroup root;

    /**
     * Typed View because variant 1 stores a GridLayout here and variant 0 stores an ImageButton.
     */
    public final View gridLayout2;

    public final TextView attemptedCount;
    public final TextView attemptedLabel;
    /**
     * cancelButton is a TextView in variant 1 and an ImageButton in variant 0. View covers both,
     * so click handling works for either, but setting text needs a cast.
     */
    public final View cancelButton;
    public final TextView correctLabel;
    public final TextView correctCount;
    public final TextView incorrectLabel;
    public final TextView incorrectCount;
    public final TextView markedCount;
    public final TextView markedLabel;
    /**
     * In variant 0 this and several other TextView fields hold Buttons, and timeLeft holds an
     * EditText; both classes extend TextView, so the field types still fit.
     */
    public final TextView submitButton;
    public final TextView timeLeft;
    /**
     * timeLeftLabel, unattemptedCount and unseenCount are typed View because variant 0 puts a
     * HorizontalScrollView, a plain View and a TableLayout in them.
     */
    public final View timeLeftLabel;
    public final View unattemptedCount;
    public final View unseenCount;

    /**
     * Variant 1, the form inflate builds. Parameters follow the field order, and all five
     * View-typed fields arrive as a GridLayout or a TextView.
     */
    public OnetimeCountDialogBinding(LinearLayout root, GridLayout gridLayout2, TextView attemptedCount, TextView attemptedLabel, TextView cancelButton, TextView correctLabel, TextView correctCount, TextView incorrectLabel, TextView incorrectCount, TextView markedCount, TextView markedLabel, TextView submitButton, TextView timeLeft, TextView timeLeftLabel, TextView unattemptedCount, TextView unseenCount) {
        this.variant = 1;
        this.root = root;
        this.gridLayout2 = gridLayout2;
        this.attemptedCount = attemptedCount;
        this.attemptedLabel = attemptedLabel;
        this.cancelButton = cancelButton;
        this.correctLabel = correctLabel;
        this.correctCount = correctCount;
        this.incorrectLabel = incorrectLabel;
        this.incorrectCount = incorrectCount;
        this.markedCount = markedCount;
        this.markedLabel = markedLabel;
        this.submitButton = submitButton;
        this.timeLeft = timeLeft;
        this.timeLeftLabel = timeLeftLabel;
        this.unattemptedCount = unattemptedCount;
        this.unseenCount = unseenCount;
    }
    @Override
    public View getRoot() {
        // Any variant other than 0, including the 1 that inflate sets, returns root as a
        // LinearLayout.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) root;
        }
        return (LinearLayout) root;
    }

    /**
     * Variant 0. The parameter order differs from the field order: after gridLayout2 come
     * correctLabel and correctCount, then attemptedCount. Arguments must follow this list, not the
     * field list.
     */
    public OnetimeCountDialogBinding(ConstraintLayout root, ImageButton gridLayout2, Button correctLabel, Button correctCount, TextView attemptedCount, EditText timeLeft, HorizontalScrollView timeLeftLabel, Button incorrectLabel, Button incorrectCount, ImageButton cancelButton, TextView attemptedLabel, Button markedCount, View unattemptedCount, Button markedLabel, TableLayout unseenCount, Button submitButton) {
        this.variant = 0;
        this.root = root;
        this.gridLayout2 = gridLayout2;
        this.correctLabel = correctLabel;
        this.correctCount = correctCount;
        this.attemptedCount = attemptedCount;
        this.timeLeft = timeLeft;
        this.timeLeftLabel = timeLeftLabel;
        this.incorrectLabel = incorrectLabel;
        this.incorrectCount = incorrectCount;
        this.cancelButton = cancelButton;
        this.attemptedLabel = attemptedLabel;
        this.markedCount = markedCount;
        this.unattemptedCount = unattemptedCount;
        this.markedLabel = markedLabel;
        this.unseenCount = unseenCount;
        this.submitButton = submitButton;
    }

    public static OnetimeCountDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place it in a dialog, and
        // its XML root layout params are not applied.
        View viewToInflate = inflater.inflate(LayoutRes.dialog_onetime_count, null, false);
        // GridLayout1 must be found for inflate to succeed, though only GridLayout2 is stored.
        int bindingId = IdRes.GridLayout1;
        // findChildViewById returns null when no descendant has the ID; each null check then skips
        // the rest of the chain and falls through to the throw.
        GridLayout firstView = (GridLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
        if (firstView != null) {
            bindingId = IdRes.GridLayout2;
            GridLayout secondGridLayout = (GridLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
            if (secondGridLayout != null) {
                bindingId = IdRes.tvAttemptedCount;
                // Each lookup is cast to TextView as it returns, so a view of another class under
                // one of these IDs throws ClassCastException here instead of the missing-view
                // error.
                View secondView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                if (secondView3 != null) {
                    bindingId = IdRes.tvAttemptedLabel;
                    View secondView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                    if (secondView4 != null) {
                        bindingId = IdRes.tvCancel;
                        View secondView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                        if (secondView5 != null) {
                            bindingId = IdRes.tvCorrLabel;
                            View secondView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                            if (secondView6 != null) {
                                bindingId = IdRes.tvCorrectCount;
                                View secondView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                if (secondView7 != null) {
                                    // tvDialogTitle, like tvMessage and tvUnattemptLabel further
                                    // down, is checked for presence only and never reaches the
                                    // constructor.
                                    bindingId = IdRes.tvDialogTitle;
                                    View secondView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                    if (secondView8 != null) {
                                        bindingId = IdRes.tvIncorrLabel;
                                        View secondView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                        if (secondView9 != null) {
                                            bindingId = IdRes.tvIncorrectCount;
                                            View secondView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                            if (secondView10 != null) {
                                                bindingId = IdRes.tvMarkedCount;
                                                View secondView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                if (secondView11 != null) {
                                                    bindingId = IdRes.tvMarkedLabel;
                                                    View secondView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                    if (secondView12 != null) {
                                                        bindingId = IdRes.tvMessage;
                                                        View secondView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                        if (secondView13 != null) {
                                                            bindingId = IdRes.tvSubmit;
                                                            View secondView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                            if (secondView14 != null) {
                                                                bindingId = IdRes.tvTimeLeft;
                                                                View secondView15 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                                if (secondView15 != null) {
                                                                    bindingId = IdRes.tvTimeLeftLabel;
                                                                    View secondView16 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                                    if (secondView16 != null) {
                                                                        // tvUnAttemptedCount feeds unattemptedCount; the
                                                                        // next ID, tvUnattemptLabel, differs in spelling and
                                                                        // case and is only checked.
                                                                        bindingId = IdRes.tvUnAttemptedCount;
                                                                        View secondView17 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                                        if (secondView17 != null) {
                                                                            bindingId = IdRes.tvUnattemptLabel;
                                                                            View secondView18 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                                            if (secondView18 != null) {
                                                                                bindingId = IdRes.tvUnseenCount;
                                                                                // This is the last lookup; only after it succeeds
                                                                                // does inflate build the binding.
                                                                                View secondView19 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewToInflate, bindingId);
                                                                                if (secondView19 != null) {
                                                                                    // The arguments skip secondView8, secondView13 and
                                                                                    // secondView18; secondView17 fills unattemptedCount
                                                                                    // and secondView19 fills unseenCount. The
                                                                                    // LinearLayout cast throws ClassCastException if the
                                                                                    // layout root is of another type.
                                                                                    return new OnetimeCountDialogBinding((LinearLayout) viewToInflate, secondGridLayout, (TextView) secondView3, (TextView) secondView4, (TextView) secondView5, (TextView) secondView6, (TextView) secondView7, (TextView) secondView9, (TextView) secondView10, (TextView) secondView11, (TextView) secondView12, (TextView) secondView14, (TextView) secondView15, (TextView) secondView16, (TextView) secondView17, (TextView) secondView19);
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
        // Reached only when a lookup returned null, with bindingId still set to that lookup's ID.
        // For example, a layout lacking only tvSubmit passes the thirteen lookups before it, and
        // the message names tvSubmit's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewToInflate.getResources().getResourceName(bindingId)));
    }
}
