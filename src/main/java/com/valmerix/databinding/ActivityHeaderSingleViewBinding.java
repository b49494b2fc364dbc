/*
 * Binds the activity_header_single_view layout. inflate builds the tree from the layout resource
 * and passes its root to bind. bind finds each of the twenty-two child views by id and hands them
 * to the constructor, or throws naming the first one it could not find. Two children are included
 * layouts, the no-data view and the toolbar; bind turns each found include root into its own
 * binding before storing it. Every field is final and set once, so the binding keeps the same view
 * objects for its whole life.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * View binding for layout activity_header_single_view: holds the views its callers use, each a child of rootView.
 */
public final class ActivityHeaderSingleViewBinding implements ViewBinding {
  public final View rootView;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView rvContent;

  /**
   * Binding for the included no-data layout, built in bind from the include's root view.
   */
  public final LayoutNoDataBinding nodataView;

  public final ToolbarBinding toolbar;

  public final View tabs;

  public final View progressBar;

  /**
   * A separate view from progressBar, looked up by its own id.
   */
  public final View progressBArr;

  public final TextView tvAddExam;

  public final TextView tvChapterMenu;

  public final TextView tvAll;

  public final TextView tvAddExamTitle;

  public final ImageView ivAddExam;

  public final CardView cvAddExam;

  public final NestedScrollView scrollView;

  public final View totalQues;

  public final TextView tvFree;

  public final TextView subText;

  public final TextView tvContinue;

  public final View practiceIncorrect;

  public final CardView viewPlansCard;

  public final TextView viewPlansButton;

  public final View shadowView;

  /**
   * Stores each argument in the field of the same name without checks; bind is the path that
   * ensures every argument is non-null.
   */
  public ActivityHeaderSingleViewBinding(View rootView, ShimmerFrameLayout shimmerLayout, RecyclerView rvContent, LayoutNoDataBinding nodataView, ToolbarBinding toolbar, View tabs, View progressBar, View progressBArr, TextView tvAddExam, TextView tvChapterMenu, TextView tvAll, TextView tvAddExamTitle, ImageView ivAddExam, CardView cvAddExam, NestedScrollView scrollView, View totalQues, TextView tvFree, TextView subText, TextView tvContinue, View practiceIncorrect, CardView viewPlansCard, TextView viewPlansButton, View shadowView) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.rvContent = rvContent;
    this.nodataView = nodataView;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.progressBar = progressBar;
    this.progressBArr = progressBArr;
    this.tvAddExam = tvAddExam;
    this.tvChapterMenu = tvChapterMenu;
    this.tvAll = tvAll;
    this.tvAddExamTitle = tvAddExamTitle;
    this.ivAddExam = ivAddExam;
    this.cvAddExam = cvAddExam;
    this.scrollView = scrollView;
    this.totalQues = totalQues;
    this.tvFree = tvFree;
    this.subText = subText;
    this.tvContinue = tvContinue;
    this.practiceIncorrect = practiceIncorrect;
    this.viewPlansCard = viewPlansCard;
    this.viewPlansButton = viewPlansButton;
    this.shadowView = shadowView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The inflater then has no parent to build the root's
   * layout params from, so the root gets them only when it is later added to a parent.
   */
  public static ActivityHeaderSingleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so a given parent still shapes the root's layout params, then adds
   * the root itself when asked. attachToParent true with a null parent makes addView throw.
   */
  public static ActivityHeaderSingleViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_header_single_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHeaderSingleViewBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the
    // missing view. Lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.nodataView;
      // The include is checked as a plain view first, so a missing include is reported by its own
      // id before LayoutNoDataBinding.bind is called.
      View nodataViewRootView = rootView.findViewById(id);
      if (nodataViewRootView == null) {
        break missingId;
      }
      LayoutNoDataBinding nodataView = LayoutNoDataBinding.bind(nodataViewRootView);
      id = R.id.toolbar;
      View toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRootView);
      id = R.id.tabs;
      View tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressBArr;
      View progressBArr = rootView.findViewById(id);
      if (progressBArr == null) {
        break missingId;
      }
      id = R.id.tvAddExam;
      TextView tvAddExam = rootView.findViewById(id);
      if (tvAddExam == null) {
        break missingId;
      }
      id = R.id.tvChapterMenu;
      TextView tvChapterMenu = rootView.findViewById(id);
      if (tvChapterMenu == null) {
        break missingId;
      }
      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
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
      id = R.id.cvAddExam;
      CardView cvAddExam = rootView.findViewById(id);
      if (cvAddExam == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.totalQues;
      View totalQues = rootView.findViewById(id);
      if (totalQues == null) {
        break missingId;
      }
      id = R.id.tvFree;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }
      id = R.id.subText;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }
      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }
      id = R.id.practiceIncorrect;
      View practiceIncorrect = rootView.findViewById(id);
      if (practiceIncorrect == null) {
        break missingId;
      }
      id = R.id.viewPlansCard;
      CardView viewPlansCard = rootView.findViewById(id);
      if (viewPlansCard == null) {
        break missingId;
      }
      id = R.id.viewPlansButton;
      TextView viewPlansButton = rootView.findViewById(id);
      if (viewPlansButton == null) {
        break missingId;
      }
      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }
      // Reached only when all twenty-two lookups succeeded, so every argument here is non-null.
      return new ActivityHeaderSingleViewBinding(rootView, shimmerLayout, rvContent, nodataView, toolbar, tabs, progressBar, progressBArr, tvAddExam, tvChapterMenu, tvAll, tvAddExamTitle, ivAddExam, cvAddExam, scrollView, totalQues, tvFree, subText, tvContinue, practiceIncorrect, viewPlansCard, viewPlansButton, shadowView);
    }
    // For example, if shimmerLayout, rvContent and nodataView are found but toolbar is not, id
    // still holds R.id.toolbar. getResourceName turns it into the resource's full name, and the
    // message reads "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
