package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.foundation.text.modifiers.n;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * One binding class shared by three layouts. The four View slots hold different classes per
 * variant: TextViews in 0, image and text views in 1, and LinearLayouts in 2. In variant 2 the
 * real root sits in buttonView.
 */
public final class NoDataOptionsBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int variant;
    public final LinearLayout rootLayout;
    public final View imageView;
    public final View emptyImageView;
    public final View buttonView;
    public final View noDataView;

    /**
     * Variant 0 assigns its four TextViews out of order: first to buttonView, second to
     * noDataView, third to imageView, fourth to emptyImageView.
     */
    public NoDataOptionsBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 0;
        this.rootLayout = linearLayout;
        this.buttonView = textView;
        this.noDataView = textView2;
        this.imageView = textView3;
        this.emptyImageView = textView4;
    }

    /**
     * Requires all fourteen children below but keeps only four. The cards, rows and tv1/tv2 are
     * checked for presence only.
     */
    public static NoDataOptionsBinding bind(View view) {
        int i = R.id.attemptTest;
        if (((CardView) n.t(R.id.attemptTest, view)) != null) {
            i = R.id.cvExploreRecommended;
            if (((CardView) n.t(R.id.cvExploreRecommended, view)) != null) {
                i = R.id.exploreCourse;
                if (((CardView) n.t(R.id.exploreCourse, view)) != null) {
                    i = R.id.image;
                    ImageView imageView = (ImageView) n.t(R.id.image, view);
                    if (imageView != null) {
                        i = R.id.ivEmpty;
                        ImageView imageView2 = (ImageView) n.t(R.id.ivEmpty, view);
                        if (imageView2 != null) {
                            i = R.id.llNoData;
                            if (((LinearLayout) n.t(R.id.llNoData, view)) != null) {
                                i = R.id.llOptions;
                                if (((LinearLayout) n.t(R.id.llOptions, view)) != null) {
                                    i = R.id.llOr;
                                    if (((LinearLayout) n.t(R.id.llOr, view)) != null) {
                                        i = R.id.tv1;
                                        if (((TextView) n.t(R.id.tv1, view)) != null) {
                                            i = R.id.tv2;
                                            if (((TextView) n.t(R.id.tv2, view)) != null) {
                                                i = R.id.tvButton;
                                                TextView textView = (TextView) n.t(R.id.tvButton, view);
                                                if (textView != null) {
                                                    i = R.id.tvNoData;
                                                    TextView textView2 = (TextView) n.t(R.id.tvNoData, view);
                                                    if (textView2 != null) {
                                                        i = R.id.viewDoc;
                                                        if (((CardView) n.t(R.id.viewDoc, view)) != null) {
                                                            i = R.id.watchVid;
                                                            if (((CardView) n.t(R.id.watchVid, view)) != null) {
                                                                // Passing ImageView arguments picks the variant 1
                                                                // constructor, not the all-TextView variant 0 one.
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

    @Override
    public final View getRoot() {
        // Variants 0 and 1 share the rootLayout root. Variant 2, and any other value, returns the
        // ConstraintLayout kept in buttonView.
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
     * In variant 2, rootLayout is an inner LinearLayout, not the root. The root is the
     * ConstraintLayout in buttonView.
     */
    public NoDataOptionsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.variant = 2;
        this.buttonView = constraintLayout;
        this.rootLayout = linearLayout;
        this.noDataView = linearLayout2;
        this.imageView = linearLayout3;
        this.emptyImageView = linearLayout4;
    }

    public NoDataOptionsBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.emptyImageView = imageView2;
        this.buttonView = textView;
        this.noDataView = textView2;
    }
}
