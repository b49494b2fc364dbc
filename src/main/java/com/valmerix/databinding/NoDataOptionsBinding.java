/*
 * Wraps no-data layouts in one binding type, with variant recording which of three constructors
 * filled the shared View slots. bind checks a given view for fourteen children, keeps the two
 * images and two texts, and builds variant 1. The other constructors take views found by the
 * caller: variant 0 gets four TextViews, and variant 2 a ConstraintLayout with four LinearLayouts.
 * Alias fields such as optionsLayout, root and tvMessage, plus the variant-1 names image,
 * titleText and actionText, point at those same views.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class NoDataOptionsBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    /**
     * Root for variants 0 and 1. For variant 2 it is the first LinearLayout, while the outer
     * ConstraintLayout sits in buttonView.
     */
    public final LinearLayout rootLayout;
    /**
     * Untyped slots whose contents differ by variant. In variant 1 they hold image, ivEmpty,
     * tvButton and tvNoData, but in variant 2 buttonView holds the root ConstraintLayout.
     */
    public final View imageView;
    public final View emptyImageView;
    public final View buttonView;
    public final View noDataView;
    /** The names UnAttemptedTestFragment reads for variant 1's image, tvNoData and tvButton. */
    public ImageView image;
    public TextView titleText, actionText;
    /** rootLayout, under the name the documents screen's back key reads (its no-data options). */
    public LinearLayout optionsLayout;
    // rootLayout, the no-data text and the line under it under the names the chapter tests list reads.
    public LinearLayout root;
    public TextView tvMessage;
    /**
     * Set only by the variant-1 constructor.
     */
    public TextView tvSubtitle;

    /**
     * Variant 0 places the arguments out of order: textView goes to buttonView, textView2 to
     * noDataView and tvMessage, textView3 to imageView, and textView4 to emptyImageView. image,
     * titleText, actionText and tvSubtitle stay null.
     */
    public NoDataOptionsBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 0;
        this.rootLayout = linearLayout;
        this.optionsLayout = linearLayout;
        this.buttonView = textView;
        this.noDataView = textView2;
        this.imageView = textView3;
        this.emptyImageView = textView4;
        this.root = linearLayout;
        this.tvMessage = textView2;
    }

    public static NoDataOptionsBinding bind(View view) {
        // Each id is stored in i before its lookup, so a failure reports exactly that id. With
        // everything present up to tv2 but no tvButton, the message names tvButton.
        int i = R.id.attemptTest;
        // The cards, the llNoData, llOptions and llOr layouts, and tv1 and tv2 are only checked
        // for presence and then dropped.
        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.attemptTest)) != null) {
            i = R.id.cvExploreRecommended;
            if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cvExploreRecommended)) != null) {
                i = R.id.exploreCourse;
                if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.exploreCourse)) != null) {
                    i = R.id.image;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image);
                    if (imageView != null) {
                        i = R.id.ivEmpty;
                        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivEmpty);
                        if (imageView2 != null) {
                            i = R.id.llNoData;
                            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llNoData)) != null) {
                                i = R.id.llOptions;
                                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llOptions)) != null) {
                                    i = R.id.llOr;
                                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.llOr)) != null) {
                                        i = R.id.tv1;
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv1)) != null) {
                                            i = R.id.tv2;
                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv2)) != null) {
                                                i = R.id.tvButton;
                                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvButton);
                                                if (textView != null) {
                                                    i = R.id.tvNoData;
                                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvNoData);
                                                    if (textView2 != null) {
                                                        i = R.id.viewDoc;
                                                        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewDoc)) != null) {
                                                            i = R.id.watchVid;
                                                            if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.watchVid)) != null) {
                                                                // This call resolves to the
                                                                // LinearLayout/ImageView/ImageView/TextView/TextView
                                                                // constructor, so the result is variant 1, with
                                                                // tvButton passed before tvNoData.
                                                                return new NoDataOptionsBinding((LinearLayout) view, imageView, imageView2, textView, textView2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** bind, under the name the answers list calls it by. */
    public static NoDataOptionsBinding bindNoDataOptions(View view) {
        return bind(view);
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 return rootLayout. Variant 2 returns the outer ConstraintLayout stored
        // in buttonView, the only variant where that cast holds.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return (ConstraintLayout) this.buttonView;
        }
    }

    /**
     * Variant 2 uses the first LinearLayout as rootLayout, optionsLayout and root. tvMessage is
     * set to null, and the text aliases and tvSubtitle stay null.
     */
    public NoDataOptionsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.variant = 2;
        this.buttonView = constraintLayout;
        this.rootLayout = linearLayout;
        this.optionsLayout = linearLayout;
        this.noDataView = linearLayout2;
        this.imageView = linearLayout3;
        this.emptyImageView = linearLayout4;
        this.root = linearLayout;
        this.tvMessage = null;
    }

    public NoDataOptionsBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootLayout = linearLayout;
        this.optionsLayout = linearLayout;
        this.imageView = imageView;
        this.emptyImageView = imageView2;
        this.buttonView = textView;
        this.noDataView = textView2;
        // titleText is tvNoData and actionText is tvButton, following the argument order bind
        // uses.
        this.image = imageView;
        this.titleText = textView2;
        this.actionText = textView;
        this.root = linearLayout;
        this.tvMessage = textView2;
        // tv2 is found again under the root because bind checks it without passing it in.
        // findViewById returns null if it is absent.
        this.tvSubtitle = linearLayout.findViewById(R.id.tv2);
    }
}
