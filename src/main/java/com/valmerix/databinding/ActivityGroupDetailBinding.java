/*
 * Holds the views of a group detail screen as final fields, set once by the constructor from views
 * its caller has already looked up; getRoot returns the RelativeLayout root. The screen has two
 * RecyclerViews, for the blocked list and the contacts list, along with three separator views and
 * the binding of the included toolbar.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityGroupDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView deleteGroup;

  public final TextView exitGroup;

  public final ImageView ivUserImage;

  public final LinearLayout llBlocked;

  public final LinearLayout llInviteLink;

  public final RecyclerView rvBlocked;

  public final RecyclerView rvContacts;

  public final View seperator;

  public final View seperator2;

  public final View seperator3;

  /**
   * Binding object for the included toolbar rather than a view.
   */
  public final ToolbarBinding toolbar;

  public final TextView totalParticipants;

  public final TextView tvBlockedList;

  /**
   * Assigns fourteen arguments, in the order the fields are declared, to the same-named fields
   * without checks.
   */
  public ActivityGroupDetailBinding(RelativeLayout rootView, TextView deleteGroup, TextView exitGroup, ImageView ivUserImage, LinearLayout llBlocked, LinearLayout llInviteLink, RecyclerView rvBlocked, RecyclerView rvContacts, View seperator, View seperator2, View seperator3, ToolbarBinding toolbar, TextView totalParticipants, TextView tvBlockedList) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.exitGroup = exitGroup;
    this.ivUserImage = ivUserImage;
    this.llBlocked = llBlocked;
    this.llInviteLink = llInviteLink;
    this.rvBlocked = rvBlocked;
    this.rvContacts = rvContacts;
    this.seperator = seperator;
    this.seperator2 = seperator2;
    this.seperator3 = seperator3;
    this.toolbar = toolbar;
    this.totalParticipants = totalParticipants;
    this.tvBlockedList = tvBlockedList;
  }

  /**
   * Returns the narrowed RelativeLayout type so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
