/*
 * Holds typed references to the views of two different layouts behind one binding class. inflate
 * builds the coupon bottom sheet, which has a ConstraintLayout root, and bind wraps an existing
 * popup whose root must be a ScrollView. Each factory looks up its required child IDs one by one
 * and keeps the ID being tried in a local. If any lookup fails, it throws a NullPointerException
 * naming that resource. The two constructors fill the same generic fields from different views and
 * record which layout was used in layoutType, which getRoot reads to choose the root's static
 * type.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class CouponUnlockedBinding implements androidx.viewbinding.ViewBinding {
    // 0: coupon bottom sheet with a ConstraintLayout root, 1: popup with a ScrollView root
    public final int layoutType;

    /**
     * Typed as ViewGroup so that either root fits; getRoot narrows it back according to
     * layoutType.
     */
    public final ViewGroup rootView;

    /**
     * Holds ivBGCoupon in the bottom sheet and ivBottom in the popup.
     */
    public final ImageView backgroundImage;

    /**
     * Holds ivCouponTop in the bottom sheet and ivClose in the popup.
     */
    public final ImageView topImage;

    /**
     * Holds tvCouponCode, a TextView, in the bottom sheet and ivPopupImage, an ImageView, in the
     * popup, which is why the field is a plain View.
     */
    public final View detailView;

    /**
     * Holds tvUpgradeNow in the bottom sheet and offerApplied, an ImageView, in the popup.
     */
    public final View upgradeView;

    /**
     * Holds tvApply in the bottom sheet and tvClaimOffer in the popup.
     */
    public final TextView actionText;

    /** The coupon code's text (tvCouponCode), as CouponUnlockClickListener reads it. */
    public final View codeText;
    /** rootView, actionText and upgradeView under the names the old home screen's coupon sheet reads. */
    public View rootLayout, applyText, upgradeText;

    /**
     * Bottom-sheet constructor. tvCouponCode is stored twice, as detailView and as codeText. Only
     * this constructor sets the three alias fields, so they stay null for a binding built by bind.
     */
    public CouponUnlockedBinding(ConstraintLayout rootView, ImageView ivBGCoupon, ImageView ivCouponTop, TextView tvApply, TextView tvCouponCode, TextView tvUpgradeNow) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.backgroundImage = ivBGCoupon;
        this.topImage = ivCouponTop;
        this.actionText = tvApply;
        this.detailView = tvCouponCode;
        this.upgradeView = tvUpgradeNow;
        this.codeText = tvCouponCode;
        this.rootLayout = rootView; this.applyText = tvApply; this.upgradeText = tvUpgradeNow;
    }

    public static CouponUnlockedBinding bind(View rootView) {
        // The popup lookups run in a fixed order and i is overwritten before each one. The error
        // therefore names the first missing view: if ivBottom is absent, the message names
        // IdRes.ivBottom even when later views are missing too.
        int i = IdRes.clUpgrade;
        // Leaving this block means a required view is missing; i then holds its ID.
        missing_block: {
            // clUpgrade must be present, but it is not stored in the binding.
            ConstraintLayout clUpgrade = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (clUpgrade == null) {
                break missing_block;
            }
            i = IdRes.ivBottom;
            ImageView ivBottom = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivBottom == null) {
                break missing_block;
            }
            i = IdRes.ivClose;
            ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivClose == null) {
                break missing_block;
            }
            i = IdRes.ivPopupImage;
            ImageView ivPopupImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivPopupImage == null) {
                break missing_block;
            }
            i = IdRes.offer_applied;
            ImageView offerApplied = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (offerApplied == null) {
                break missing_block;
            }
            // From here on only tvClaimOffer is kept. tvAceYourNext, tvMockTest,
            // tvNotesFromTopper, tvStructureCourse and tvTrustedBy are checked for presence and
            // then dropped, so the popup layout must still contain them.
            i = IdRes.tvAceYourNext;
            TextView tvAceYourNext = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvAceYourNext == null) {
                break missing_block;
            }
            i = IdRes.tvClaimOffer;
            TextView tvClaimOffer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvClaimOffer == null) {
                break missing_block;
            }
            i = IdRes.tvMockTest;
            TextView tvMockTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvMockTest == null) {
                break missing_block;
            }
            i = IdRes.tvNotesFromTopper;
            TextView tvNotesFromTopper = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvNotesFromTopper == null) {
                break missing_block;
            }
            i = IdRes.tvStructureCourse;
            TextView tvStructureCourse = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvStructureCourse == null) {
                break missing_block;
            }
            i = IdRes.tvTrustedBy;
            TextView tvTrustedBy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvTrustedBy == null) {
                break missing_block;
            }
            // The root is cast only after every lookup succeeds. A root that is not a ScrollView
            // therefore fails with a ClassCastException rather than the missing-view error.
            return new CouponUnlockedBinding((ScrollView) rootView, ivBottom, ivClose, ivPopupImage, offerApplied, tvClaimOffer);
        }
        // Reached only through a break. getResourceName turns the numeric ID in i into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CouponUnlockedBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and with attachToRoot false, so the returned root is not part of
        // any view hierarchy until the caller adds it.
        View inflate = inflater.inflate(LayoutRes.bottom_sheet_coupon_unlocked, null, false);
        int i = IdRes.ivBGCoupon;
        // Leaving this block means a required view is missing; i then holds its ID.
        missing_block: {
            ImageView ivBGCoupon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (ivBGCoupon == null) {
                break missing_block;
            }
            i = IdRes.ivCouponTop;
            ImageView ivCouponTop = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (ivCouponTop == null) {
                break missing_block;
            }
            i = IdRes.tvApply;
            TextView tvApply = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tvApply == null) {
                break missing_block;
            }
            i = IdRes.tvCouponCode;
            TextView tvCouponCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tvCouponCode == null) {
                break missing_block;
            }
            // tvCouponUnlocked and tvDiscount must exist, but they are not stored.
            i = IdRes.tvCouponUnlocked;
            TextView tvCouponUnlocked = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tvCouponUnlocked == null) {
                break missing_block;
            }
            i = IdRes.tvDiscount;
            TextView tvDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tvDiscount == null) {
                break missing_block;
            }
            i = IdRes.tvUpgradeNow;
            TextView tvUpgradeNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tvUpgradeNow == null) {
                break missing_block;
            }
            // The cast requires the bottom_sheet_coupon_unlocked layout to have a ConstraintLayout
            // root, which matches the layoutType 0 that this constructor sets.
            return new CouponUnlockedBinding((ConstraintLayout) inflate, ivBGCoupon, ivCouponTop, tvApply, tvCouponCode, tvUpgradeNow);
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Any layoutType other than 0 is treated as the popup's ScrollView. Both casts only narrow
        // the static type of the same rootView object.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ScrollView) this.rootView;
        }
    }

    /**
     * Popup constructor. It leaves rootLayout, applyText and upgradeText null.
     */
    public CouponUnlockedBinding(ScrollView rootView, ImageView ivBottom, ImageView ivClose, ImageView ivPopupImage, ImageView offerApplied, TextView tvClaimOffer) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.backgroundImage = ivBottom;
        this.topImage = ivClose;
        this.detailView = ivPopupImage;
        this.upgradeView = offerApplied;
        // Reads detailView, which was assigned two lines above, so codeText is the ivPopupImage
        // view here. Java rejects reading a blank final field before it is assigned, so this line
        // must stay after that assignment.
        this.codeText = detailView;
        this.actionText = tvClaimOffer;
    }
}
