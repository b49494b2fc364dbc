/*
 * Binds an exam search screen from a view that is already inflated: a search field, back and
 * search icons, an empty-state block, two lists and several labels. bind looks up fourteen
 * children in a fixed order and throws with the resource name of the first missing one. A second
 * constructor lets a ScrollView layout of checkboxes and wheel pickers reuse the same fields with
 * rootKind 1. getRoot casts the shared root according to rootKind, so code that reads the fields
 * must also know which layout they hold.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.wheelview.Wheel3DView;


import com.valmerix.IdRes;

public final class ExamSearchBinding implements ViewBinding {
  /**
   * Set only by the constructors: 0 for the ConstraintLayout search layout and 1 for the
   * ScrollView layout.
   */
  public final int rootKind;

  public final ViewGroup root;

  /**
   * This is an EditText in rootKind 0 and a CheckBox in rootKind 1; both fit because CheckBox is a
   * TextView subclass.
   */
  public final TextView etSearch;

  public final ImageView ivBackButton;

  /**
   * Declared as View because the two layouts put different classes here, such as an ImageView in
   * kind 0 and a CheckBox in kind 1; cast by rootKind before calling type-specific methods.
   */
  public final View ivNoItem;

  public final View ivSearch;

  public final View rlNoData;

  public final View rvExamSearch;

  public final View rvPopularExam;

  public final TextView tvGoBackExplore;

  public final TextView tvHintSearch;

  public final TextView tvNoResult;

  /**
   * In rootKind 1, this field and the next two hold Wheel3DView pickers rather than text views.
   */
  public final View tvPopularExam;

  public final View tvSearchCatName;

  public final View tvSearchInCat;

  /**
   * Called by bind with rootKind 0; the root must be the ConstraintLayout that getRoot casts back
   * to.
   */
  public ExamSearchBinding(ConstraintLayout rootView, EditText etSearch, ImageView ivBackButton, ImageView ivNoItem, ImageView ivSearch, RelativeLayout rlNoData,
      RecyclerView rvExamSearch, RecyclerView rvPopularExam, TextView tvGoBackExplore, TextView tvHintSearch,
      TextView tvNoResult, TextView tvPopularExam, TextView tvSearchCatName, TextView tvSearchInCat) {
    this.rootKind = 0;
    this.root = rootView;
    this.etSearch = etSearch;
    this.ivBackButton = ivBackButton;
    this.ivNoItem = ivNoItem;
    this.ivSearch = ivSearch;
    this.rlNoData = rlNoData;
    this.rvExamSearch = rvExamSearch;
    this.rvPopularExam = rvPopularExam;
    this.tvGoBackExplore = tvGoBackExplore;
    this.tvHintSearch = tvHintSearch;
    this.tvNoResult = tvNoResult;
    this.tvPopularExam = tvPopularExam;
    this.tvSearchCatName = tvSearchCatName;
    this.tvSearchInCat = tvSearchInCat;
  }

  /**
   * Unlike inflate in the sibling bindings, this method works on a view the caller has already
   * inflated and neither inflates nor attaches anything.
   */
  public static ExamSearchBinding bind(View rootView) {
int  i = IdRes.etSearch;
    EditText etSearch = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
    if (etSearch != null) {
      i =  IdRes.ivBackButton;
      ImageView ivBackButton = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
      if (ivBackButton != null) {
        i = IdRes.ivNoItem;
        ImageView ivNoItem = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (ivNoItem != null) {
          i =  IdRes.ivSearch;
          ImageView ivSearch = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
          if (ivSearch != null) {
            i =  IdRes.rlNoData;
            RelativeLayout rlNoData = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (rlNoData != null) {
              i =  IdRes.rvExamSearch;
              RecyclerView rvExamSearch = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
              if (rvExamSearch != null) {
                i =  IdRes.rvPopularExam;
                RecyclerView rvPopularExam = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (rvPopularExam != null) {
                  // The toolbar must be present for binding to succeed, but it is not stored.
                  i =  IdRes.toolbar;
                  LinearLayout toolbar1 = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                  if (toolbar1 != null) {
                    i =  IdRes.tvGoBackExplore;
                    TextView tvGoBackExplore = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (tvGoBackExplore != null) {
                      i =  IdRes.tvHintSearch;
                      TextView tvHintSearch = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                      if (tvHintSearch != null) {
                        i =  IdRes.tvNoResult;
                        TextView tvNoResult = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (tvNoResult != null) {
                          i =  IdRes.tvPopularExam;
                          TextView tvPopularExam = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                          if (tvPopularExam != null) {
                            i =  IdRes.tvSearchCatName;
                            TextView tvSearchCatName = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (tvSearchCatName != null) {
                              i = IdRes.tvSearchInCat;
                              TextView tvSearchInCat = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                              // Once all fourteen checks pass, the root is cast to
                              // ConstraintLayout; a root of any other class throws
                              // ClassCastException here instead of the missing-view error.
                              if (tvSearchInCat != null)
                                return new ExamSearchBinding((ConstraintLayout)rootView, etSearch, ivBackButton, ivNoItem, ivSearch, rlNoData, rvExamSearch, rvPopularExam, tvGoBackExplore, tvHintSearch, tvNoResult, tvPopularExam, tvSearchCatName, tvSearchInCat);
                            }
                          }
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    }
    // i holds the id set by the last lookup attempted, which is the one that came back null. If
    // tvNoResult is missing, for instance, the message names tvNoResult even though the ten views
    // before it were found.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Two layouts share this binding; rootKind tells which root type they use.
    switch (rootKind) {
      // Each constructor fixes rootKind together with the root's class, so neither cast can fail
      // for objects built here.
      case 0: return (ConstraintLayout) root;
      default: return (ScrollView) root;
    }
  }

  /**
   * Maps eight checkboxes, the back ImageView and tvGoBackExplore onto the search fields by
   * position, and the three Wheel3DView pickers onto tvPopularExam, tvSearchCatName and
   * tvSearchInCat. rootKind 1 makes getRoot cast the root back to ScrollView.
   */
  public ExamSearchBinding(ScrollView rootView, CheckBox etSearch, CheckBox ivNoItem, CheckBox ivSearch, CheckBox rlNoData, CheckBox rvExamSearch,
      CheckBox rvPopularExam, CheckBox tvHintSearch, CheckBox tvNoResult, ImageView ivBackButton, TextView tvGoBackExplore, TextView textView,
      TextView textView1, TextView textView2, TextView textView3, Wheel3DView wheelView, Wheel3DView wheelView1,
      Wheel3DView wheelView2) {rootKind = 1;
    this.root = rootView;
    this.etSearch = etSearch;
    this.ivNoItem = ivNoItem;
    this.ivSearch = ivSearch;
    this.rlNoData = rlNoData;
    this.rvExamSearch = rvExamSearch;
    this.rvPopularExam = rvPopularExam;
    this.tvHintSearch = tvHintSearch;
    this.tvNoResult = tvNoResult;
    this.ivBackButton = ivBackButton;
    this.tvGoBackExplore = tvGoBackExplore;
    this.tvPopularExam = wheelView;
    this.tvSearchCatName = wheelView1;
    this.tvSearchInCat = wheelView2;}
}
