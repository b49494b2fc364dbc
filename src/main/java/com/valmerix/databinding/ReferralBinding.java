/*
 * Holds the views of one of two referral layouts, with variant telling them apart. The
 * ConstraintLayout constructor (variant 0) is called directly. bind builds the LinearLayout form
 * (variant 1) from an inflated root after checking every required child. Where the two layouts use
 * different widgets for a shared field, the field is typed View or ViewGroup, so a caller needs
 * the variant before casting. Both constructors also search the root for a share button that may
 * be absent, and leave tvShareWhatsapp null when it is.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class ReferralBinding implements ViewBinding {
  // Selects which layout this binding holds: 0 for the ConstraintLayout one, 1 for the LinearLayout one
  public final int variant;

  @NonNull
  public final ViewGroup rootView;
  /** rootView under the name the old home screen's share sheet reads. */
  public final ViewGroup root;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivBulb;

  @NonNull
  public final View llRefer;

  @NonNull
  public final View llShareInviteCode;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvReferralMessage;

  @NonNull
  public final TextView tvReferralMessage1;

  @NonNull
  public final View tvReferralMessage2;

  @NonNull
  public final View tvReferralMessage3;

  @NonNull
  public final View tvReferralMessageTitle;

  @NonNull
  public final View tvShareCode2;

  /** The WhatsApp share button of the learn-and-earn sheet (found under the root; absent from the other layout). */
  public final View tvShareWhatsapp;

  public ReferralBinding(@NonNull ConstraintLayout rootView, @NonNull EditText llRefer,
      @NonNull ImageView ivGirl, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivBulb, @NonNull ImageView llShareInviteCode,
      @NonNull RelativeLayout tvReferralMessage2, @NonNull RelativeLayout tvReferralMessage3,
      @NonNull RelativeLayout tvReferralMessageTitle, @NonNull RelativeLayout tvShareCode2,
      @NonNull TextView tvInviteCode, @NonNull TextView tvReferralMessage,
      @NonNull TextView tvReferralMessage1) {
    // In variant 0 the parameter named llRefer is an EditText and llShareInviteCode is an
    // ImageView. Four of the message fields hold RelativeLayouts, so casts on these fields must
    // follow variant.
    variant = 0;
    this.rootView = rootView;
    // root and rootView always name the same object, because both constructors set them together
    // from one parameter.
    this.root = rootView;
    this.llRefer = llRefer;
    this.ivGirl = ivGirl;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBulb = ivBulb;
    this.llShareInviteCode = llShareInviteCode;
    this.tvReferralMessage2 = tvReferralMessage2;
    this.tvReferralMessage3 = tvReferralMessage3;
    this.tvReferralMessageTitle = tvReferralMessageTitle;
    this.tvShareCode2 = tvShareCode2;
    this.tvInviteCode = tvInviteCode;
    this.tvReferralMessage = tvReferralMessage;
    this.tvReferralMessage1 = tvReferralMessage1;
    // findViewById searches the root and its descendants and returns null when no view has this
    // id. That is why this field carries no @NonNull.
    this.tvShareWhatsapp = rootView.findViewById(R.id.tvShareWhatsapp);
  }

  public ReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGirl,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView ivBulb, @NonNull LinearLayout llRefer,
      @NonNull LinearLayout llShareInviteCode, @NonNull TextView tvInviteCode,
      @NonNull TextView tvReferralMessage, @NonNull TextView tvReferralMessage1,
      @NonNull TextView tvReferralMessage2, @NonNull TextView tvReferralMessage3,
      @NonNull TextView tvReferralMessageTitle, @NonNull TextView tvShareCode2) {
    // Variant 1 takes LinearLayouts for llRefer and llShareInviteCode and TextViews for every
    // message field, which are the types bind looks up.
    variant = 1;
    this.rootView = rootView;
    this.root = rootView;
    this.ivGirl = ivGirl;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBulb = ivBulb;
    this.llRefer = llRefer;
    this.llShareInviteCode = llShareInviteCode;
    this.tvInviteCode = tvInviteCode;
    this.tvReferralMessage = tvReferralMessage;
    this.tvReferralMessage1 = tvReferralMessage1;
    this.tvReferralMessage2 = tvReferralMessage2;
    this.tvReferralMessage3 = tvReferralMessage3;
    this.tvReferralMessageTitle = tvReferralMessageTitle;
    this.tvShareCode2 = tvShareCode2;
    // This is the same lookup as in variant 0. Here too, a missing share button leaves the field
    // null instead of making construction fail.
    this.tvShareWhatsapp = rootView.findViewById(R.id.tvShareWhatsapp);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Each case casts rootView to the type its constructor accepted, so neither cast can fail for
    // a binding made by these two constructors.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Builds a variant-1 binding from an already inflated view. Each id below is looked up in
   * this order. The first one that yields null ends the labeled block and is reported.
   */
  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is spelled iVGirl while the field is ivGirl. A layout must use the id's spelling
      // for this lookup to succeed.
      id = R.id.iVGirl;
      ImageView ivGirl = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivBulb;
      ImageView ivBulb = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBulb == null) {
        break missingId;
      }

      // llFriendSignUp, llGetMoney, llInviteYourFriend, llsubTitle, tvHowItWork and tvShareCode
      // are required like the rest. A layout that lacks any one of them fails bind, even though
      // none of these views is stored.
      id = R.id.llFriendSignUp;
      LinearLayout llFriendSignUp = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llFriendSignUp == null) {
        break missingId;
      }

      id = R.id.llGetMoney;
      LinearLayout llGetMoney = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llGetMoney == null) {
        break missingId;
      }

      id = R.id.llInviteYourFriend;
      LinearLayout llInviteYourFriend = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llInviteYourFriend == null) {
        break missingId;
      }

      id = R.id.llRefer;
      LinearLayout llRefer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRefer == null) {
        break missingId;
      }

      id = R.id.llShareInviteCode;
      LinearLayout llShareInviteCode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShareInviteCode == null) {
        break missingId;
      }

      id = R.id.llsubTitle;
      LinearLayout llsubTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llsubTitle == null) {
        break missingId;
      }

      id = R.id.tvHowItWork;
      TextView tvHowItWork = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWork == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvReferralMessage;
      TextView tvReferralMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMessage == null) {
        break missingId;
      }

      id = R.id.tvReferralMessage1;
      TextView tvReferralMessage1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMessage1 == null) {
        break missingId;
      }

      id = R.id.tvReferralMessage2;
      TextView tvReferralMessage2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMessage2 == null) {
        break missingId;
      }

      id = R.id.tvReferralMessage3;
      TextView tvReferralMessage3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMessage3 == null) {
        break missingId;
      }

      id = R.id.tvReferralMessageTitle;
      TextView tvReferralMessageTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      TextView tvShareCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvShareCode2;
      TextView tvShareCode2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode2 == null) {
        break missingId;
      }

      // Fourteen of the twenty views found, plus the root, reach the constructor. Its parameter
      // order differs from the lookup order: llRefer and llShareInviteCode come right after
      // ivBulb. The LinearLayout cast runs only here, after every lookup has passed.
      return new ReferralBinding((LinearLayout) rootView, ivGirl, iv1, iv2, iv3, ivBulb, llRefer,
          llShareInviteCode, tvInviteCode, tvReferralMessage, tvReferralMessage1,
          tvReferralMessage2, tvReferralMessage3, tvReferralMessageTitle, tvShareCode2);
    }
    // Example: a layout with every id except tvReferralMessage2 passes the first fifteen lookups
    // and breaks at the sixteenth. The message then names tvReferralMessage2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
