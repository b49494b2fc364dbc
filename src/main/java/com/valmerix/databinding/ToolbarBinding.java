/*
 * Binds the toolbar layout: bind walks a fixed chain of child ids, stops at the first one missing
 * and throws a NullPointerException naming it; otherwise it builds the binding from the found
 * views. The constructor stores each view under a descriptive field and again under an alias
 * field, so both names refer to one object and a change through either shows on the same view.
 * Five checked views must exist but are not kept.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class ToolbarBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout there; getRoot returns it.
     */
    public final LinearLayout rootLayout;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final ImageView infoButton;
    public final ImageView moreButton;
    public final ImageView navButton;
    public final ImageView notificationButton;
    public final ImageView rotateButton;
    public final ImageView searchButton;
    public final ImageView shareButton;
    public final ImageView userImage;
    public final LinearLayout userLayout;
    /**
     * Filled from the view with id rlNotification, not rlLeftSideIcon, which bind only checks for
     * presence.
     */
    public final RelativeLayout leftIconLayout;
    public final TextView titleText;
    /** The same views under their layout ids, as most callers name them. */
    public final ImageView ivBackButton;
    public final ImageView ivClose;
    public final ImageView ivDone;
    public final ImageView ivInfo;
    public final ImageView ivMore;
    public final ImageView ivNavButton;
    public final ImageView ivNotification;
    public final ImageView ivRotate;
    public final ImageView ivSearch;
    public final ImageView ivShare;
    public final ImageView ivUsrImg;
    public final LinearLayout llUser;
    public final RelativeLayout rlNotification;
    public final TextView tvTitle;
    // moreButton under the name the study screen hides.
    public final ImageView extraButton;

    /**
     * Assigns all fifteen arguments to their descriptive fields, then copies the same references
     * into the alias fields. Both sets are final and come from the same parameters, so an alias
     * can never point at a different view than its partner. extraButton, ivMore and moreButton are
     * three names for one ImageView.
     */
    public ToolbarBinding(LinearLayout rootLayout, ImageView backButton, ImageView closeButton, ImageView doneButton, ImageView infoButton, ImageView moreButton, ImageView navButton, ImageView notificationButton, ImageView rotateButton, ImageView searchButton, ImageView shareButton, ImageView userImage, LinearLayout userLayout, RelativeLayout leftIconLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.infoButton = infoButton;
        this.moreButton = moreButton;
        this.navButton = navButton;
        this.notificationButton = notificationButton;
        this.rotateButton = rotateButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.userImage = userImage;
        this.userLayout = userLayout;
        this.leftIconLayout = leftIconLayout;
        this.titleText = titleText;
        this.ivBackButton = backButton;
        this.ivClose = closeButton;
        this.ivDone = doneButton;
        this.ivInfo = infoButton;
        this.ivMore = moreButton;
        this.ivNavButton = navButton;
        this.ivNotification = notificationButton;
        this.ivRotate = rotateButton;
        this.ivSearch = searchButton;
        this.ivShare = shareButton;
        this.ivUsrImg = userImage;
        this.llUser = userLayout;
        // rlNotification gets leftIconLayout, which already holds the rlNotification view, so this
        // alias name matches its id.
        this.rlNotification = leftIconLayout;
        this.tvTitle = titleText;
        this.extraButton = moreButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Checks ids in this order: clRotate, ivBackButton, ivClose, ivDone, ivInfo, ivMore,
     * ivNavButton, ivNotification, ivRotate, ivSearch, ivShare, ivUsrImg, llUser, rlLeftSideIcon,
     * rlNotification, rlRightSideIcon, tvDone, tvNotificationCount, tvTitle. findChildViewById
     * searches only below rootView, so rootView's own id is never matched.
     */
    public static ToolbarBinding bind(View rootView) {
        // id is reassigned before each lookup, so at the throw it still holds the first id not
        // found. For example, with ivInfo and tvTitle both absent, the message names ivInfo.
        int id = IdRes.clRotate;
        // clRotate is cast to ConstraintLayout only for the null check; a view of another type
        // under that id throws ClassCastException instead of the missing-view error.
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
            id = IdRes.ivBackButton;
            ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = IdRes.ivClose;
                ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = IdRes.ivDone;
                    ImageView doneButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (doneButton != null) {
                        id = IdRes.ivInfo;
                        ImageView infoButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (infoButton != null) {
                            id = IdRes.ivMore;
                            ImageView moreButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (moreButton != null) {
                                id = IdRes.ivNavButton;
                                ImageView navButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (navButton != null) {
                                    id = IdRes.ivNotification;
                                    ImageView notificationButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (notificationButton != null) {
                                        id = IdRes.ivRotate;
                                        ImageView rotateButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (rotateButton != null) {
                                            id = IdRes.ivSearch;
                                            ImageView searchButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (searchButton != null) {
                                                id = IdRes.ivShare;
                                                ImageView shareButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (shareButton != null) {
                                                    id = IdRes.ivUsrImg;
                                                    ImageView userImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (userImage != null) {
                                                        id = IdRes.llUser;
                                                        LinearLayout userLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (userLayout != null) {
                                                            id = IdRes.rlLeftSideIcon;
                                                            // rlLeftSideIcon, like clRotate, rlRightSideIcon,
                                                            // tvDone and tvNotificationCount, must exist but is
                                                            // not passed on.
                                                            if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                id = IdRes.rlNotification;
                                                                RelativeLayout leftIconLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (leftIconLayout != null) {
                                                                    id = IdRes.rlRightSideIcon;
                                                                    if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                        // The root cast comes only after sixteen checks
                                                                        // pass, so a non-LinearLayout root still reports a
                                                                        // missing child first if one is absent.
                                                                        LinearLayout rootLayout = (LinearLayout) rootView;
                                                                        id = IdRes.tvDone;
                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                            id = IdRes.tvNotificationCount;
                                                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                                id = IdRes.tvTitle;
                                                                                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleText != null) {
                                                                                    // Reached only when all nineteen ids are found.
                                                                                    return new ToolbarBinding(rootLayout, backButton, closeButton, doneButton, infoButton, moreButton, navButton, notificationButton, rotateButton, searchButton, shareButton, userImage, userLayout, leftIconLayout, titleText);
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
                        }
                    }
                }
            }
        }
        // Reached when any check fails; getResourceName gives the id's full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
