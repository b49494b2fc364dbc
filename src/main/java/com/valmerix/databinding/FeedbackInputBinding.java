/*
 * Holds one of two inflated layouts, a feedback input sheet and a phone-number dialog, behind the
 * same four slots. Each factory inflates without a parent and requires its children in order. It
 * then records a classId that getRoot uses to cast the root back to ConstraintLayout or
 * LinearLayout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class FeedbackInputBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for
  public final int classId;

  public final ViewGroup root;

  /**
   * Typed as Object, so callers must cast it: it is an EditText for the feedback sheet and the
   * verify CardView for the phone dialog.
   */
  public final Object input;

  /**
   * Holds the cancel TextView for the feedback sheet and the ImageView for the phone dialog.
   */
  public final Object cancelButton;

  /**
   * Holds the share TextView for the feedback sheet and the message TextView for the phone dialog.
   */
  public final View shareButton;

  /**
   * classId is not checked here; it must match the class of root, or getRoot throws
   * ClassCastException.
   */
  public FeedbackInputBinding(int classId, View shareButton, ViewGroup root, Object input, Object cancelButton) {
    this.classId = classId;
    this.root = root;
    this.input = input;
    this.cancelButton = cancelButton;
    this.shareButton = shareButton;
  }

  /**
   * Requires etUserFeedback, tvFeedbackCancel, tvFeedbackShare and tvFeedbackTitle, in that order;
   * the title is only checked, not kept. id tracks the last lookup, so the exception names the
   * missing view.
   */
  public static FeedbackInputBinding inflateFeedbackInput(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.bottomsheet_feedbackinput_dvtc, null, false);
    int id = IdRes.etUserFeedback;
    EditText userFeedback = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (userFeedback != null) {
      id = IdRes.tvFeedbackCancel;
      TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText != null) {
        id = IdRes.tvFeedbackShare;
        TextView shareText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (shareText != null) {
          id = IdRes.tvFeedbackTitle;
          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
          }else {
              return new FeedbackInputBinding(1, shareText, (ConstraintLayout) rootView, userFeedback, cancelText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Requires cvVerify, ivImage, tvMessage and tvVerify, in that order; tvVerify is only checked.
   * The root is cast to LinearLayout to match classId 2.
   */
  public static FeedbackInputBinding inflatePhoneNumber(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.dialog_phone_number, null, false);
    int id = IdRes.cvVerify;
    CardView verifyCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (verifyCard != null) {
      id = IdRes.ivImage;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = IdRes.tvMessage;
        TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
          id = IdRes.tvVerify;
          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) != null) {
              return new FeedbackInputBinding(2, messageText, (LinearLayout) rootView, verifyCard, image);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * 0 and any value above 2 cast to RelativeLayout, 1 casts to ConstraintLayout and 2 casts to
   * LinearLayout.
   */
  @Override
  public final View getRoot() {
    switch (classId) {
      case 0:
      return (RelativeLayout) root;

      case 1:
      return (ConstraintLayout) root;

      case 2:
      return (LinearLayout) root;

      default:
      return (RelativeLayout) root;

    }

  }
}
