package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * View binding for layout bottom_sheet_category_filter: holds the views its callers use, each a child of rootView.
 */
public final class BottomSheetCategoryFilterBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvSeeMore;

  public final Object placholder;

  public final Object inAskaI;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public final RecyclerView gvList;

  public final TextView tvViewMore;

  public final TextView tvCategoryFilter;

  public final TextView tvExploreAllCourses;

  public final TextView tvViewAll;

  public final LinearLayout llExams;

  public final RecyclerView rvEnrolledCourses;

  public final LinearLayout llEnrolledCourses;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView rvExam;

  public final TextView tvCourses;

  public final RecyclerView rvStudyPackages;

  public final View isInitialized;

  public final TextView tvAddExamTitle;

  public final ImageView ivAddExam;

  public final View llRoot;

  public final View tvAction;

  public final View rvCategories;

  public final TextView tvVIewMoreCategories;

  public final TextView tvAddExam;

  public final LinearLayout llAllRecyclers;

  public final CardView cvViewAllDocVid;

  public final CardView cvViewAllTest;

  public final LinearLayout llSearchContent;

  public final LinearLayout llSearchTest;

  public final RecyclerView rvSearchContent;

  public final RecyclerView rvSearchTest;

  public BottomSheetCategoryFilterBinding(View rootView, TextView tvSeeMore, Object placholder, Object inAskaI, ShimmerFrameLayout shimmerFrameLayout, RecyclerView gvList, TextView tvViewMore, TextView tvCategoryFilter, TextView tvExploreAllCourses, TextView tvViewAll, LinearLayout llExams, RecyclerView rvEnrolledCourses, LinearLayout llEnrolledCourses, NestedScrollView nestedScrollView, RecyclerView rvExam, TextView tvCourses, RecyclerView rvStudyPackages, View isInitialized, TextView tvAddExamTitle, ImageView ivAddExam, View llRoot, View tvAction, View rvCategories, TextView tvVIewMoreCategories, TextView tvAddExam, LinearLayout llAllRecyclers, CardView cvViewAllDocVid, CardView cvViewAllTest, LinearLayout llSearchContent, LinearLayout llSearchTest, RecyclerView rvSearchContent, RecyclerView rvSearchTest) {
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
    this.placholder = placholder;
    this.inAskaI = inAskaI;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.gvList = gvList;
    this.tvViewMore = tvViewMore;
    this.tvCategoryFilter = tvCategoryFilter;
    this.tvExploreAllCourses = tvExploreAllCourses;
    this.tvViewAll = tvViewAll;
    this.llExams = llExams;
    this.rvEnrolledCourses = rvEnrolledCourses;
    this.llEnrolledCourses = llEnrolledCourses;
    this.nestedScrollView = nestedScrollView;
    this.rvExam = rvExam;
    this.tvCourses = tvCourses;
    this.rvStudyPackages = rvStudyPackages;
    this.isInitialized = isInitialized;
    this.tvAddExamTitle = tvAddExamTitle;
    this.ivAddExam = ivAddExam;
    this.llRoot = llRoot;
    this.tvAction = tvAction;
    this.rvCategories = rvCategories;
    this.tvVIewMoreCategories = tvVIewMoreCategories;
    this.tvAddExam = tvAddExam;
    this.llAllRecyclers = llAllRecyclers;
    this.cvViewAllDocVid = cvViewAllDocVid;
    this.cvViewAllTest = cvViewAllTest;
    this.llSearchContent = llSearchContent;
    this.llSearchTest = llSearchTest;
    this.rvSearchContent = rvSearchContent;
    this.rvSearchTest = rvSearchTest;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomSheetCategoryFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCategoryFilterBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvSeeMore;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }
      id = R.id.placholder;
      View placholder = rootView.findViewById(id);
      if (placholder == null) {
        break missingId;
      }
      id = R.id.inAskaI;
      View inAskaI = rootView.findViewById(id);
      if (inAskaI == null) {
        break missingId;
      }
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = rootView.findViewById(id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }
      id = R.id.gvList;
      RecyclerView gvList = rootView.findViewById(id);
      if (gvList == null) {
        break missingId;
      }
      id = R.id.tvViewMore;
      TextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }
      id = R.id.tvCategoryFilter;
      TextView tvCategoryFilter = rootView.findViewById(id);
      if (tvCategoryFilter == null) {
        break missingId;
      }
      id = R.id.tvExploreAllCourses;
      TextView tvExploreAllCourses = rootView.findViewById(id);
      if (tvExploreAllCourses == null) {
        break missingId;
      }
      id = R.id.tvViewAll;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }
      id = R.id.llExams;
      LinearLayout llExams = rootView.findViewById(id);
      if (llExams == null) {
        break missingId;
      }
      id = R.id.rvEnrolledCourses;
      RecyclerView rvEnrolledCourses = rootView.findViewById(id);
      if (rvEnrolledCourses == null) {
        break missingId;
      }
      id = R.id.llEnrolledCourses;
      LinearLayout llEnrolledCourses = rootView.findViewById(id);
      if (llEnrolledCourses == null) {
        break missingId;
      }
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.rvExam;
      RecyclerView rvExam = rootView.findViewById(id);
      if (rvExam == null) {
        break missingId;
      }
      id = R.id.tvCourses;
      TextView tvCourses = rootView.findViewById(id);
      if (tvCourses == null) {
        break missingId;
      }
      id = R.id.rvStudyPackages;
      RecyclerView rvStudyPackages = rootView.findViewById(id);
      if (rvStudyPackages == null) {
        break missingId;
      }
      id = R.id.isInitialized;
      View isInitialized = rootView.findViewById(id);
      if (isInitialized == null) {
        break missingId;
      }
      id = R.id.tvAddExamTitle;
      TextView tvAddExamTitle = rootView.findViewById(id);
      if (tvAddExamTitle == null) {
        break missingId;
      }
      id = R.id.ivAddExam;
      ImageView ivAddExam = rootView.findViewById(id);
      if (ivAddExam == null) {
        break missingId;
      }
      id = R.id.llRoot;
      View llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }
      id = R.id.tvAction;
      View tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }
      id = R.id.rvCategories;
      View rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }
      id = R.id.tvVIewMoreCategories;
      TextView tvVIewMoreCategories = rootView.findViewById(id);
      if (tvVIewMoreCategories == null) {
        break missingId;
      }
      id = R.id.tvAddExam;
      TextView tvAddExam = rootView.findViewById(id);
      if (tvAddExam == null) {
        break missingId;
      }
      id = R.id.llAllRecyclers;
      LinearLayout llAllRecyclers = rootView.findViewById(id);
      if (llAllRecyclers == null) {
        break missingId;
      }
      id = R.id.cvViewAllDocVid;
      CardView cvViewAllDocVid = rootView.findViewById(id);
      if (cvViewAllDocVid == null) {
        break missingId;
      }
      id = R.id.cvViewAllTest;
      CardView cvViewAllTest = rootView.findViewById(id);
      if (cvViewAllTest == null) {
        break missingId;
      }
      id = R.id.llSearchContent;
      LinearLayout llSearchContent = rootView.findViewById(id);
      if (llSearchContent == null) {
        break missingId;
      }
      id = R.id.llSearchTest;
      LinearLayout llSearchTest = rootView.findViewById(id);
      if (llSearchTest == null) {
        break missingId;
      }
      id = R.id.rvSearchContent;
      RecyclerView rvSearchContent = rootView.findViewById(id);
      if (rvSearchContent == null) {
        break missingId;
      }
      id = R.id.rvSearchTest;
      RecyclerView rvSearchTest = rootView.findViewById(id);
      if (rvSearchTest == null) {
        break missingId;
      }
      return new BottomSheetCategoryFilterBinding(rootView, tvSeeMore, placholder, inAskaI, shimmerFrameLayout, gvList, tvViewMore, tvCategoryFilter, tvExploreAllCourses, tvViewAll, llExams, rvEnrolledCourses, llEnrolledCourses, nestedScrollView, rvExam, tvCourses, rvStudyPackages, isInitialized, tvAddExamTitle, ivAddExam, llRoot, tvAction, rvCategories, tvVIewMoreCategories, tvAddExam, llAllRecyclers, cvViewAllDocVid, cvViewAllTest, llSearchContent, llSearchTest, rvSearchContent, rvSearchTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
