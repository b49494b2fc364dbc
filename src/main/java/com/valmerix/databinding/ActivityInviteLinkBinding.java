/*
 * Holds the views of an invite-link screen as final fields set once by the constructor, with
 * getRoot returning the RelativeLayout root. These are text views for the link and its copy and
 * share actions, an invite Button, a user image, and the binding of the included toolbar.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityInviteLinkBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView copyLink;

  public final Button invite;

  public final ImageView ivUserImage;

  public final LinearLayout llInviteLink;

  public final View seperator;

  public final TextView shareLink;

  public final ToolbarBinding toolbar;

  public final TextView tvInviteLink;

  /**
   * Assigns nine arguments to the same-named fields with no null checks, so a null argument stays
   * null.
   */
  public ActivityInviteLinkBinding(RelativeLayout rootView, TextView copyLink, Button invite, ImageView ivUserImage, LinearLayout llInviteLink, View seperator, TextView shareLink, ToolbarBinding toolbar, TextView tvInviteLink) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.invite = invite;
    this.ivUserImage = ivUserImage;
    this.llInviteLink = llInviteLink;
    this.seperator = seperator;
    this.shareLink = shareLink;
    this.toolbar = toolbar;
    this.tvInviteLink = tvInviteLink;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
