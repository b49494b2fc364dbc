/*
 * A view binding for the reminder-delete layout with a LinearLayout root and two constructors that
 * take different child types: variant 0 a RecyclerView and two TextViews, variant 1 a
 * ConstraintLayout, an ImageView and a TextView. inflate builds variant 1 from
 * layout_reminder_delete after finding four required children, and getRoot returns the root for
 * either variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class ReminderDeleteBinding implements ViewBinding {

  // Identifies which of the two layouts this binding holds
  public final int layoutVariant;
  public final LinearLayout rootView;
  public final ViewGroup clDelete;
  public final View ivCalender;
  public final TextView reminderDeleteMessage;

  /**
   * Argument order differs between the constructors: reminderDeleteMessage comes third here but
   * fourth in the variant-1 constructor.
   */
  public ReminderDeleteBinding(LinearLayout rootView, RecyclerView clDelete, TextView reminderDeleteMessage,
      TextView ivCalender) {
    layoutVariant = 0;
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.reminderDeleteMessage = reminderDeleteMessage;
    this.ivCalender = ivCalender;
  }

  public static ReminderDeleteBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.layout_reminder_delete, null, false);
    int clDelete = IdRes.clDelete;
    ConstraintLayout clDelete1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, clDelete);
    if (clDelete1 != null) {
      clDelete = IdRes.ivCalender;
      ImageView ivCalender = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, clDelete);
      if (ivCalender != null) {
        // The root is cast here, after two lookups, so a root that is not a LinearLayout throws
        // ClassCastException before mCardView and reminderDeleteMessage are checked.
        LinearLayout rootView = (LinearLayout) root;
        // mCardView must exist for inflate to succeed, though the binding holds no reference to
        // it.
        clDelete = IdRes.mCardView;
        CardView mCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, clDelete);
        if (mCardView != null) {
          clDelete = IdRes.reminderDeleteMessage;
          TextView tView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, clDelete);
          if (tView != null) {
            // The ConstraintLayout and ImageView argument types select the variant-1 constructor.
            ReminderDeleteBinding reminderDeleteBinding = new ReminderDeleteBinding(rootView, clDelete1, ivCalender,
                tView);
            return reminderDeleteBinding;
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(clDelete);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView.
    switch (layoutVariant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public ReminderDeleteBinding(LinearLayout rootView, ConstraintLayout clDelete, ImageView ivCalender,
      TextView reminderDeleteMessage) {
    layoutVariant = 1;
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.ivCalender = ivCalender;
    this.reminderDeleteMessage = reminderDeleteMessage;
  }
}
