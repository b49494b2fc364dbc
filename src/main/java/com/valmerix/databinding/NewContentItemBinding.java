/*
 * Inflates one content item card and checks, in a fixed order, that every expected child view
 * exists before building the binding. Five found views are kept with the root card; the other four
 * are only checked for presence. The local id always holds the last id looked up, so when a check
 * fails the thrown NullPointerException names exactly that missing view.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NewContentItemBinding implements ViewBinding {
    public final CardView rootCard;
    public final RoundedImageView iconImage;
    /**
     * inflate passes rootCard itself here, so statsCard and rootCard are the same CardView.
     */
    public final CardView statsCard;
    /**
     * Holds the view with id rlVidIcon.
     */
    public final RelativeLayout itemLayout;
    public final TextView titleText;
    public final TextView typeText;
    public final TextView pageCountText;
    public final TextView totalTimeText;
    public final TextView unlockText;
    /** unlockText (the locked mark) under the name the Docs list's click reads. */
    public final TextView lockIcon;

    public NewContentItemBinding(CardView rootCard, RoundedImageView iconImage, CardView statsCard, RelativeLayout itemLayout, TextView titleText, TextView typeText, TextView pageCountText, TextView totalTimeText, TextView unlockText) {
        this.rootCard = rootCard;
        this.iconImage = iconImage;
        this.statsCard = statsCard;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.typeText = typeText;
        this.pageCountText = pageCountText;
        this.totalTimeText = totalTimeText;
        this.unlockText = unlockText;
        this.lockIcon = unlockText;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    /**
     * attachToRoot is false, so the card is never attached: parent only supplies layout params,
     * and the caller attaches the returned root.
     */
    public static NewContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(LayoutRes.item_view_new_content, parent, false);
        // Checks run in this order: ivIconImage, llContentStats, rlCourseItem, rlParent,
        // rlVidIcon, tvContentTitle, tvContentType, tvPageCount, tvPremium, tvTotalTime, tvUnlock.
        // For example, if tvPageCount and tvUnlock are both absent, the chain stops at tvPageCount
        // and the message names that one.
        int id = IdRes.ivIconImage;
        RoundedImageView iconImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = IdRes.llContentStats;
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                // The root is cast to CardView only after the first two checks pass, so a root of
                // another type throws ClassCastException here, not up front.
                CardView rootCard = (CardView) rootView;
                id = IdRes.rlCourseItem;
                // rlCourseItem is cast to LinearLayout; a view of another type under that id
                // throws ClassCastException instead of failing the null check.
                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = IdRes.rlParent;
                    if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = IdRes.rlVidIcon;
                        RelativeLayout itemLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (itemLayout != null) {
                            id = IdRes.tvContentTitle;
                            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = IdRes.tvContentType;
                                TextView typeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (typeText != null) {
                                    id = IdRes.tvPageCount;
                                    TextView pageCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (pageCountText != null) {
                                        id = IdRes.tvPremium;
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                                            id = IdRes.tvTotalTime;
                                            TextView totalTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (totalTimeText != null) {
                                                id = IdRes.tvUnlock;
                                                TextView unlockText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (unlockText != null) {
                                                    // rootCard is passed twice, filling both the
                                                    // rootCard and statsCard parameters.
                                                    return new NewContentItemBinding(rootCard, iconImage, rootCard, itemLayout, titleText, typeText, pageCountText, totalTimeText, unlockText);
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
        // Reached only when a check fails. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
