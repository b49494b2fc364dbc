package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class NoDataViewBinding implements ViewBinding {
  public final View rootView;
  /** The no-data block itself, its message and its action (CoursesForTestFragment, CourseHasTestResolver). */
  public final View placeholderLayout, tvMessage, tvAction, actionButton;

  public NoDataViewBinding(View rootView) {
    this.rootView = rootView;
    this.placeholderLayout = rootView;
    this.tvMessage = rootView.findViewById(com.valmerix.R.id.tvMessage);
    this.tvAction = rootView.findViewById(com.valmerix.R.id.tvAction);
    this.actionButton = this.tvAction;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NoDataViewBinding bind(View rootView) {
    return new NoDataViewBinding(rootView);
  }
}
