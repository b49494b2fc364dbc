/*
 * Holds the views of one study row so callers reach them by field instead of looking each one up.
 * There is no inflate or bind here, so whoever builds the binding must find every view itself and
 * pass them, in order, to the constructor. getRoot hands back the outer CardView, which is the
 * view a caller attaches or recycles.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class StudyParentBinding implements ViewBinding {
  /**
   * The outer card of the row, returned by getRoot; it is a separate argument from rootCard, so
   * the two may or may not be the same view.
   */
  public final CardView rootView;

  public final CardView rootCard;

  public final CardView cvViewMore1;

  public final LinearLayout llDocuments;

  public final LinearLayout llTests;

  public final LinearLayout llVideos;

  public final LinearLayout lrNoaActivity;

  public final LinearLayout lrStreakDetail;

  public final RelativeLayout rlMainItem;

  public final RelativeLayout rlNoMoreActivities;

  public final RecyclerView rvChildStudy;

  public final TextView tvContentCount;

  public final TextView tvDate;

  public final TextView tvDay;

  public final TextView tvDocCount;

  public final TextView tvLabelDocuments;

  public final TextView tvLabelTests;

  public final TextView tvLabelVideos;

  public final TextView tvStartLearning;

  public final TextView tvStrk;

  public final TextView tvTstCount;

  public final TextView tvVidCount;

  public final View vSeparator;

  /**
   * Not a constructor argument: it is set to the same object as rootCard, so showing or hiding
   * through either field changes one card.
   */
  public final CardView cvRoot;

  /**
   * Each argument is stored as given, with no null check, so a view the caller could not find
   * stays null in its field.
   */
  public StudyParentBinding(CardView rootView, CardView rootCard, CardView cvViewMore1, LinearLayout llDocuments, LinearLayout llTests, LinearLayout llVideos, LinearLayout lrNoaActivity, LinearLayout lrStreakDetail, RelativeLayout rlMainItem, RelativeLayout rlNoMoreActivities, RecyclerView rvChildStudy, TextView tvContentCount, TextView tvDate, TextView tvDay, TextView tvDocCount, TextView tvLabelDocuments, TextView tvLabelTests, TextView tvLabelVideos, TextView tvStartLearning, TextView tvStrk, TextView tvTstCount, TextView tvVidCount, View vSeparator) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.cvViewMore1 = cvViewMore1;
    this.llDocuments = llDocuments;
    this.llTests = llTests;
    this.llVideos = llVideos;
    this.lrNoaActivity = lrNoaActivity;
    this.lrStreakDetail = lrStreakDetail;
    this.rlMainItem = rlMainItem;
    this.rlNoMoreActivities = rlNoMoreActivities;
    this.rvChildStudy = rvChildStudy;
    this.tvContentCount = tvContentCount;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDocCount = tvDocCount;
    this.tvLabelDocuments = tvLabelDocuments;
    this.tvLabelTests = tvLabelTests;
    this.tvLabelVideos = tvLabelVideos;
    this.tvStartLearning = tvStartLearning;
    this.tvStrk = tvStrk;
    this.tvTstCount = tvTstCount;
    this.tvVidCount = tvVidCount;
    this.vSeparator = vSeparator;
    this.cvRoot = rootCard; // the row's card, the adapter shows or hides it
  }

  @Override
  public CardView getRoot() {
    // Returns rootView, not rootCard or cvRoot, so callers attaching the row get the outer card.
    return rootView;
  }
}
