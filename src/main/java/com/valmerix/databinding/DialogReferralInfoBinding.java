/*
 * Inflates the referral info dialog, checks each required child by id in a fixed order, and builds
 * a binding from the RelativeLayout root and the views it found. The constructor also fills a
 * second set of public, non-final fields that alias some of those views under other names. It
 * looks tvText1 up again from the root because that view is not passed in. getRoot returns the
 * root layout directly.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class DialogReferralInfoBinding implements ViewBinding {

  /** The names other screens' code uses for the views above. */
  public TextView tvText1;
  /**
   * tvShare, tvWhatsapp and ivClose point at the same objects as tvValmeRixShare, tvWhatsAppShare
   * and ivHideReferral; because they are non-final they can be reassigned, and a new value leaves
   * the final field unchanged.
   */
  public TextView tvShare;
  public TextView tvWhatsapp;
  public ImageView ivClose;
    public final RelativeLayout rootLayout;

    public final ImageView ivHideReferral;

    public final ImageView ivImage1;

    public final ImageView ivImage2;

    public final ImageView ivImage3;

    public final ImageView ivReferEarn;

    public final TextView tvAlertTitle;

    public final TextView tvValmeRixShare;

    public final TextView tvText2;

    public final TextView tvText3;

    public final TextView tvWhatsAppShare;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Takes every view except tvText1: the root first, then the five image views, then the five
     * text views in the order inflate looks them up.
     */
    public DialogReferralInfoBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootLayout = relativeLayout;
        this.ivHideReferral = imageView;
        this.ivImage1 = imageView2;
        this.ivImage2 = imageView3;
        this.ivImage3 = imageView4;
        this.ivReferEarn = imageView5;
        this.tvAlertTitle = textView;
        this.tvValmeRixShare = textView2;
        this.tvText2 = textView3;
        this.tvText3 = textView4;
        this.tvWhatsAppShare = textView5;
    // tvText1 is found by id under the root; if the layout lacks it, the lookup yields null here
    // rather than throwing.
    this.tvText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(relativeLayout, R.id.tvText1);
    // These aliases copy the final fields, so they must stay below the assignments of those
    // fields.
    this.tvShare = this.tvValmeRixShare;
    this.tvWhatsapp = this.tvWhatsAppShare;
    this.ivClose = this.ivHideReferral;
    }

    public static DialogReferralInfoBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_referral_info, (ViewGroup) null, false);
        // i is set before each lookup so the final throw names the first missing id; e.g. if
        // ivImage2 is absent, the message uses R.id.ivImage2 and the later ids are never looked
        // up.
        int i = R.id.ivHideReferral;
        ImageView ivHideReferral = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivHideReferral);
        if (ivHideReferral != null) {
            i = R.id.ivImage1;
            ImageView ivImage1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivImage1);
            if (ivImage1 != null) {
                i = R.id.ivImage2;
                ImageView ivImage2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivImage2);
                if (ivImage2 != null) {
                    i = R.id.ivImage3;
                    ImageView ivImage3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivImage3);
                    if (ivImage3 != null) {
                        i = R.id.ivReferEarn;
                        ImageView ivReferEarn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivReferEarn);
                        if (ivReferEarn != null) {
                            // The root is cast to RelativeLayout here, so a root of another type
                            // throws ClassCastException before tvAlertTitle is checked.
                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                            i = R.id.tvAlertTitle;
                            TextView tvAlertTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvAlertTitle);
                            if (tvAlertTitle != null) {
                                i = R.id.tvValmeRixShare;
                                TextView tvValmeRixShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvValmeRixShare);
                                if (tvValmeRixShare != null) {
                                    // `tvText1` must exist; the constructor looks it up for its field.
                                    i = R.id.tvText1;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvText1)) != null) {
                                        i = R.id.tvText2;
                                        TextView tvText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvText2);
                                        if (tvText2 != null) {
                                            i = R.id.tvText3;
                                            TextView tvText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvText3);
                                            if (tvText3 != null) {
                                                i = R.id.tvWhatsAppShare;
                                                TextView tvWhatsAppShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvWhatsAppShare);
                                                if (tvWhatsAppShare != null) {
                                                    // tvText1 is not passed; the constructor finds it
                                                    // again under relativeLayout.
                                                    return new DialogReferralInfoBinding(relativeLayout, ivHideReferral, ivImage1, ivImage2, ivImage3, ivReferEarn, tvAlertTitle, tvValmeRixShare, tvText2, tvText3, tvWhatsAppShare);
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
        // Reached when any lookup in the chain returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
