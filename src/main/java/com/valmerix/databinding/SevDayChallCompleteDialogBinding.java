/*
 * Holds a dialog's root ConstraintLayout, a button, an image and a MaterialTextView description,
 * plus 22 further view fields. The single constructor takes only the first four views and sets
 * each of the other 22 to null, so any code that reads one of them must check for null before
 * using it.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class SevDayChallCompleteDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  public final ImageView imageView;

  public final MaterialTextView descView;

  public final TextView followingLabel;

  public final TextView shareLabel;

  public final TextView courseFollowingLabel;

  public final TextView courseShareLabel;

  public final TextView chapterFollowingLabel;

  public final TextView chapterShareLabel;

  public final TextView videoFollowingLabel;

  public final TextView videoShareLabel;

  public final View followToggleView;

  public final View CourseToggleView;

  public final View ChapterToggleView;

  public final View VideoToggleView;

  public final View subjectLlt;

  public final RecyclerView subList;

  public final View viewAllSubBtn;

  public final View ytscoreTxt;

  public final View followLay;

  public final View courseLayt;

  public final View chapterLayt;

  public final View videoLayt;

  public final TextView readySetStdyDesc;

  public final View contLearnOnSevenDayBtn;

  /**
   * No views are looked up here; callers resolve the four views themselves and pass them in.
   */
  public SevDayChallCompleteDialogBinding(ConstraintLayout rootView, Button button, ImageView imageView, MaterialTextView descView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.descView = descView;
    // Because these fields are final, none of them can be given a view after construction. Wiring
    // one up means adding a constructor parameter for it.
    this.followingLabel = null;
    this.shareLabel = null;
    this.courseFollowingLabel = null;
    this.courseShareLabel = null;
    this.chapterFollowingLabel = null;
    this.chapterShareLabel = null;
    this.videoFollowingLabel = null;
    this.videoShareLabel = null;
    this.followToggleView = null;
    this.CourseToggleView = null;
    this.ChapterToggleView = null;
    this.VideoToggleView = null;
    this.subjectLlt = null;
    this.subList = null;
    this.viewAllSubBtn = null;
    this.ytscoreTxt = null;
    this.followLay = null;
    this.courseLayt = null;
    this.chapterLayt = null;
    this.videoLayt = null;
    this.readySetStdyDesc = null;
    this.contLearnOnSevenDayBtn = null;
  }

  /**
   * Returns the ConstraintLayout type, so callers get the dialog root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
