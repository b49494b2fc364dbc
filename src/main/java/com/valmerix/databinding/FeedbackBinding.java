/*
 * Binds two layouts, the feedback sheet (variant 0) and the create-class-group dialog (variant 1),
 * to one class with a shared set of fields. Each factory inflates its layout, checks every listed
 * child in order, and hands the root, the EditText, the ImageView and two TextViews to the single
 * constructor. The constructor copies them into several alias fields, so different screens can
 * read the same view under their own names. getRoot returns the ConstraintLayout root whatever the
 * variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class FeedbackBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    /**
     * The root, the input and the two TextViews reappear as root/input/createButton/cancelButton
     * and as sheetContent/etFeedback/submitButton/faqButton. All aliases of one view are the same
     * object, so a listener set through one name is seen through the others.
     */
    public final ConstraintLayout view;
    public final EditText etUserInput;
    public final ImageView ivFeedback;
    public final TextView tvCheckFAQ;
    public final TextView tvFeedbackSubmit;
    /** The create-group sheet's views under the names the Discuss tab reads them by. */
    public final ConstraintLayout root;
    public final EditText input;
    public final TextView createButton, cancelButton;
    /** The feedback sheet's input, FAQ link, content and submit button under the names the old home screen's report sheet reads. */
    public final EditText etFeedback;
    public final TextView faqButton, submitButton;
    public final ConstraintLayout sheetContent;

    /**
     * Arguments map by position: textView is the secondary button (tvCheckFAQ or tvCancel) and
     * textView2 the primary one (tvFeedbackSubmit or tvCreate). For variant 1, createButton and
     * tvFeedbackSubmit both point at tvCreate, and cancelButton and tvCheckFAQ both point at
     * tvCancel.
     */
    public FeedbackBinding(ConstraintLayout constraintLayout, EditText editText, ImageView imageView, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.view = constraintLayout;
        this.etUserInput = editText;
        this.ivFeedback = imageView;
        this.tvCheckFAQ = textView;
        this.tvFeedbackSubmit = textView2;
        this.root = constraintLayout;
        this.input = editText;
        this.createButton = textView2;
        this.cancelButton = textView;
        this.etFeedback = editText;
        this.faqButton = textView;
        this.submitButton = textView2;
        this.sheetContent = constraintLayout;
    }

    /** The Discuss tab's name for inflateCreateClassGroup. */
    public static FeedbackBinding inflateCreateGroup(LayoutInflater layoutInflater) {
        // Delegates, so the result is always variant 1.
        return inflateCreateClassGroup(layoutInflater);
    }

    public static FeedbackBinding inflateFeedback(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.bottom_dialog_feedback, (ViewGroup) null, false);
        // i is reassigned before each lookup so the exception names the first view found missing,
        // for example tvCheckFAQ if only that one is absent.
        int i = R.id.etUserInput;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.etUserInput);
        if (editText != null) {
            i = R.id.ivFeedback;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivFeedback);
            if (imageView != null) {
                i = R.id.tvCheckFAQ;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvCheckFAQ);
                if (textView != null) {
                    i = R.id.tvFeedback;
                    // tvFeedback must exist but is not kept.
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvFeedback)) != null) {
                        i = R.id.tvFeedbackSubmit;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvFeedbackSubmit);
                        if (textView2 != null) {
                            return new FeedbackBinding((ConstraintLayout) view, editText, imageView, textView, textView2, 0);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries the resource name of the id in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds variant 1. tvCreateGroup and tvWantCreate are required though not stored, and fields
     * named for the feedback sheet, such as etUserInput and tvFeedbackSubmit, here hold the
     * group-name input and the create button.
     */
    public static FeedbackBinding inflateCreateClassGroup(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_create_class_group, (ViewGroup) null, false);
        int i = R.id.etClassGroupName;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.etClassGroupName);
        if (editText != null) {
            i = R.id.ivCreateGroup;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivCreateGroup);
            if (imageView != null) {
                i = R.id.tvCancel;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCancel);
                if (textView != null) {
                    i = R.id.tvCreate;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCreate);
                    if (textView2 != null) {
                        i = R.id.tvCreateGroup;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCreateGroup)) != null) {
                            i = R.id.tvWantCreate;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvWantCreate)) != null) {
                                // The argument order matches the feedback factory:
                                // etClassGroupName, ivCreateGroup, then tvCancel before tvCreate.
                                return new FeedbackBinding((ConstraintLayout) inflate, editText, imageView, textView, textView2, 1);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Both branches return the same root, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return this.view;
            default:
                return this.view;
        }
    }
}
