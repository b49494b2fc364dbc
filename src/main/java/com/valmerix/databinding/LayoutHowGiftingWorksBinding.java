/*
 * Inflates a panel that explains how gifting works and keeps its root, four image views and an
 * okay button. inflate optionally adds the new root to a parent, then checks sixteen children by
 * id in a fixed order and throws with the resource name of the first missing one. Only five of
 * those children are stored; the rest are checked for presence alone.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class LayoutHowGiftingWorksBinding implements ViewBinding {
  public final ImageView actIv;

  public final ImageView crossGiftExplainIv;

  public final ImageView imageView18;

  public final RelativeLayout root;

  public final ImageView shareIv;

  public final TextView tvOkay;

  public LayoutHowGiftingWorksBinding(RelativeLayout rootView, ImageView actIv, ImageView crossGiftExplainIv, ImageView imageView18,
      ImageView shareIv, TextView tvOkay) {
    this.root = rootView;
    this.actIv = actIv;
    this.crossGiftExplainIv = crossGiftExplainIv;
    this.imageView18 = imageView18;
    this.shareIv = shareIv;
    this.tvOkay = tvOkay;
  }

  public static LayoutHowGiftingWorksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so inflate returns the layout's own top
    // view rather than parent. parent is still passed so that the root's layout attributes are
    // resolved against it.
    View root = inflater.inflate(LayoutRes.layout_how_gifting_works, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The add happens before the child checks, so a missing child throws after the root is already
    // in parent.
    if (attachToParent)
      parent.addView(root);
    int i = IdRes.actIv;
    ImageView actIv = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
    if (actIv != null) {
      i = IdRes.constraintLayout5;
      ConstraintLayout constraintLayout5 = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
      if (constraintLayout5 != null) {
        i = IdRes.constraintLayout6;
        ConstraintLayout constraintLayout6 = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
        if (constraintLayout6 != null) {
          i = IdRes.constraintLayout7;
          ConstraintLayout constraintLayout7 = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
          if (constraintLayout7 != null) {
            i = IdRes.crossGiftExpilainIv;
            ImageView crossGiftExplainIv = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
            if (crossGiftExplainIv != null) {
              i = IdRes.enterCodeTV;
              // Several lookups cast to MaterialTextView; a view of another class at that id
              // throws ClassCastException rather than the missing-view error.
              MaterialTextView enterCodeTV = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
              if (enterCodeTV != null) {
                i = IdRes.imageView18;
                ImageView imageView18 = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                if (imageView18 != null) {
                  i = IdRes.mainl;
                  LinearLayout mainl = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                  if (mainl != null) {
                    i = IdRes.shareIv;
                    ImageView shareIv = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                    if (shareIv != null) {
                      i = IdRes.shareLinkTV;
                      MaterialTextView shareLinkTV = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                      if (shareLinkTV != null) {
                        i = IdRes.textView12;
                        TextView textView12 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                        if (textView12 != null) {
                          i = IdRes.textView13;
                          TextView textView13 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                          if (textView13 != null) {
                            i = IdRes.textView14;
                            MaterialTextView textView14 = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                            if (textView14 != null) {
                              i = IdRes.textView16;
                              TextView textView16 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                              if (textView16 != null) {
                                i = IdRes.textView9;
                                MaterialTextView textView9 = (MaterialTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                if (textView9 != null) {
                                  i = IdRes.tvOkay;
                                  TextView tvOkay = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                  // Reached only after all sixteen lookups succeed; the root is
                                  // then cast to RelativeLayout to match the type of the root
                                  // field.
                                  if (tvOkay != null)
                                    return new LayoutHowGiftingWorksBinding((RelativeLayout)root, actIv, crossGiftExplainIv, imageView18, shareIv, tvOkay);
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
      } 
    } 
    // i is the id set just before the failing lookup; for example, it is IdRes.mainl if that
    // LinearLayout is absent while the seven views before it were found.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
