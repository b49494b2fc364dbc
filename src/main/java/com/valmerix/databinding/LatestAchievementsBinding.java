/*
 * Wraps one of two inflated dialog layouts, the latest-achievements dialog or the special-offer
 * dialog, in a single holder with the same seven view fields. Each factory inflates its layout
 * without a parent and looks up the required child views in a fixed order. It then hands them to
 * the constructor with a layoutType tag, 0 or 1, which getRoot later uses to pick the root's
 * class. Because both layouts share the same fields, what a field holds depends on which factory
 * built the binding. The alias fields are second names for those same view objects.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class LatestAchievementsBinding implements ViewBinding {
    public final TextView attemptedText;
    /**
     * Typed as View rather than ImageView because inflateSpecialOffer stores a CardView here.
     */
    public final View badgeImage;
    public final TextView countCenterText;
    public final TextView countsText;
    public final TextView congratulationText;
    public final TextView gotItText;
    public final TextView testText;

    public final ViewGroup rootLayout;
    /**
     * 0 marks the achievements layout with a ConstraintLayout root and 1 marks the special-offer
     * layout with a LinearLayout root. getRoot casts rootLayout by this value, so a value that
     * does not match the real root class makes getRoot throw ClassCastException.
     */
    public final int layoutType;
    // The same views under the names the streak sheet and the badges sheet read.
    public final ViewGroup rootView;
    public final TextView countText, typeText, subtitleText, messageText, closeButton;

    public LatestAchievementsBinding(@NonNull ViewGroup rootLayout,
                                     @NonNull View badgeImage,
                                     @NonNull TextView attemptedText,
                                     @NonNull TextView countCenterText,
                                     @NonNull TextView countsText,
                                     @NonNull TextView congratulationText,
                                     @NonNull TextView gotItText,
                                     @NonNull TextView testText,
                                     int layoutType) {
        this.rootLayout = rootLayout;
        this.layoutType = layoutType;
        this.badgeImage = badgeImage;
        this.attemptedText = attemptedText;
        this.countCenterText = countCenterText;
        this.countsText = countsText;
        this.congratulationText = congratulationText;
        this.gotItText = gotItText;
        this.testText = testText;
        // Each alias is set from the same argument as its main field, so countText and countsText
        // are one object, and a change made through either name shows on the same view.
        this.rootView = rootLayout;
        this.countText = countsText;
        this.typeText = testText;
        this.subtitleText = attemptedText;
        this.messageText = congratulationText;
        this.closeButton = gotItText;
    }

    @NonNull
    public static LatestAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach getRoot() to a
        // container itself.
        View rootView = inflater.inflate(LayoutRes.dialog_latest_achievements, null, false);

        // id is overwritten before every lookup, so at the throw it holds the id of the first view
        // that was not found. For example, if tvBadgesCounts is missing, the message names that id
        // and none of the later lookups run.
        int id = IdRes.badgeIV;
        ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (badgeImage != null) {
            // The barrier and the guideline are looked up only so that their absence throws;
            // neither is passed to the constructor.
            id = IdRes.barrier;
            Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = IdRes.guideline;
                Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (guideline != null) {
                    id = IdRes.tvBadgesAttempted;
                    TextView attemptedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (attemptedText != null) {
                        id = IdRes.tvBadgesCountCenter;
                        TextView countCenterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (countCenterText != null) {
                            id = IdRes.tvBadgesCounts;
                            TextView countsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (countsText != null) {
                                id = IdRes.tvCongratulation;
                                TextView congratulationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (congratulationText != null) {
                                    id = IdRes.tvGotIt;
                                    TextView gotItText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (gotItText != null) {
                                        id = IdRes.tvTest;
                                        TextView testText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        // The root is cast to ConstraintLayout here, so the
                                        // layout's root must be that class, and tag 0 makes
                                        // getRoot cast it back the same way.
                                        if (testText != null)
                                            return new LatestAchievementsBinding((ConstraintLayout) rootView, badgeImage, attemptedText, countCenterText, countsText, congratulationText, gotItText, testText, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LatestAchievementsBinding inflateSpecialOffer(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(LayoutRes.dialog_special_offer, null, false);

        // Arguments are matched by position. The claim card lands in badgeImage, tvClamOfferTxt in
        // attemptedText, tvOfferDiscount in countCenterText, tvOfferHeading in countsText, tvTimer
        // in congratulationText, tvUerName in gotItText and tvUpgradeInfinity in testText. So with
        // this factory, countText reads the offer heading and closeButton reads the user-name
        // text.
        int id = IdRes.cvClaimOffer;
        CardView cvClaimOffer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (cvClaimOffer != null) {
            id = IdRes.tvClamOfferTxt;
            TextView tvClamOfferTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvClamOfferTxt != null) {
                id = IdRes.tvOfferDiscount;
                TextView tvOfferDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvOfferDiscount != null) {
                    id = IdRes.tvOfferHeading;
                    TextView tvOfferHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvOfferHeading != null) {
                        id = IdRes.tvTimer;
                        TextView tvTimer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvTimer != null) {
                            id = IdRes.tvUerName;
                            TextView tvUerName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (tvUerName != null) {
                                id = IdRes.tvUpgradeInfitnity;
                                TextView tvUpgradeInfinity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                // Tag 1 sends getRoot to the LinearLayout cast, which matches the
                                // cast applied to rootView here.
                                if (tvUpgradeInfinity != null)
                                    return new LatestAchievementsBinding((LinearLayout) rootView, cvClaimOffer, tvClamOfferTxt, tvOfferDiscount, tvOfferHeading, tvTimer, tvUerName, tvUpgradeInfinity, 1);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only 0 has its own case; every other value, 1 included, falls through to the
        // LinearLayout cast.
        switch (layoutType){
            case 0:
                return (ConstraintLayout)rootLayout;
        }
        return (LinearLayout)rootLayout;
    }
}
