/*
 * Binds the views of the gift-success dialog layout to typed fields. inflate creates the layout
 * with no parent and finds every required child by id. It stops with a NullPointerException naming
 * the first id it cannot find, and only calls the constructor once all are present. The
 * constructor stores each view under a primary field and again under one or more alias fields, so
 * each pair of names refers to the same view object and a change made through one is seen through
 * the other. getRoot hands back the same root that the root field holds.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class GiftSuccessDialogBinding implements ViewBinding {

    /**
     * The inflated layout root; getRoot returns it and root refers to the same object.
     */
    public final RelativeLayout rootView;
    public final Button btnContinue;
    public final ImageView ivClose;
    public final ImageView ivShare;
    public final ImageView ivWhatsapp;
    public final TextView tvGiftedToEmail;
    public final TextView tvGiftedToPhone;
    public final TextView tvLoginWithEmail;
    /** tvLoginWithEmail under the name the gift reply's "tell" line reads. */
    public final TextView tellText;
    public final TextView tvShareCode;
    public final TextView tvSubscriptionGiftedTo;
    public final TextView tvUseCode;
    public final TextView tvVisitApp;
    /** The same views under the names the gift-success step (TransactionDetailsCallback) uses. */
    public final Button continueButton;
    public final ImageView closeImage;
    public final ImageView shareImage;
    public final ImageView whatsappImage;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView loginEmailText;
    public final TextView shareCodeText;
    public final TextView giftedToText;
    public final TextView useCodeText;
    public final TextView visitAppText;
    /** The root under the name GiftPurchaseResolver reads. */
    public final RelativeLayout root;

    /**
     * Stores its arguments without checking them, so a null passed here stays null in both the
     * primary and the alias field; inflate only calls it after every lookup has succeeded.
     * Arguments are positional: swapping two TextView arguments still compiles but wires the wrong
     * views.
     */
    public GiftSuccessDialogBinding(RelativeLayout rootView, Button btnContinue,
          ImageView ivClose, ImageView ivShare, ImageView ivWhatsapp, TextView tvGiftedToEmail,
          TextView tvGiftedToPhone, TextView tvLoginWithEmail, TextView tvShareCode,
          TextView tvSubscriptionGiftedTo, TextView tvUseCode, TextView tvVisitApp) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivClose = ivClose;
        this.ivShare = ivShare;
        this.ivWhatsapp = ivWhatsapp;
        this.tvGiftedToEmail = tvGiftedToEmail;
        this.tvGiftedToPhone = tvGiftedToPhone;
        this.tvLoginWithEmail = tvLoginWithEmail;
        // tellText, loginEmailText and tvLoginWithEmail all end up holding this one view, so
        // setting text through any of them changes the same TextView.
        this.tellText = tvLoginWithEmail;
        this.tvShareCode = tvShareCode;
        this.tvSubscriptionGiftedTo = tvSubscriptionGiftedTo;
        this.tvUseCode = tvUseCode;
        this.tvVisitApp = tvVisitApp;
        // Alias fields are assigned from the constructor parameters, not from the fields above, so
        // they stay equal to them even if the order of these lines changes.
        this.continueButton = btnContinue;
        this.closeImage = ivClose;
        this.shareImage = ivShare;
        this.whatsappImage = ivWhatsapp;
        this.emailText = tvGiftedToEmail;
        this.phoneText = tvGiftedToPhone;
        this.loginEmailText = tvLoginWithEmail;
        this.shareCodeText = tvShareCode;
        this.giftedToText = tvSubscriptionGiftedTo;
        this.useCodeText = tvUseCode;
        this.visitAppText = tvVisitApp;
        this.root = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a fresh binding on each call. The layout is inflated with a null parent and
     * attachToRoot false, so the returned root belongs to no parent yet and the caller must add it
     * to a window or view itself.
     */
    public static GiftSuccessDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutRes.dialog_gift_success, null, false);

        // Each lookup follows the same pattern: find the child by id, cast it to the expected
        // widget type, and throw at once if it is absent. An earlier missing view therefore hides
        // any later one, and a view found under the id but of a different class fails with
        // ClassCastException instead.
        final Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.btnContinue);
        if (button == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows
            // the id's name rather than a number.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.btnContinue)));
        }
        final ImageView image1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.ivClose);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.ivClose)));
        }
        final ImageView image2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.ivShare);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.ivShare)));
        }
        final ImageView image3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.ivWhatsapp);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.ivWhatsapp)));
        }
        final TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvGiftedToEmail);
        if (text1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvGiftedToEmail)));
        }
        final TextView text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvGiftedToPhone);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvGiftedToPhone)));
        }
        final TextView text3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLoginWithEmail);
        if (text3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvLoginWithEmail)));
        }
        final TextView text4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvReferralCodeArea);
        if (text4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvReferralCodeArea)));
        }
        final TextView text5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvShareCode);
        if (text5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvShareCode)));
        }
        final TextView text6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvSubscriptionGiftedTo);
        if (text6 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvSubscriptionGiftedTo)));
        }
        final TextView text7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvUseCode);
        if (text7 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvUseCode)));
        }
        final TextView text8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvVisitApp);
        if (text8 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(IdRes.tvVisitApp)));
        }

        // The layout root is cast to RelativeLayout here, after all lookups, so a root of another
        // type fails only once every child was found. The arguments must follow the constructor's
        // parameter order exactly.
        return new GiftSuccessDialogBinding((RelativeLayout) view, button, image1, image2, image3,
                text1, text2, text3, text5, text6, text7, text8);
    }

}
