/*
 * Binds the side panel of home_main: bind looks every view up under the given root and fills both
 * the constructor's final fields and a second set of public fields under other names. Three small
 * holders wrap the header, invite and referral blocks. Nothing is checked, so a missing id leaves
 * that field null, except where a holder searches inside a block that is absent.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class HomeBannerBinding implements ViewBinding {
  public final View rootView;

  public final TextView adText;

  public final Referral layoutReferral;

  // The side panel's other views, as the home helpers name them.
  public TextView tvAdText, tvEmoneyBalance;
  public View upgradeView, offerView, memberView, memberBadge, moreItemsLayout, moreItemsDivider, moreItemsFooter, moreButton,
      referralLayout, giftButton;
  public Header headerLayout;
  public Invite inviteLayout;

  public static final class Header {
    public final View rootLayout;

    Header(View rootLayout) {
      this.rootLayout = rootLayout;
    }
  }

  public static final class Invite {
    public final View root;
    public final TextView tvInviteText;

    Invite(View root) {
      this.root = root;
      // Searches inside root, so a missing inviteLayout ends in a NullPointerException here rather
      // than a null field.
      this.tvInviteText = root.findViewById(com.valmerix.R.id.tvInviteText);
    }
  }

  /** The referral block of the side panel. */
  public static final class Referral {
    public final View root;
    public final TextView tvReferral;

    Referral(View root) {
      this.root = root;
      // As in Invite, root must be non-null or this line throws.
      this.tvReferral = root.findViewById(com.valmerix.R.id.tvReferral);
    }
  }

  public final View switchButton;

  public HomeBannerBinding(View rootView, TextView adText, Referral layoutReferral, View switchButton) {
    this.rootView = rootView;
    this.adText = adText;
    this.layoutReferral = layoutReferral;
    this.switchButton = switchButton;
  }

  /** The side panel of home_main (iconView). */
  public static HomeBannerBinding bind(View rootView) {
    // The referral holder is built inside the constructor call, so layoutReferral exists before
    // the aliases below read it.
    HomeBannerBinding b = new HomeBannerBinding(rootView, rootView.findViewById(com.valmerix.R.id.adText),
        new Referral(rootView.findViewById(com.valmerix.R.id.layoutReferral)), rootView.findViewById(com.valmerix.R.id.switchButton));
    // tvAdText and adText name one view, and referralLayout below is the referral block's root, so
    // a change through either name shows on the same view.
    b.tvAdText = b.adText;
    b.tvEmoneyBalance = rootView.findViewById(com.valmerix.R.id.tvEmoneyBalance);
    b.upgradeView = rootView.findViewById(com.valmerix.R.id.upgradeView);
    b.offerView = rootView.findViewById(com.valmerix.R.id.offerView);
    b.memberView = rootView.findViewById(com.valmerix.R.id.memberView);
    b.memberBadge = rootView.findViewById(com.valmerix.R.id.memberBadge);
    b.moreItemsLayout = rootView.findViewById(com.valmerix.R.id.moreItemsLayout);
    b.moreItemsDivider = rootView.findViewById(com.valmerix.R.id.moreItemsDivider);
    b.moreItemsFooter = rootView.findViewById(com.valmerix.R.id.moreItemsFooter);
    b.moreButton = rootView.findViewById(com.valmerix.R.id.moreButton);
    b.giftButton = rootView.findViewById(com.valmerix.R.id.giftButton);
    b.referralLayout = b.layoutReferral.root;
    // Header keeps its view without searching it, so a missing headerLayout gives a Header whose
    // rootLayout is null.
    b.headerLayout = new Header(rootView.findViewById(com.valmerix.R.id.headerLayout));
    b.inviteLayout = new Invite(rootView.findViewById(com.valmerix.R.id.inviteLayout));
    return b;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
