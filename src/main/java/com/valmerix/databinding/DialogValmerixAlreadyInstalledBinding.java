/*
 * Holds the views of a dialog offering to switch to an app already on the device: a title, a
 * description, a switch button and a cancel view, plus alias fields that point at the same objects
 * under other names. inflate always builds through the LinearLayout constructor, giving rootKind
 * 1. The general constructor accepts any root and a caller-chosen rootKind, which getRoot uses to
 * pick a cast.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogValmerixAlreadyInstalledBinding implements ViewBinding {
  public final int rootKind;

  /**
   * Both constructors set root and rootLayout to the same ViewGroup.
   */
  public final ViewGroup root;
  /** root under the name the old home screen's download-app dialog reads. */
  public final ViewGroup rootLayout;

  /**
   * Typed as Object so that layouts with different view classes can share the field; callers cast
   * it before use.
   */
  public final Object tvDescription;

  public final Object tvSwitchApp;

  public final Object tvTitle;

  public final View tvCancel;

  /** The names UnAttemptedTestActivity reads for the views of its rootKind 0 layout. */
  public final Object paymentSuccess, paymentWebview;

  public final View tvChapterMenu;

  /**
   * rootKind comes from the caller and must match the root's class, because getRoot casts by kind;
   * rootKind 0 with a LinearLayout root, for example, throws ClassCastException. The argument
   * order here (description, switch, title, cancel) differs from the LinearLayout constructor's
   * order (cancel, description, switch, title).
   */
  public DialogValmerixAlreadyInstalledBinding(ViewGroup rootView, Object tvDescription, Object tvSwitchApp, Object tvTitle, View tvCancel,
      int rootKind) {
    this.rootKind = rootKind;
    this.root = rootView;
    this.rootLayout = rootView;
    this.tvDescription = tvDescription;
    this.tvSwitchApp = tvSwitchApp;
    this.tvTitle = tvTitle;
    this.tvCancel = tvCancel;
    this.paymentSuccess = tvSwitchApp;
    this.paymentWebview = tvTitle;
    this.tvChapterMenu = tvCancel;
  }

  public static DialogValmerixAlreadyInstalledBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned view is the layout's top view, which the constructor
    // call casts to LinearLayout.
    View view = inflater.inflate(LayoutRes.dialog_valmerix_already_installed, null, false);
    int i = IdRes.tvCancel;
    TextView tvCancel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (tvCancel != null) {
      i = IdRes.tvDescription;
      TextView tvDescription = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (tvDescription != null) {
        i = IdRes.tvSwitchApp;
        TextView tvSwitchApp = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (tvSwitchApp != null) {
          i = IdRes.tvTitle;
          TextView tvTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (tvTitle != null)
            return new DialogValmerixAlreadyInstalledBinding((LinearLayout)view, tvCancel, tvDescription, tvSwitchApp, tvTitle);
        } 
      } 
    } 
    // i is the id of the first view found missing.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Several layouts share this binding; rootKind tells which root type they use.
    switch (rootKind) {
      // Kinds 0 and 2 both cast to RelativeLayout, and any kind outside 0 to 2 falls through to
      // ConstraintLayout.
      case 0: return (RelativeLayout) root;
      case 1: return (LinearLayout) root;
      case 2: return (RelativeLayout) root;
      default: return (ConstraintLayout) root;
    }
  }

  /**
   * Fixes rootKind at 1, which getRoot casts back to LinearLayout, so objects built this way
   * always pass that cast.
   */
  public DialogValmerixAlreadyInstalledBinding(LinearLayout rootView, TextView tvCancel, TextView tvDescription, TextView tvSwitchApp,
      TextView tvTitle) {
    this.rootKind = 1;
    this.root = rootView;
    this.rootLayout = rootView;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvSwitchApp = tvSwitchApp;
    this.tvTitle = tvTitle;
    this.paymentSuccess = tvSwitchApp;
    this.paymentWebview = tvTitle;
    this.tvChapterMenu = tvCancel;
  }
}
