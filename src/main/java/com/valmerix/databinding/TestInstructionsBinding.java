/*
 * Binds the test-instructions screen. It holds the header icons, a nested scheduled-test binding
 * and the error and next-content sub-layouts. One constructor derives container, rootLayout and
 * the two sub-bindings from rootView. The other takes them from the caller and binds a sub-layout
 * only if its view has the expected type. bind checks that every required id is present, throws a
 * NullPointerException naming the first missing one, and otherwise uses the second constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class TestInstructionsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageView61;

  public final ImageView imageView62;

  public final ImageView ivAddToCal;

  public final ImageView ivBackButton;

  public final RelativeLayout rlLeftSideIcon;

  /**
   * scheduledTest is filled from the same argument in the first constructor, and from a separate
   * argument in the second.
   */
  public final LockedCourseBottomBinding scheduledTestBinding;

  public final LockedCourseBottomBinding scheduledTest;

  /**
   * In the first constructor both container and rootLayout are rootView itself; in the second they
   * are whatever views the caller passes.
   */
  public final View container;

  public final LayoutTestErrorBinding errorLayout;

  public final LayoutNextContentBinding nextContent;

  public final View rootLayout;

  /**
   * Derives every field beyond its arguments from rootView, looking up errorLayout and nextContent
   * by id at construction time.
   */
  public TestInstructionsBinding(RelativeLayout rootView, ImageView imageView61, ImageView imageView62, ImageView ivAddToCal, ImageView ivBackButton, RelativeLayout rlLeftSideIcon, LockedCourseBottomBinding scheduledTestBinding) {
    this.rootView = rootView;
    this.imageView61 = imageView61;
    this.imageView62 = imageView62;
    this.ivAddToCal = ivAddToCal;
    this.ivBackButton = ivBackButton;
    this.rlLeftSideIcon = rlLeftSideIcon;
    this.scheduledTestBinding = scheduledTestBinding;
    // The scheduled-test views under the name the screen reads; the root is the content view.
    this.scheduledTest = scheduledTestBinding;
    this.container = rootView;
    this.errorLayout = LayoutTestErrorBinding.bind(rootView.findViewById(R.id.errorLayout));
    this.nextContent = LayoutNextContentBinding.bind(rootView.findViewById(R.id.nextContent));
    this.rootLayout = rootView;
  }

  public TestInstructionsBinding(RelativeLayout rootView, ImageView imageView61, ImageView imageView62, ImageView ivAddToCal, ImageView ivBackButton, RelativeLayout rlLeftSideIcon, LockedCourseBottomBinding scheduledTestBinding, LockedCourseBottomBinding scheduledTest, View container, View errorLayout, Object nextContent, View rootLayout) {
    this.rootView = rootView;
    this.imageView61 = imageView61;
    this.imageView62 = imageView62;
    this.ivAddToCal = ivAddToCal;
    this.ivBackButton = ivBackButton;
    this.rlLeftSideIcon = rlLeftSideIcon;
    this.scheduledTestBinding = scheduledTestBinding;
    this.scheduledTest = scheduledTest;
    this.container = container;
    // A view that is not a ScrollView leaves errorLayout null instead of failing, so callers of
    // this constructor must handle a null sub-binding.
    this.errorLayout = errorLayout instanceof android.widget.ScrollView ? LayoutTestErrorBinding.bind(errorLayout) : null;
    // nextContent is typed Object; only a LinearLayout is cast and bound, and anything else,
    // including null, gives a null field.
    this.nextContent = nextContent instanceof android.widget.LinearLayout ? LayoutNextContentBinding.bind((View) nextContent) : null;
    this.rootLayout = rootLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires all ten ids, including errorLayout, nextContent and rootLayout, so a layout without
   * one of them fails here, before either sub-binding is built.
   */
  public static TestInstructionsBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageView61;
      ImageView imageView61 = rootView.findViewById(id);
      if (imageView61 == null) {
        break missingId;
      }
      id = R.id.imageView62;
      ImageView imageView62 = rootView.findViewById(id);
      if (imageView62 == null) {
        break missingId;
      }
      id = R.id.ivAddToCal;
      ImageView ivAddToCal = rootView.findViewById(id);
      if (ivAddToCal == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = rootView.findViewById(id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.rlLeftSideIcon;
      RelativeLayout rlLeftSideIcon = rootView.findViewById(id);
      if (rlLeftSideIcon == null) {
        break missingId;
      }
      LockedCourseBottomBinding scheduledTestBinding = null;
      id = R.id.scheduledTest;
      View scheduledTest = rootView.findViewById(id);
      if (scheduledTest == null) {
        break missingId;
      }
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.errorLayout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      id = R.id.nextContent;
      View nextContent = rootView.findViewById(id);
      if (nextContent == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      View rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new TestInstructionsBinding((RelativeLayout) rootView, imageView61, imageView62, ivAddToCal, ivBackButton, rlLeftSideIcon, scheduledTestBinding, scheduledTestBinding, container, errorLayout, nextContent, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
