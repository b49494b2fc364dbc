/*
 * One binding class serves three dialog layouts: a feedback card, a payment options sheet and a
 * notification permission prompt. bindFeedback and bindPaymentOptions bind a view that is already
 * inflated, while inflate builds the permission prompt itself. Each factory checks the required
 * ids in order and hands the views it finds to the constructor whose parameter types match; that
 * constructor records layoutType 0, 1 or 2. The same six fields then hold different views in each
 * layout, so a reader must know which factory built the instance. A missing view ends any factory
 * with a NullPointerException naming the first absent id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.google.android.material.textview.MaterialTextView;

public final class NotificationDialogBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int layoutType;
    /**
     * In layouts 0 and 1 these fields hold views unrelated to their names. For example, ivImage is
     * the llGpay row in layout 1 and the thumb image in layout 0.
     */
    public final ConstraintLayout rootView;
    public final View ivImage;
    /**
     * Typed TextView, so every constructor must put a TextView here: tvCancel in layout 0,
     * tvOtherOptions in layout 1 and allowDgTv in layout 2.
     */
    public final TextView allowDgTv;
    public final View cancelDgTv;
    public final View readySetStudyTv;
    public final View readySetStdyDesc;
    /** The inflate variant's title, message, root, cancel and allow views under the names the old home screen's permission sheet reads. */
    public View okView, shareView, rootLayout, cancelView, titleView;

    /**
     * The layoutType 2 variant used by inflate. Besides the six main fields it fills the five
     * alias fields, which the other two constructors never set, so those stay null for instances
     * from bindFeedback or bindPaymentOptions.
     */
    public NotificationDialogBinding(ConstraintLayout rootView, TextView allowDgTv, TextView cancelDgTv, ImageView ivImage, MaterialTextView readySetStdyDesc, TextView readySetStudyTv) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.allowDgTv = allowDgTv;
        this.cancelDgTv = cancelDgTv;
        this.ivImage = ivImage;
        this.readySetStdyDesc = readySetStdyDesc;
        this.readySetStudyTv = readySetStudyTv;
        // Each alias points to the same object as one main field. For example, okView and
        // readySetStudyTv are one TextView, and rootLayout is rootView.
        this.okView = readySetStudyTv; this.shareView = readySetStdyDesc; this.rootLayout = rootView; this.cancelView = cancelDgTv; this.titleView = allowDgTv;
    }

    /**
     * Binds an already inflated feedback view. barrier, guideline and tvExcellent are checked for
     * presence only. The argument types, with an ImageView first, select the layoutType 0
     * constructor.
     */
    public static NotificationDialogBinding bindFeedback(View view) {
        int i = IdRes.barrier;
        if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
            // The root is cast as soon as the barrier is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before the remaining ids are
            // checked.
            ConstraintLayout layout = (ConstraintLayout) view;
            i = IdRes.guideline;
            if ((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                i = IdRes.ivThumb;
                ImageView thumbView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (thumbView != null) {
                    i = IdRes.tvCancel;
                    TextView cancelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (cancelView != null) {
                        i = IdRes.tvExcellent;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                            i = IdRes.tvOkGotIt;
                            TextView okView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (okView != null) {
                                i = IdRes.tvShareWithFriend;
                                TextView shareView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (shareView != null) {
                                    i = IdRes.tvValueFeedback;
                                    TextView feedbackView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (feedbackView != null) {
                                        // The arguments land as ivImage = ivThumb, allowDgTv =
                                        // tvCancel, cancelDgTv = tvOkGotIt, readySetStudyTv =
                                        // tvShareWithFriend and readySetStdyDesc =
                                        // tvValueFeedback.
                                        return new NotificationDialogBinding(layout, thumbView, cancelView, okView, shareView, feedbackView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first id whose lookup returned null. For example, it is IdRes.tvOkGotIt when
        // only that view is missing.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the payment options view. tvContentTitle, tvGpay, tvPhonePe and tvUpi are checked but
     * not kept. Three LinearLayouts followed by a TextView and a View select the layoutType 1
     * constructor.
     */
    public static NotificationDialogBinding bindPaymentOptions(View view) {
        int i = IdRes.llGpay;
        LinearLayout gpayLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (gpayLayout != null) {
            i = IdRes.llPhonePe;
            LinearLayout phonePeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (phonePeLayout != null) {
                i = IdRes.llUpi;
                LinearLayout upiLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (upiLayout != null) {
                    i = IdRes.tvContentTitle;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                        i = IdRes.tvGpay;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                            i = IdRes.tvOtherOptions;
                            TextView otherOptionsView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (otherOptionsView != null) {
                                i = IdRes.tvPhonePe;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                    i = IdRes.tvUpi;
                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                        i = IdRes.viewSeparator;
                                        // Looked up as a plain View, so a view of any class with
                                        // this id passes.
                                        View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (separator != null) {
                                            // Maps to ivImage = llGpay, cancelDgTv = llPhonePe,
                                            // readySetStudyTv = llUpi, allowDgTv = tvOtherOptions
                                            // and readySetStdyDesc = viewSeparator. The root is
                                            // cast only here, after every id has been found.
                                            return new NotificationDialogBinding((ConstraintLayout) view, gpayLayout, phonePeLayout, upiLayout, otherOptionsView, separator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates notification_permission_new with no parent and attachToRoot false, so the caller
     * attaches the root, for instance as a dialog's content. parentReadySetGO is only checked for
     * presence.
     */
    public static NotificationDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutRes.notification_permission_new, null, false);
        int i = IdRes.allowDgTv;
        TextView allowDgTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (allowDgTv != null) {
            i = IdRes.cancelDgTv;
            TextView cancelDgTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (cancelDgTv != null) {
                i = IdRes.ivImage;
                ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (ivImage != null) {
                    i = IdRes.parentReadySetGO;
                    if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                        i = IdRes.readySetStdyDesc;
                        // The cast throws ClassCastException if the layout declares a view class
                        // other than MaterialTextView under this id.
                        MaterialTextView readySetStdyDesc = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (readySetStdyDesc != null) {
                            i = IdRes.readySetStudyTv;
                            TextView readySetStudyTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (readySetStudyTv != null) {
                                // The argument order, two TextViews and then an ImageView, selects
                                // the layoutType 2 constructor.
                                return new NotificationDialogBinding((ConstraintLayout) view, allowDgTv, cancelDgTv, ivImage, readySetStdyDesc, readySetStudyTv);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch returns rootView, which is a ConstraintLayout in all three layouts.
     */
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Only bindPaymentOptions calls this. The icon and text fields receive the payment rows and
     * the separator.
     */
    public NotificationDialogBinding(ConstraintLayout rootView, LinearLayout gpayLayout, LinearLayout phonePeLayout, LinearLayout upiLayout, TextView otherOptionsView, View separator) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.ivImage = gpayLayout;
        this.cancelDgTv = phonePeLayout;
        this.readySetStudyTv = upiLayout;
        this.allowDgTv = otherOptionsView;
        this.readySetStdyDesc = separator;
    }

    /**
     * Only bindFeedback calls this. The parameter order differs from the layoutType 2 constructor,
     * and overload resolution relies on that to tell the two apart.
     */
    public NotificationDialogBinding(ConstraintLayout rootView, ImageView thumbView, TextView cancelView, TextView okView, TextView shareView, TextView feedbackView) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.ivImage = thumbView;
        this.allowDgTv = cancelView;
        this.cancelDgTv = okView;
        this.readySetStudyTv = shareView;
        this.readySetStdyDesc = feedbackView;
    }
}
