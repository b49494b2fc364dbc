/*
 * Holds the views of one of two different layouts under a single type. One constructor takes a
 * LinearLayout root with an image, a list and four text views; the other takes a ConstraintLayout
 * root with a check image and five text views. Whichever constructor runs sets the other form's
 * fields to null, so a caller must read only the set that matches the root it built. getRoot
 * returns either root as a ViewGroup.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class DynamicTestBinding implements ViewBinding {
  /**
   * Typed as ViewGroup so it can hold either the LinearLayout root or the ConstraintLayout root.
   */
  public final ViewGroup rootView;

  public final RoundedImageView ivCourseImage;

  public final LinearLayout specialityLayout;

  public final RecyclerView rvDescription;

  public final TextView tvCourseName;

  public final TextView tvDescription;

  public final TextView tvUserLearning;

  public final TextView tvUserName;

  public final ConstraintLayout layout;

  public final ImageView ivCheckPlan;

  public final TextView tvPlanCostPrice;

  public final TextView tvPlanMessage;

  public final TextView tvPlanPerMonth;

  public final TextView tvPlanPrice;

  public final TextView tvPlanShortMessage;

  /**
   * These five fields are second names for tvDescription, tvCourseName, tvUserName, tvUserLearning
   * and ivCourseImage, and each refers to the same view object.
   */
  public final TextView description;

  public final TextView courseName;

  public final TextView userName;

  public final TextView userLearning;

  public final ImageView courseImage;

  public DynamicTestBinding(LinearLayout rootView, RoundedImageView ivCourseImage, LinearLayout specialityLayout, RecyclerView rvDescription, TextView tvCourseName, TextView tvDescription, TextView tvUserLearning, TextView tvUserName) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.specialityLayout = specialityLayout;
    this.rvDescription = rvDescription;
    this.tvCourseName = tvCourseName;
    this.tvDescription = tvDescription;
    this.tvUserLearning = tvUserLearning;
    this.tvUserName = tvUserName;
    // The ConstraintLayout form's fields have no views in this form and stay null.
    this.layout = null;
    this.ivCheckPlan = null;
    this.tvPlanCostPrice = null;
    this.tvPlanMessage = null;
    this.tvPlanPerMonth = null;
    this.tvPlanPrice = null;
    this.tvPlanShortMessage = null;
    // The included-course row's views under the names IncludedCourseAdapter reads
    this.description = tvDescription;
    this.courseName = tvCourseName;
    this.userName = tvUserName;
    this.userLearning = tvUserLearning;
    this.courseImage = ivCourseImage;
  }

  public DynamicTestBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView ivCheckPlan, TextView tvPlanCostPrice, TextView tvPlanMessage, TextView tvPlanPerMonth, TextView tvPlanPrice, TextView tvPlanShortMessage) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivCheckPlan = ivCheckPlan;
    this.tvPlanCostPrice = tvPlanCostPrice;
    this.tvPlanMessage = tvPlanMessage;
    this.tvPlanPerMonth = tvPlanPerMonth;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanShortMessage = tvPlanShortMessage;
    // Here the LinearLayout form's fields are null, and so are their aliases: reading courseName
    // or any other alias in this form gives null.
    this.ivCourseImage = null;
    this.specialityLayout = null;
    this.rvDescription = null;
    this.tvCourseName = null;
    this.tvDescription = null;
    this.tvUserLearning = null;
    this.tvUserName = null;
    this.description = null;
    this.courseName = null;
    this.userName = null;
    this.userLearning = null;
    this.courseImage = null;
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
