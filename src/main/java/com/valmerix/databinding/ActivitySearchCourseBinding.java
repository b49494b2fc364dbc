/*
 * Holds typed references to the views of the activity_search_course layout, so callers can reach
 * them without doing their own lookups. inflate builds the view tree with no parent, then fetches
 * each required child by id in a fixed order inside a labeled block. The first lookup that returns
 * null breaks out of the block, and the id left in the local variable is turned into a resource
 * name for the exception. Only when every lookup succeeds are the views passed to the constructor,
 * which stores them in final fields; getRoot then returns the top LinearLayout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and set once by the constructor, so a binding always points at one fixed view tree.
 */
public final class ActivitySearchCourseBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts the root to LinearLayout, so a layout whose root has
   * another type fails with ClassCastException before any instance exists.
   */
  public final LinearLayout rootView;

  public final CardView cvViewAllDocs;

  public final CardView cvViewAllTests;

  public final CardView cvViewAllVideos;

  public final EditText etSearch;

  public final ImageView ivBackButton;

  public final ImageView ivSearch;

  public final LinearLayout llHeader;

  public final LinearLayout llNoData;

  public final LinearLayout llOptions;

  public final LinearLayout llSearchIcon;

  public final ProgressBar progressWheel;

  public final RelativeLayout rlLayout;

  public final RecyclerView rvSuggestions;

  public final TextView tvDoc;

  public final TextView tvHintSearch;

  public final TextView tvSearchCatName;

  public final TextView tvTest;

  public final TextView tvVid;

  /**
   * Stores views that have already been found, without checking them. inflate is the path that
   * guarantees none are null; a direct caller carries that duty itself.
   */
  public ActivitySearchCourseBinding(LinearLayout rootView, CardView cvViewAllDocs,
      CardView cvViewAllTests, CardView cvViewAllVideos, EditText etSearch,
      ImageView ivBackButton, ImageView ivSearch, LinearLayout llHeader, LinearLayout llNoData,
      LinearLayout llOptions, LinearLayout llSearchIcon, ProgressBar progressWheel,
      RelativeLayout rlLayout, RecyclerView rvSuggestions, TextView tvDoc, TextView tvHintSearch,
      TextView tvSearchCatName, TextView tvTest, TextView tvVid) {
    this.rootView = rootView;
    this.cvViewAllDocs = cvViewAllDocs;
    this.cvViewAllTests = cvViewAllTests;
    this.cvViewAllVideos = cvViewAllVideos;
    this.etSearch = etSearch;
    this.ivBackButton = ivBackButton;
    this.ivSearch = ivSearch;
    this.llHeader = llHeader;
    this.llNoData = llNoData;
    this.llOptions = llOptions;
    this.llSearchIcon = llSearchIcon;
    this.progressWheel = progressWheel;
    this.rlLayout = rlLayout;
    this.rvSuggestions = rvSuggestions;
    this.tvDoc = tvDoc;
    this.tvHintSearch = tvHintSearch;
    this.tvSearchCatName = tvSearchCatName;
    this.tvTest = tvTest;
    this.tvVid = tvVid;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false, the new tree stays detached, so the caller must add
   * getRoot() to a window or container. No parent applies the layout params declared on the root
   * element here.
   */
  public static ActivitySearchCourseBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(LayoutRes.activity_search_course, null, false);
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id holding the lookup that failed. Success can never fall
    // through to the code after the block, because the block ends in a return.
    missingId: {
      // id is set before each lookup, not after it, so it already names the view when the null
      // check breaks out.
      id = IdRes.cvViewAllDocs;
      CardView cvViewAllDocs = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.cvViewAllDocs);
      if (cvViewAllDocs == null) {
        break missingId;
      }

      id = IdRes.cvViewAllTests;
      CardView cvViewAllTests = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.cvViewAllTests);
      if (cvViewAllTests == null) {
        break missingId;
      }

      id = IdRes.cvViewAllVideos;
      CardView cvViewAllVideos = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.cvViewAllVideos);
      if (cvViewAllVideos == null) {
        break missingId;
      }

      id = IdRes.etSearch;
      EditText etSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = IdRes.ivBackButton;
      ImageView ivBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.ivBackButton);
      if (ivBackButton == null) {
        break missingId;
      }

      id = IdRes.ivSearch;
      ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.ivSearch);
      if (ivSearch == null) {
        break missingId;
      }

      id = IdRes.llHeader;
      LinearLayout llHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llHeader);
      if (llHeader == null) {
        break missingId;
      }

      id = IdRes.llNoData;
      LinearLayout llNoData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llNoData);
      if (llNoData == null) {
        break missingId;
      }

      id = IdRes.llOptions;
      LinearLayout llOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llOptions);
      if (llOptions == null) {
        break missingId;
      }

      id = IdRes.llSearchIcon;
      LinearLayout llSearchIcon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.llSearchIcon);
      if (llSearchIcon == null) {
        break missingId;
      }

      // The resource id and the field name differ here: progress_wheel is stored as progressWheel.
      id = IdRes.progress_wheel;
      ProgressBar progressWheel = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.progress_wheel);
      if (progressWheel == null) {
        break missingId;
      }

      id = IdRes.rlLayout;
      RelativeLayout rlLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rlLayout);
      if (rlLayout == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported when several views are absent. With
      // both rvSuggestions and tvVid absent, rvSuggestions is named because it is looked up first.
      id = IdRes.rvSuggestions;
      RecyclerView rvSuggestions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.rvSuggestions);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      LinearLayout toolbar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.tvDoc;
      TextView tvDoc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvDoc);
      if (tvDoc == null) {
        break missingId;
      }

      id = IdRes.tvHintSearch;
      TextView tvHintSearch = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvHintSearch);
      if (tvHintSearch == null) {
        break missingId;
      }

      id = IdRes.tvNoData;
      TextView tvNoData = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvNoData);
      if (tvNoData == null) {
        break missingId;
      }

      id = IdRes.tvSearchCatName;
      TextView tvSearchCatName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvSearchCatName);
      if (tvSearchCatName == null) {
        break missingId;
      }

      id = IdRes.tvTest;
      TextView tvTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvTest);
      if (tvTest == null) {
        break missingId;
      }

      id = IdRes.tvVid;
      TextView tvVid = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, IdRes.tvVid);
      if (tvVid == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so an absent child is reported before
      // a wrong root type would be.
      return new ActivitySearchCourseBinding((LinearLayout) rootView, cvViewAllDocs,
          cvViewAllTests, cvViewAllVideos, etSearch, ivBackButton, ivSearch, llHeader, llNoData,
          llOptions, llSearchIcon, progressWheel, rlLayout, rvSuggestions, tvDoc, tvHintSearch,
          tvSearchCatName, tvTest, tvVid);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // names the exact view, for example ending in id/etSearch when that EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the id, rather than storing a null field, makes a layout that lacks a required
    // view fail at inflate time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
