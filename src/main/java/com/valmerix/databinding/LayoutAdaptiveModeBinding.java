/*
 * Inflates or wraps the layout_adaptive_mode tree and checks that its six child views exist before
 * exposing them as final fields. Both inflate overloads end in bind, which either builds the
 * binding or throws.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_adaptive_mode: holds the views its callers use, each a child of rootView.
 */
public final class LayoutAdaptiveModeBinding implements ViewBinding {
  public final View rootView;

  public final View adaptiveThumb;

  public final TextView tvFreeAttempts;

  public final View adaptiveTrack;

  public final View adaptiveToggleContainer;

  public final TextView tvStartPractice;

  public final TextView tvCancel;

  public LayoutAdaptiveModeBinding(View rootView, View adaptiveThumb, TextView tvFreeAttempts, View adaptiveTrack, View adaptiveToggleContainer, TextView tvStartPractice, TextView tvCancel) {
    this.rootView = rootView;
    this.adaptiveThumb = adaptiveThumb;
    this.tvFreeAttempts = tvFreeAttempts;
    this.adaptiveTrack = adaptiveTrack;
    this.adaptiveToggleContainer = adaptiveToggleContainer;
    this.tvStartPractice = tvStartPractice;
    this.tvCancel = tvCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a parent and stays detached.
   */
  public static LayoutAdaptiveModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdaptiveModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view, so bind always gets the layout's own root; attaching is done by hand below,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_adaptive_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdaptiveModeBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A break skips the return and lands on the throw below, with id still holding the lookup that
    // came back null; if tvStartPractice and tvCancel are both absent, tvStartPractice is named
    // because it is checked first.
    missingId: {
      id = R.id.adaptiveThumb;
      View adaptiveThumb = rootView.findViewById(id);
      if (adaptiveThumb == null) {
        break missingId;
      }
      id = R.id.tvFreeAttempts;
      TextView tvFreeAttempts = rootView.findViewById(id);
      if (tvFreeAttempts == null) {
        break missingId;
      }
      id = R.id.adaptiveTrack;
      View adaptiveTrack = rootView.findViewById(id);
      if (adaptiveTrack == null) {
        break missingId;
      }
      id = R.id.adaptiveToggleContainer;
      View adaptiveToggleContainer = rootView.findViewById(id);
      if (adaptiveToggleContainer == null) {
        break missingId;
      }
      id = R.id.tvStartPractice;
      TextView tvStartPractice = rootView.findViewById(id);
      if (tvStartPractice == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      return new LayoutAdaptiveModeBinding(rootView, adaptiveThumb, tvFreeAttempts, adaptiveTrack, adaptiveToggleContainer, tvStartPractice, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
