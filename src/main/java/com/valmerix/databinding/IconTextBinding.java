/*
 * Holds an icon-and-text layout whose root class depends on layoutType. bind checks that ivIcon,
 * tv1 and tvreAttempt exist under a ConstraintLayout root, then builds a type-2 binding through
 * the three-argument constructor. That constructor also copies the icon and root into the
 * contentView, radioButton and root fields. The six-argument constructor chains to it and then
 * fills in the three banner texts.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class IconTextBinding implements ViewBinding {

  // Selects which of the shared layouts this binding holds, and so the root view's type
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View ivIcon;

  /**
   * This is the only constructor that sets the final fields; the other one chains here first. When
   * this constructor is used alone, as bind uses it, the three banner texts stay null.
   */
  public IconTextBinding(int layoutType, @NonNull View ivIcon, @NonNull ViewGroup rootView) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.contentView = ivIcon;
    this.radioButton = ivIcon;
    this.root = rootView;
  }

  /** The Learn tab's upgrade-class banner (layoutType 2): icon and three texts. */
  public TextView tvChangeClass, tvUpgradeClass, tvUpgradeDes;
  // ivIcon and rootView under the names the difficulty level list reads.
  public View contentView, radioButton;
  public ViewGroup root;

  /**
   * ivLogo becomes ivIcon, contentView and radioButton alike.
   */
  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvChangeClass,
      @NonNull TextView tvUpgradeClass, @NonNull TextView tvUpgradeDes, int layoutType) {
    this(layoutType, ivLogo, rootView);
    this.tvChangeClass = tvChangeClass;
    this.tvUpgradeClass = tvUpgradeClass;
    this.tvUpgradeDes = tvUpgradeDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This only casts. For the type 2 that bind sets, the root must be a ConstraintLayout, which
    // bind's own cast already ensures.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
      int id = IdRes.ivIcon;
    ImageView imageview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (imageview != null) {
      id = IdRes.tv1;
      TextView textview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textview != null) {
        id = IdRes.tvreAttempt;
          TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          // The ConstraintLayout cast runs here, after all three lookups have succeeded.
          return new IconTextBinding(2, imageview, (ConstraintLayout) rootView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
