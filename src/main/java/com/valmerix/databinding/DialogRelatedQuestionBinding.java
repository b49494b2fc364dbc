/*
 * Inflates the related-question dialog layout and keeps its input field, close and image views,
 * the nested button bar binding and an overlay view. inflate looks up each required child by id in
 * a fixed order. At the first one missing it stops and throws with that id's resource name;
 * otherwise it builds the binding, whose getRoot hands back the RelativeLayout root.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogRelatedQuestionBinding implements ViewBinding {
  public final EditText etQuestion;

  public final ImageView ivClose;

  public final ImageView ivImage;

  public final PlanDialogBinding buttons;

  public final RelativeLayout root;

  public final View transOverlay;

  public DialogRelatedQuestionBinding(RelativeLayout rootView, EditText etQuestion, ImageView ivClose, ImageView ivImage, PlanDialogBinding buttons,
      View transOverlay) {
    this.root = rootView;
    this.etQuestion = etQuestion;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.buttons = buttons;
    this.transOverlay = transOverlay;
  }

  public static DialogRelatedQuestionBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and no attach returns the layout's own top view, which is later
    // cast to RelativeLayout; any other root class in the layout throws ClassCastException.
    View view = inflater.inflate(LayoutRes.dialog_related_question, null, false);
    int i = IdRes.etQuestion;
    EditText etQuestion = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (etQuestion != null) {
      i = IdRes.ivClose;
      ImageView ivClose = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (ivClose != null) {
        i = IdRes.ivImage;
        ImageView ivImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (ivImage != null) {
          i = IdRes.llButtons;
          View button = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (button != null) {
            // The button bar child is not kept as a plain view but wrapped by
            // PlanDialogBinding.bindDialog before the remaining lookups run.
            PlanDialogBinding buttons = PlanDialogBinding.bindDialog(button);
            i = IdRes.llTitle;
            // llTitle, rvSuggestions and tvContentTitle serve only as a presence check: if one is
            // missing the method throws, but none of them is stored in the binding.
            LinearLayout llTitle = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (llTitle != null) {
              RelativeLayout rootView = (RelativeLayout)view;
              i = IdRes.rvSuggestions;
              RecyclerView rvSuggestions = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
              if (rvSuggestions != null) {
                i = IdRes.trans_overlay;
                View transOverlay = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (transOverlay != null) {
                  i = IdRes.tvContentTitle;
                  TextView tvContentTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                  if (tvContentTitle != null)
                    return new DialogRelatedQuestionBinding(rootView, etQuestion, ivClose, ivImage, buttons, transOverlay);
                }
              }
            }
          }
        }
      }
    }
    // i always holds the id of the lookup that just returned null, because each step sets it
    // before searching; if ivClose is absent, for example, i is IdRes.ivClose and the message
    // names that entry.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
