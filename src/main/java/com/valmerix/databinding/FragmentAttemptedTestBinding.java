/*
 * Wraps the fragment_attempted_test layout and resolves twenty-four required child views; the last
 * one is wrapped in the nested NoDataView holder. Both inflate forms end in bind, which looks the
 * views up in a fixed order and either builds a complete binding or throws, naming the first
 * missing id. All fields are final and set once in the constructor, so a binding refers to one
 * inflated view tree for its whole life.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_attempted_test: holds the views its callers use, each a child of rootView.
 */
public final class FragmentAttemptedTestBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvViewMoreOthers;

  public final RecyclerView mRecyclerView;

  public final TextView tvAttempTestTv;

  public final RecyclerView lvCourses;

  public final TextView tvAttempted;

  public final CardView cvOtherOptions;

  public final LinearLayout lrShimmerLayout;

  public final TextView tvDate;

  public final TextView tvRank;

  public final TextView tvScore;

  public final CardView cvUnlockReAttempts;

  public final View tabs;

  public final TextView tvUnattempted;

  public final RelativeLayout rlContent;

  public final LinearLayout lrHeading;

  public final View view0;

  public final View progressbarsmallnew;

  public final TextView tvQuotes;

  public final TextView tvUnAttemptedTest;

  public final View freeTag;

  public final CardView cvMarkedForReview;

  public final CardView cvPracticeNdRevise;

  public final CardView cvUnAttemptedTest;

  /**
   * Holds a wrapper rather than the raw view; callers read the view as nodataView.noDataLayout.
   */
  public final NoDataView nodataView;

  /** The no-data view under the name AttemptedTestFragment reads. */
  public static final class NoDataView {
    /**
     * The view found under R.id.nodataView, stored as given.
     */
    public final View noDataLayout;

    /**
     * Package-private, so only code in this package, such as the outer constructor, can build a
     * holder.
     */
    NoDataView(View noDataLayout) {
      this.noDataLayout = noDataLayout;
    }
  }

  /**
   * The last parameter is typed Object and cast to View below, so any argument that is not a View
   * throws ClassCastException; the other arguments are stored without checks.
   */
  public FragmentAttemptedTestBinding(View rootView, TextView tvViewMoreOthers, RecyclerView mRecyclerView, TextView tvAttempTestTv, RecyclerView lvCourses, TextView tvAttempted, CardView cvOtherOptions, LinearLayout lrShimmerLayout, TextView tvDate, TextView tvRank, TextView tvScore, CardView cvUnlockReAttempts, View tabs, TextView tvUnattempted, RelativeLayout rlContent, LinearLayout lrHeading, View view0, View progressbarsmallnew, TextView tvQuotes, TextView tvUnAttemptedTest, View freeTag, CardView cvMarkedForReview, CardView cvPracticeNdRevise, CardView cvUnAttemptedTest, Object nodataView) {
    this.rootView = rootView;
    this.tvViewMoreOthers = tvViewMoreOthers;
    this.mRecyclerView = mRecyclerView;
    this.tvAttempTestTv = tvAttempTestTv;
    this.lvCourses = lvCourses;
    this.tvAttempted = tvAttempted;
    this.cvOtherOptions = cvOtherOptions;
    this.lrShimmerLayout = lrShimmerLayout;
    this.tvDate = tvDate;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.cvUnlockReAttempts = cvUnlockReAttempts;
    this.tabs = tabs;
    this.tvUnattempted = tvUnattempted;
    this.rlContent = rlContent;
    this.lrHeading = lrHeading;
    this.view0 = view0;
    this.progressbarsmallnew = progressbarsmallnew;
    this.tvQuotes = tvQuotes;
    this.tvUnAttemptedTest = tvUnAttemptedTest;
    this.freeTag = freeTag;
    this.cvMarkedForReview = cvMarkedForReview;
    this.cvPracticeNdRevise = cvPracticeNdRevise;
    this.cvUnAttemptedTest = cvUnAttemptedTest;
    // A new holder is made on each construction; bind passes the View it found, so the cast
    // succeeds on that path.
    this.nodataView = new NoDataView((View) nodataView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  public static FragmentAttemptedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAttemptedTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind needs;
    // passing parent still lets its LayoutParams apply to the root.
    View root = inflater.inflate(R.layout.fragment_attempted_test, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAttemptedTestBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block past the return while id still holds the id
    // just tried. For example, if tvRank is missing, id is R.id.tvRank, the fifteen lookups after
    // it never run, and the message names tvRank.
    missingId: {
      id = R.id.tvViewMoreOthers;
      TextView tvViewMoreOthers = rootView.findViewById(id);
      if (tvViewMoreOthers == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }
      id = R.id.tvAttempTestTv;
      TextView tvAttempTestTv = rootView.findViewById(id);
      if (tvAttempTestTv == null) {
        break missingId;
      }
      id = R.id.lvCourses;
      RecyclerView lvCourses = rootView.findViewById(id);
      if (lvCourses == null) {
        break missingId;
      }
      id = R.id.tvAttempted;
      TextView tvAttempted = rootView.findViewById(id);
      if (tvAttempted == null) {
        break missingId;
      }
      id = R.id.cvOtherOptions;
      // The generic findViewById takes its type from the variable, so a view with this id that is
      // not a CardView throws ClassCastException here instead of reaching the missing-view
      // message.
      CardView cvOtherOptions = rootView.findViewById(id);
      if (cvOtherOptions == null) {
        break missingId;
      }
      id = R.id.lrShimmerLayout;
      LinearLayout lrShimmerLayout = rootView.findViewById(id);
      if (lrShimmerLayout == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }
      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }
      id = R.id.cvUnlockReAttempts;
      CardView cvUnlockReAttempts = rootView.findViewById(id);
      if (cvUnlockReAttempts == null) {
        break missingId;
      }
      id = R.id.tabs;
      View tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.tvUnattempted;
      TextView tvUnattempted = rootView.findViewById(id);
      if (tvUnattempted == null) {
        break missingId;
      }
      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }
      id = R.id.lrHeading;
      LinearLayout lrHeading = rootView.findViewById(id);
      if (lrHeading == null) {
        break missingId;
      }
      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }
      id = R.id.progressbarsmallnew;
      View progressbarsmallnew = rootView.findViewById(id);
      if (progressbarsmallnew == null) {
        break missingId;
      }
      id = R.id.tvQuotes;
      TextView tvQuotes = rootView.findViewById(id);
      if (tvQuotes == null) {
        break missingId;
      }
      id = R.id.tvUnAttemptedTest;
      TextView tvUnAttemptedTest = rootView.findViewById(id);
      if (tvUnAttemptedTest == null) {
        break missingId;
      }
      id = R.id.freeTag;
      View freeTag = rootView.findViewById(id);
      if (freeTag == null) {
        break missingId;
      }
      id = R.id.cvMarkedForReview;
      CardView cvMarkedForReview = rootView.findViewById(id);
      if (cvMarkedForReview == null) {
        break missingId;
      }
      id = R.id.cvPracticeNdRevise;
      CardView cvPracticeNdRevise = rootView.findViewById(id);
      if (cvPracticeNdRevise == null) {
        break missingId;
      }
      id = R.id.cvUnAttemptedTest;
      CardView cvUnAttemptedTest = rootView.findViewById(id);
      if (cvUnAttemptedTest == null) {
        break missingId;
      }
      // Looked up as a plain View like the others; it is wrapped into NoDataView only inside the
      // constructor.
      id = R.id.nodataView;
      View nodataView = rootView.findViewById(id);
      if (nodataView == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. Many share the types View, TextView or
      // CardView, so a swap would compile and bind the wrong views.
      return new FragmentAttemptedTestBinding(rootView, tvViewMoreOthers, mRecyclerView, tvAttempTestTv, lvCourses, tvAttempted, cvOtherOptions, lrShimmerLayout, tvDate, tvRank, tvScore, cvUnlockReAttempts, tabs, tvUnattempted, rlContent, lrHeading, view0, progressbarsmallnew, tvQuotes, tvUnAttemptedTest, freeTag, cvMarkedForReview, cvPracticeNdRevise, cvUnAttemptedTest, nodataView);
    }
    // getResourceName turns the int into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
