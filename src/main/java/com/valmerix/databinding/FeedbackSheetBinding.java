/*
 * Inflates or wraps the feedback_sheet layout and resolves its eight required child views into
 * final fields. Both inflate forms end in bind, which either returns a binding with every child
 * present or throws, so an instance from bind never holds a null child.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout feedback_sheet: holds the views its callers use, each a child of rootView.
 */
public final class FeedbackSheetBinding implements ViewBinding {
  public final View rootView;

  public final View actionButton;

  public final View confirmationLayout;

  public final View feedbackForm;

  public final TextView footerText;

  public final ImageView ivHeader;

  public final View submitButton;

  public final TextView tvHeading;

  public final TextView tvMessage;

  public FeedbackSheetBinding(View rootView, View actionButton, View confirmationLayout, View feedbackForm, TextView footerText, ImageView ivHeader, View submitButton, TextView tvHeading, TextView tvMessage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.confirmationLayout = confirmationLayout;
    this.feedbackForm = feedbackForm;
    this.footerText = footerText;
    this.ivHeader = ivHeader;
    this.submitButton = submitButton;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static FeedbackSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its LayoutParams shape the root, and the
    // root is added by hand only when asked; parent must be non-null when attachToParent is true
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.feedback_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackSheetBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the id just tried; for example, if footerText is absent, id equals R.id.footerText and
    // the four later lookups never run.
    missingId: {
      id = R.id.actionButton;
      View actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.confirmationLayout;
      View confirmationLayout = rootView.findViewById(id);
      if (confirmationLayout == null) {
        break missingId;
      }
      id = R.id.feedbackForm;
      View feedbackForm = rootView.findViewById(id);
      if (feedbackForm == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.submitButton;
      View submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.tvHeading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }
      return new FeedbackSheetBinding(rootView, actionButton, confirmationLayout, feedbackForm, footerText, ivHeader, submitButton, tvHeading, tvMessage);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
