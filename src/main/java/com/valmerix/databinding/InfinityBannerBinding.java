/*
 * Binds the views of the infinity banner, a LinearLayout root holding a card with image, logo,
 * text and timer views. bind checks a fixed chain of child IDs and throws a NullPointerException
 * naming the first one missing; some views only need to be present and are not kept. The
 * constructor stores each view once and again under alias names read by different screens, all
 * referring to the same objects. It also looks up tvWithUser itself as an optional view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class InfinityBannerBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The cvInfinityBanner card found by bind.
     */
    public final CardView cardView;
    public final ImageView bannerImage;
    public final ImageView logoImage;
    public final TextView mainText;
    public final TextView subText;
    public final TextView subText2;
    public final TextView startText;
    public final TextView timerText;
    /**
     * The viewSeparator1 view when built by bind.
     */
    public final View separator;
    /** The comparison banner's "with <name>" line (only the profile comparison's banner has it; else null). */
    public final TextView tvWithUser;
    /** The names the course-list screens read for rootView, cardView, mainText, subText and subText2. */
    public final LinearLayout rootCard;
    public final CardView rootCardAlias, bannerCard;
    public final TextView adMainText, adSubText, adSubText2;
    /** The root and the timer text under the names the old home screen's countdown reads. */
    public final View rlBanner, tvTimer;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public InfinityBannerBinding(LinearLayout linearLayout, CardView cardView, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.rootView = linearLayout;
        this.cardView = cardView;
        this.bannerImage = imageView;
        this.logoImage = imageView2;
        this.mainText = textView;
        this.subText = textView2;
        this.subText2 = textView3;
        this.startText = textView4;
        this.timerText = textView5;
        this.separator = view;
        // Unlike the checks in bind, this lookup does not throw: findViewById returns null when
        // the layout has no tvWithUser, so readers must handle null.
        this.tvWithUser = linearLayout.findViewById(R.id.tvWithUser);
        this.rootCard = linearLayout;
        // Both alias names and cardView point to the single card passed in.
        this.rootCardAlias = this.bannerCard = cardView;
        this.adMainText = textView;
        this.adSubText = textView2;
        this.adSubText2 = textView3;
        this.rlBanner = linearLayout;
        this.tvTimer = textView5;
    }

    /**
     * i holds the ID of the view being checked, so when any lookup returns null the chain falls
     * through to the throw with that ID; e.g. a layout without tvPrice reaches the throw with i
     * set to tvPrice.
     */
    public static InfinityBannerBinding bind(View view) {
        int i = R.id.cvInfinityBanner;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.ivBannerAd;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivLogo;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.llInfinityBanner;
                    // The three LinearLayouts share one variable; each is only checked for
                    // presence and none is passed on, since the root is used instead.
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.llInfinityBannerMain;
                        linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.llText;
                            linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.tvAdMainText;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.tvAdSubText;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.tvAdSubText2;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            // tvPrice must exist but is not stored, because its
                                            // TextView (textView4) is skipped in the constructor
                                            // call below.
                                            i = R.id.tvPrice;
                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (textView4 != null) {
                                                i = R.id.tvStart;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (textView5 != null) {
                                                    i = R.id.tvTimer;
                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (textView6 != null) {
                                                        i = R.id.viewSeparator1;
                                                        View findView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (findView != null) {
                                                            // The text views shift one slot here: bind's
                                                            // textView5 (tvStart) becomes startText and
                                                            // textView6 (tvTimer) becomes timerText. The root is
                                                            // cast to LinearLayout, so a root of another type
                                                            // throws ClassCastException.
                                                            return new InfinityBannerBinding((LinearLayout) view, cardView, imageView, imageView2, textView, textView2, textView3, textView5, textView6, findView);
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The countdown the Learn tab shows and hides. */
    public TextView getTimerContainer() {
        // This is the same view as the tvTimer alias.
        return timerText;
    }
}
