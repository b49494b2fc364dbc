/*
 * Binds the views of an ad banner card, found under a CardView root, to fields. bind looks up each
 * required child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. When all are present it calls the constructor, which stores each view under its own
 * name and again under alias names. The aliases refer to the same view objects, so a change made
 * through one name shows through every other.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class BannerAdBinding implements ViewBinding {
    public final CardView rootView;
    /**
     * When built by bind this is the same CardView as rootView, since bind passes the root twice.
     */
    public final CardView cardView;
    public final ImageView bannerImage;
    public final ImageView logoImage;
    public final TextView mainText;
    public final TextView subText;
    public final TextView subText2;
    public final TextView startText;
    public final TextView timerText;
    /** The names UnAttemptedTestFragment reads for mainText, subText and logoImage. */
    public final TextView titleText, subtitleText;
    public final ImageView icon;
    /** The names the course-list screens read for cardView, mainText, subText, subText2 and startText. */
    public final CardView bannerCard;
    /**
     * priceText takes the constructor's fourth text view, which bind fills from tvStart, so it is
     * the same view as startText.
     */
    public final TextView adMainText, adSubText, adSubText2, priceText;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public BannerAdBinding(CardView cardView, CardView cardView2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = cardView;
        this.cardView = cardView2;
        this.bannerImage = imageView;
        this.logoImage = imageView2;
        this.mainText = textView;
        this.subText = textView2;
        this.subText2 = textView3;
        this.startText = textView4;
        this.timerText = textView5;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.icon = imageView2;
        this.bannerCard = cardView2;
        this.adMainText = textView;
        this.adSubText = textView2;
        this.adSubText2 = textView3;
        this.priceText = textView4;
    }

    public static BannerAdBinding bind(View view) {
        // The root itself must be a CardView; another type throws ClassCastException before any
        // child is looked up.
        CardView cardView = (CardView) view;
        // i tracks the ID under check, so the throw after the chain reports the lookup that
        // failed; e.g. if ivLogo is absent, the message names ivLogo.
        int i = R.id.ivBannerAd;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ivLogo;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // llInfinityBanner must be present, but its RelativeLayout is only checked and
                // never stored.
                i = R.id.llInfinityBanner;
                RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.tvAdMainText;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvAdSubText;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tvAdSubText2;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.tvStart;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = R.id.tvTimer;
                                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (textView5 != null) {
                                        return new BannerAdBinding(cardView, cardView, imageView, imageView2, textView, textView2, textView3, textView4, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
