/*
 * Binds a document screen whose root view is itself a MotionLayout. bind(View) looks up each
 * required child id in a fixed order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds the binding with the root serving as both rootView and
 * motionLayout. It then fills the mutable fields, some from optional lookups that may stay null
 * and some as second names for views it already found. getRoot returns the MotionLayout passed to
 * the constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.R;

public final class DocumentViewerBinding implements ViewBinding {

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View actionClickView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View actionView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View clickView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ImageView ivAudio;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ImageView ivBack;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View ivMenu;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View optionsView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View rootLayout;
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView fabAudio;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFlashCards;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  /**
   * When built by bind this is the same object as rootView, since the root is passed for both.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * bind passes the view found under IdRes.menu here.
   */
  @NonNull
  public final ImageView moveType;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDocChapter;

  /**
   * Leaves the mutable lookup fields alone, so a binding built directly through this constructor
   * has them all null until the caller sets them.
   */
  public DocumentViewerBinding(@NonNull MotionLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView fabAudio, @NonNull ImageView ivDownload, @NonNull ImageView ivFlashCards,
      @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull ImageView moveType,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvContentTitle, @NonNull TextView tvDocChapter) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fabAudio = fabAudio;
    this.ivDownload = ivDownload;
    this.ivFlashCards = ivFlashCards;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.moveType = moveType;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.tvDocChapter = tvDocChapter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in order and the first null breaks out with id still naming that view. toolbar
    // and topbar must both be present for bind to succeed.
    missingId: {
      id = IdRes.back_button;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = IdRes.fabAudio;
      ImageView fabAudio = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fabAudio == null) {
        break missingId;
      }

      id = IdRes.ivDownload;
      ImageView ivDownload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = IdRes.ivFlashCards;
      ImageView ivFlashCards = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFlashCards == null) {
        break missingId;
      }

      id = IdRes.ivSave;
      ImageView ivSave = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = IdRes.ivShare;
      ImageView ivShare = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = IdRes.menu;
      ImageView menu = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Cast directly rather than looked up, so the root must itself be a MotionLayout. Any other
      // root throws ClassCastException here, which escapes without the id-based message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = IdRes.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.topbar;
      ConstraintLayout topbar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = IdRes.tvContentTitle;
      TextView tvContentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = IdRes.tvDocChapter;
      TextView tvDocChapter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDocChapter == null) {
        break missingId;
      }

      // motionLayout is passed twice, filling both rootView and motionLayout with the root.
      DocumentViewerBinding binding_ = new DocumentViewerBinding(motionLayout, backButton, fabAudio, ivDownload,
          ivFlashCards, ivSave, ivShare, menu, motionLayout, toolbar, tvContentTitle,
          tvDocChapter);
      // These use plain findViewById, which can also match the root itself and returns null when
      // the id is absent, so these views are optional and never make bind fail.
      binding_.actionClickView = rootView.findViewById(R.id.actionClickView);
      binding_.actionView = rootView.findViewById(R.id.actionView);
      binding_.clickView = rootView.findViewById(R.id.clickView);
      // ivAudio and ivBack alias fabAudio and backButton, so code using either name reaches the
      // same view.
      binding_.ivAudio = fabAudio;
      binding_.ivBack = backButton;
      binding_.ivMenu = rootView.findViewById(R.id.ivMenu);
      binding_.optionsView = rootView.findViewById(R.id.optionsView);
      // The bound root again, the same object as rootView and motionLayout.
      binding_.rootLayout = rootView;
      return binding_;
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
