/*
 * Wraps the view tree of the practice/revise layout so callers reach its child views through typed
 * final fields instead of repeated lookups. inflate turns the layout into views and hands the root
 * to bind. bind looks up each child by id, binds the nested toolbar and viewPracticed layouts
 * through their own binding classes, and passes everything to the full constructor. The shorter
 * constructor fills only the first twelve views and leaves the other eleven fields null, so code
 * reading those later fields must handle null when the binding was built that way.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;
import com.valmerix.contentLearn.CustomWebViewNew;

/**
 * View binding for layout activity_practice_revise: holds the views its callers use, each a child of rootView.
 */
public final class ActivityPracticeReviseBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it receives to this
   * type, so a root of any other class fails with ClassCastException after every lookup has
   * passed.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivBackBtn;

  public final ImageView ivFive;

  public final ImageView ivFour;

  public final ImageView ivImage;

  public final ImageView ivOne;

  public final ImageView ivThree;

  public final ImageView ivTwo;

  /**
   * Typed as a plain View although the shorter constructor accepts only a ConstraintLayout; bind
   * passes whatever findViewById returns for R.id.main.
   */
  public final View main;

  public final TextView tvDownload;

  public final TextView tvWeeklyLeft;

  public final CustomWebViewNew wvDoc;

  /**
   * Binding of the nested chapter layout found under R.id.viewPracticed; bind creates it only in
   * the final constructor call, after every other lookup has succeeded.
   */
  public final LayoutPracticeChapterBinding viewPracticed;

  /**
   * Nested toolbar binding; null when the shorter constructor is used, like every field from here
   * down.
   */
  public final ToolbarBinding toolbar;

  public final TextView tvAddExamTitle;

  public final ImageView ivAddExam;

  public final CardView cvAddExam;

  public final RecyclerView rvChapterList;

  public final View view2;

  public final View shadowView;

  public final TextView tvPractice;

  public final TextView tvChapters;

  public final TextView tvAddExam;

  /**
   * Builds a binding from the first twelve views only; viewPracticed, toolbar and the other nine
   * later fields are set to null, so any caller that touches them must check first.
   */
  public ActivityPracticeReviseBinding(ConstraintLayout rootView, ImageView ivBackBtn, ImageView ivFive, ImageView ivFour, ImageView ivImage, ImageView ivOne, ImageView ivThree, ImageView ivTwo, ConstraintLayout main, TextView tvDownload, TextView tvWeeklyLeft, CustomWebViewNew wvDoc) {
    this.rootView = rootView;
    this.ivBackBtn = ivBackBtn;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivImage = ivImage;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.main = main;
    this.tvDownload = tvDownload;
    this.tvWeeklyLeft = tvWeeklyLeft;
    this.wvDoc = wvDoc;
    this.viewPracticed = null;
    this.toolbar = null;
    this.tvAddExamTitle = null;
    this.ivAddExam = null;
    this.cvAddExam = null;
    this.rvChapterList = null;
    this.view2 = null;
    this.shadowView = null;
    this.tvPractice = null;
    this.tvChapters = null;
    this.tvAddExam = null;
  }

  /**
   * Full constructor, used by bind; each argument is stored exactly as given with no null checks.
   */
  public ActivityPracticeReviseBinding(ConstraintLayout rootView, ImageView ivBackBtn, ImageView ivFive, ImageView ivFour, ImageView ivImage, ImageView ivOne, ImageView ivThree, ImageView ivTwo, View main, TextView tvDownload, TextView tvWeeklyLeft, CustomWebViewNew wvDoc, LayoutPracticeChapterBinding viewPracticed, ToolbarBinding toolbar, TextView tvAddExamTitle, ImageView ivAddExam, CardView cvAddExam, RecyclerView rvChapterList, View view2, View shadowView, TextView tvPractice, TextView tvChapters, TextView tvAddExam) {
    this.rootView = rootView;
    this.ivBackBtn = ivBackBtn;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivImage = ivImage;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.main = main;
    this.tvDownload = tvDownload;
    this.tvWeeklyLeft = tvWeeklyLeft;
    this.wvDoc = wvDoc;
    this.viewPracticed = viewPracticed;
    this.toolbar = toolbar;
    this.tvAddExamTitle = tvAddExamTitle;
    this.ivAddExam = ivAddExam;
    this.cvAddExam = cvAddExam;
    this.rvChapterList = rvChapterList;
    this.view2 = view2;
    this.shadowView = shadowView;
    this.tvPractice = tvPractice;
    this.tvChapters = tvChapters;
    this.tvAddExam = tvAddExam;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in the
   * hierarchy itself, for example through setContentView.
   */
  public static ActivityPracticeReviseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPracticeReviseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, because
    // inflating with attach set returns the parent, and bind needs the layout's own root to find
    // its children and to cast it.
    View root = inflater.inflate(R.layout.activity_practice_revise, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPracticeReviseBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; reaching the return inside the block means all twenty-two
    // lookups found a view.
    missingId: {
      id = R.id.ivBackBtn;
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }
      id = R.id.ivFive;
      ImageView ivFive = rootView.findViewById(id);
      if (ivFive == null) {
        break missingId;
      }
      id = R.id.ivFour;
      ImageView ivFour = rootView.findViewById(id);
      if (ivFour == null) {
        break missingId;
      }
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivOne;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }
      id = R.id.ivThree;
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }
      id = R.id.ivTwo;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }
      id = R.id.main;
      View main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }
      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }
      id = R.id.tvWeeklyLeft;
      TextView tvWeeklyLeft = rootView.findViewById(id);
      if (tvWeeklyLeft == null) {
        break missingId;
      }
      id = R.id.wvDoc;
      CustomWebViewNew wvDoc = rootView.findViewById(id);
      if (wvDoc == null) {
        break missingId;
      }
      id = R.id.viewPracticed;
      // Kept as a plain View here and turned into LayoutPracticeChapterBinding only in the
      // constructor call at the end.
      View viewPracticed = rootView.findViewById(id);
      if (viewPracticed == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }
      // The toolbar binding is created at once, before the remaining lookups; if a later view is
      // missing, the exception still names that later id.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRootView);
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
      id = R.id.cvAddExam;
      CardView cvAddExam = rootView.findViewById(id);
      if (cvAddExam == null) {
        break missingId;
      }
      id = R.id.rvChapterList;
      RecyclerView rvChapterList = rootView.findViewById(id);
      if (rvChapterList == null) {
        break missingId;
      }
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }
      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }
      id = R.id.tvPractice;
      TextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }
      id = R.id.tvChapters;
      TextView tvChapters = rootView.findViewById(id);
      if (tvChapters == null) {
        break missingId;
      }
      id = R.id.tvAddExam;
      TextView tvAddExam = rootView.findViewById(id);
      if (tvAddExam == null) {
        break missingId;
      }
      // Children must sit under rootView, not just anywhere in the window, because every lookup
      // above searches only rootView's subtree.
      return new ActivityPracticeReviseBinding((ConstraintLayout) rootView, ivBackBtn, ivFive, ivFour, ivImage, ivOne, ivThree, ivTwo, main, tvDownload, tvWeeklyLeft, wvDoc, LayoutPracticeChapterBinding.bind(viewPracticed), toolbar, tvAddExamTitle, ivAddExam, cvAddExam, rvChapterList, view2, shadowView, tvPractice, tvChapters, tvAddExam);
    }
    // getResourceName turns the int id into a readable name in package:id/name form, such as
    // ending in id/tvAddExam, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
