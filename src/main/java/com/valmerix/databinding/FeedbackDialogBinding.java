/*
 * Builds one holder type for three different inflated layouts: a support feedback sheet, a class
 * error dialog and a share dialog. Each factory inflates its layout with no parent and looks up
 * its required children in order. It throws on the first child that is absent; otherwise it passes
 * the found views to a constructor that fixes classId. getRoot relies on that classId to cast the
 * root back, and some fields repeat the same views under second names.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class FeedbackDialogBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for
  public final int classId;
  /**
   * Its class depends on classId: a ConstraintLayout for 0, and a RelativeLayout for 1 and 2.
   */
  public final ViewGroup root;
  /** root under the name the class group screen's message dialog reads. */
  public final ViewGroup rootLayout;
  /**
   * These four slots hold different views for each layout; for the error dialog, editText is the
   * button row, feedbackIcon the title, faqText the accept text and submitText the header.
   */
  public final View editText;
  public final View feedbackIcon;
  public final View faqText;
  public final View submitText;
  /** The class 400-error dialog's root, header and accept button under the names the create-class reply reads. */
  public View rootConstraint, btSubmit, tvRating1;
  /** editText, faqText and submitText under the names the old home screen's support sheet reads. */
  public View etFeedback, tvFaq, tvSubmit;

  /**
   * Used by inflateSupportFeedback with classId 0; classId is not checked against the class of
   * root, and rootConstraint, btSubmit and tvRating1 stay null.
   */
  public FeedbackDialogBinding(ViewGroup root, View editText, View feedbackIcon, View faqText, View submitText, int classId) {
    this.classId = classId;
    this.root = root;
    this.rootLayout = root;
    this.editText = editText;
    this.feedbackIcon = feedbackIcon;
    this.faqText = faqText;
    this.submitText = submitText;
    this.etFeedback = editText; this.tvFaq = faqText; this.tvSubmit = submitText;
  }

  /**
   * Checks etUserInput, ivFeedback, tvCheckFAQ, tvFeedback, tvFeedbackSubmit, tvOurTeam and
   * tvReplyIn in that order; tvFeedback, tvOurTeam and tvReplyIn must exist but are not kept.
   */
  public static FeedbackDialogBinding inflateSupportFeedback(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.bottomsheet_support_dailog, null, false);
    // id always holds the id just looked up, so the throw below names the first missing view; e.g.
    // with etUserInput found and ivFeedback absent, id is ivFeedback when control falls through.
    int id = IdRes.etUserInput;
    EditText userInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (userInput != null) {
      id = IdRes.ivFeedback;
      ImageView feedbackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage != null) {
        id = IdRes.tvCheckFAQ;
        TextView checkFaqText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (checkFaqText == null) {
        } else {
          id = IdRes.tvFeedback;
          if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
          } else {
            id = IdRes.tvFeedbackSubmit;
            TextView feedbackSubmitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedbackSubmitText == null) {
            } else {
              id = IdRes.tvOurTeam;
              if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
              } else {
                id = IdRes.tvReplyIn;
                // Control reaches the return only when all seven lookups succeed; the root is cast
                // to ConstraintLayout, matching case 0 of getRoot.
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                } else
                return new FeedbackDialogBinding((ConstraintLayout) rootView, userInput, feedbackImage, checkFaqText, feedbackSubmitText, 0);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /** The class 400-error ("snap") dialog, as the class join and create replies inflate it. */
  public static FeedbackDialogBinding inflate(LayoutInflater layoutInflater) {
    // Both names give the same binding, with classId 1.
    return inflateErrorDialog(layoutInflater);
  }

  /**
   * Passing a LinearLayout as the second argument selects the constructor that sets classId 1 and
   * fills the error-dialog aliases.
   */
  public static FeedbackDialogBinding inflateErrorDialog(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.dialog_class_400_error_dialog, null, false);
    int id = IdRes.llButtonLayout;
    LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (buttonLayout != null) {
      id = IdRes.tvAccept;
      TextView acceptText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acceptText != null) {
        id = IdRes.tvHeader;
        TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
          id = IdRes.tvTitle;
          TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
              return new FeedbackDialogBinding((RelativeLayout) rootView, buttonLayout, acceptText, headerText, titleText);
          }
        }
      }
    }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }


  /**
   * Passing an ImageView as the second argument selects the constructor that sets classId 2, so
   * the views land by position: the WhatsApp text in editText and etFeedback, and the header in
   * submitText and tvSubmit.
   */
  public static FeedbackDialogBinding inflateShare(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.dialog_share, null, false);
    int id = IdRes.ivHideReferral;
    ImageView hideReferralImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (hideReferralImage != null) {
      id = IdRes.tvValmeRixShare;
      TextView valmeRixShareText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valmeRixShareText != null) {
        id = IdRes.tvShareHeader;
        TextView shareHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (shareHeaderText != null) {
          id = IdRes.tvWhatsAppShare;
          TextView whatsAppShareText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (whatsAppShareText != null) {
              return new FeedbackDialogBinding((RelativeLayout) rootView, hideReferralImage, valmeRixShareText, shareHeaderText, whatsAppShareText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * A classId of 3 or more casts to LinearLayout; a root whose class differs from the one its case
   * expects throws ClassCastException.
   */
  @Override
  public final View getRoot() {
    switch (classId) {
      case 0:
      return (ConstraintLayout) root;

      case 1:
      return (RelativeLayout) root;

      case 2:
      return (RelativeLayout) root;

      default:
      return (LinearLayout) root;

    }

  }

  /**
   * Leaves rootConstraint, btSubmit and tvRating1 null.
   */
  public FeedbackDialogBinding(RelativeLayout root, ImageView feedbackIcon, TextView faqText, TextView submitText, TextView editText) {
    classId = 2;
    this.root = root;
    this.rootLayout = root;
    this.feedbackIcon = feedbackIcon;
    this.faqText = faqText;
    this.submitText = submitText;
    this.etFeedback = editText; this.tvFaq = faqText; this.tvSubmit = submitText;
    this.editText = editText;
  }

  /**
   * btSubmit ends up as the header text and tvRating1 as the accept text, because they copy
   * submitText and faqText.
   */
  public FeedbackDialogBinding(RelativeLayout root, LinearLayout editText, TextView faqText, TextView submitText, TextView feedbackIcon) {
    classId = 1;
    this.root = root;
    this.rootLayout = root;
    this.editText = editText;
    this.faqText = faqText;
    this.submitText = submitText;
    this.etFeedback = editText; this.tvFaq = faqText; this.tvSubmit = submitText;
    this.feedbackIcon = feedbackIcon;
    this.rootConstraint = root;
    this.btSubmit = submitText;
    this.tvRating1 = faqText;
  }
}
