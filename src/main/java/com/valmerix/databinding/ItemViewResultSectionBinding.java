/*
 * Holds the already-found views of one result section under a LinearLayout root. These include a
 * top bar with test name, marks and strongest tag, a progress bar, and icons with text for
 * accuracy, percentage, time taken and correct or incorrect time. It also holds correct, incorrect
 * and unattempted counts with their percentages. There is no bind or inflate, so the caller finds
 * each child and passes it to the constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemViewResultSectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clTopBar;

  public final ImageView ivAccuracy;

  public final ImageView ivCorrTym;

  public final ImageView ivIncorrTime;

  public final ImageView ivPercentage;

  public final ImageView ivTimeTaken;

  public final TextView marks;

  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class is accepted for the separator.
   */
  public final View separator;

  public final TextView strongestTag;

  public final TextView testName;

  public final TextView tvAccuracy;

  public final TextView tvCorrect;

  public final TextView tvCorrectPercentage;

  public final TextView tvCorrectTime;

  public final TextView tvIncorrTime;

  public final TextView tvIncorrect;

  public final TextView tvIncorrectPercentage;

  public final TextView tvPercentage;

  public final TextView tvSectionScore;

  public final TextView tvTimeTaken;

  public final TextView tvUnattempt;

  public final TextView tvUnattemptedPercentage;

  /**
   * Parameters after rootView are in case-sensitive alphabetical order of their names, for example
   * tvIncorrTime before tvIncorrect. Most are TextViews, so a swapped argument compiles and binds
   * the wrong view; keep the argument order matched to the field list.
   */
  public ItemViewResultSectionBinding(LinearLayout rootView, ConstraintLayout clTopBar, ImageView ivAccuracy, ImageView ivCorrTym, ImageView ivIncorrTime, ImageView ivPercentage, ImageView ivTimeTaken, TextView marks, ProgressBar progressBar, View separator, TextView strongestTag, TextView testName, TextView tvAccuracy, TextView tvCorrect, TextView tvCorrectPercentage, TextView tvCorrectTime, TextView tvIncorrTime, TextView tvIncorrect, TextView tvIncorrectPercentage, TextView tvPercentage, TextView tvSectionScore, TextView tvTimeTaken, TextView tvUnattempt, TextView tvUnattemptedPercentage) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivAccuracy = ivAccuracy;
    this.ivCorrTym = ivCorrTym;
    this.ivIncorrTime = ivIncorrTime;
    this.ivPercentage = ivPercentage;
    this.ivTimeTaken = ivTimeTaken;
    this.marks = marks;
    this.progressBar = progressBar;
    this.separator = separator;
    this.strongestTag = strongestTag;
    this.testName = testName;
    this.tvAccuracy = tvAccuracy;
    this.tvCorrect = tvCorrect;
    this.tvCorrectPercentage = tvCorrectPercentage;
    this.tvCorrectTime = tvCorrectTime;
    this.tvIncorrTime = tvIncorrTime;
    this.tvIncorrect = tvIncorrect;
    this.tvIncorrectPercentage = tvIncorrectPercentage;
    this.tvPercentage = tvPercentage;
    this.tvSectionScore = tvSectionScore;
    this.tvTimeTaken = tvTimeTaken;
    this.tvUnattempt = tvUnattempt;
    this.tvUnattemptedPercentage = tvUnattemptedPercentage;
  }

  /**
   * Declared to return LinearLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
