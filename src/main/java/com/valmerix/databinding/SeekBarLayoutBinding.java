/*
 * Wraps three different row layouts in one binding class that does no lookup of its own. Each
 * constructor receives views that were already found, stores them in the shared fields and fixes
 * layoutType from its root type. The same field holds a different widget type in each layout, so
 * callers must know which constructor built the binding before casting descriptionTitle or
 * descriptionText.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SeekBarLayoutBinding implements androidx.viewbinding.ViewBinding {
    // 0: CardView root, 1: LinearLayout root, 2: ConstraintLayout root
    public final int layoutType;

    /**
     * Typed as ViewGroup to hold any of the three roots; getRoot casts it back according to
     * layoutType.
     */
    public final ViewGroup rootView;

    /**
     * An ImageView in layouts 1 and 2, and a CardView in layout 0.
     */
    public final View descriptionTitle;

    /**
     * A LinearLayout in layout 1, a SeekBar in layout 2 and a TextView in layout 0.
     */
    public final View descriptionText;

    public final TextView viewClickedPosition;

    public final TextView tvDescriptionTitle;

    /** The video timeline row's views (layoutType 1) under the names its adapter reads: time, topic, arrow, row. */
    public TextView titleText, subtitleText;
    public ImageView firstView;
    public LinearLayout secondView, itemLayout;

    /**
     * Only this constructor fills the alias fields, so the aliases stay null for layouts 0 and 2.
     * The chained assignment gives secondView and itemLayout the same LinearLayout.
     */
    public SeekBarLayoutBinding(LinearLayout rootView, ImageView descriptionTitle, LinearLayout descriptionText, TextView viewClickedPosition, TextView tvDescriptionTitle) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.descriptionTitle = descriptionTitle;
        this.descriptionText = descriptionText;
        this.viewClickedPosition = viewClickedPosition;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.titleText = viewClickedPosition;
        this.subtitleText = tvDescriptionTitle;
        this.firstView = descriptionTitle;
        this.secondView = this.itemLayout = descriptionText;
    }

    @Override
    public View getRoot() {
        // layoutType 2, and any value other than 0 or 1, falls through to the ConstraintLayout
        // cast.
        switch (this.layoutType) {
            case 0:
                return (CardView) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * The parameter order differs from the other constructors: here viewClickedPosition comes
     * before descriptionTitle.
     */
    public SeekBarLayoutBinding(ConstraintLayout rootView, TextView viewClickedPosition, ImageView descriptionTitle, TextView tvDescriptionTitle, SeekBar descriptionText) {
        this.layoutType = 2;
        this.rootView = rootView;
        this.viewClickedPosition = viewClickedPosition;
        this.descriptionTitle = descriptionTitle;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.descriptionText = descriptionText;
    }

    public SeekBarLayoutBinding(CardView rootView, CardView descriptionTitle, TextView viewClickedPosition, TextView tvDescriptionTitle, TextView descriptionText) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.descriptionTitle = descriptionTitle;
        this.viewClickedPosition = viewClickedPosition;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.descriptionText = descriptionText;
    }
}
