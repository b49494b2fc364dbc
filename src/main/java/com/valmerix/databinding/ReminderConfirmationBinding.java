/*
 * A view binding whose few fields serve five layouts, numbered 0 to 4 in layoutVariant, and
 * getRoot casts rootView back to that variant's root type. inflate builds variant 0 from
 * bottomsheet_reminder_confirmation with a ConstraintLayout root, bind builds variant 4 from a
 * CardView, and the five-argument constructor takes any variant number with any objects. Both
 * constructors copy the three child fields into public alias fields, so each view is reachable
 * under several names.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class ReminderConfirmationBinding implements ViewBinding {

  // Selects the layout this binding holds and thereby the root's type
  public final int layoutVariant;
  public final ViewGroup rootView;
  /**
   * Object-typed because the general constructor may receive nested bindings here instead of
   * views; it detects QuotesBinding and NoDataOptionsBinding values and exposes them through typed
   * fields.
   */
  public final Object ivLetter;
  public final View tvReminderMessage;
  public final Object tvStudyReminder;
  /** The same views under the names the screens read them by (reminder sheet, chapter rows, chapter-wise tests). */
  public Object ivIcon, tvTitle, tvMessage, container, titleText, countText;
  public View chapterList;
  public QuotesBinding quotesLayout;
  public NoDataOptionsBinding noDataLayout;

  /**
   * Nothing ties layoutVariant to rootView's type; getRoot throws ClassCastException on a
   * mismatch, e.g. variant 4 with a ConstraintLayout root.
   */
  public ReminderConfirmationBinding(int layoutVariant, View tvReminderMessage, ViewGroup rootView, Object ivLetter,
      Object tvStudyReminder) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.ivLetter = ivLetter;
    this.tvReminderMessage = tvReminderMessage;
    this.tvStudyReminder = tvStudyReminder;
    // Chained assignments run right to left, so each alias in a chain ends up holding the same
    // reference as the parameter on the right.
    this.ivIcon = this.container = ivLetter;
    this.tvTitle = this.titleText = tvStudyReminder;
    this.tvMessage = this.countText = this.chapterList = tvReminderMessage;
    // quotesLayout and noDataLayout stay null unless the matching argument is an instance of that
    // binding type.
    if (tvStudyReminder instanceof QuotesBinding) this.quotesLayout = (QuotesBinding) tvStudyReminder;
    if (ivLetter instanceof NoDataOptionsBinding) this.noDataLayout = (NoDataOptionsBinding) ivLetter;
  }

  /**
   * The view itself is cast to CardView and serves as both root and tvStudyReminder. tvAttempt
   * must exist for bind to succeed, and the reused int names the first missing id in the
   * exception.
   */
  public static ReminderConfirmationBinding bind(View view) {
    CardView cardView = (CardView) view;
    int ivRisingLevel = IdRes.ivRisingLevel;
    ImageView ivRisingLevelView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, ivRisingLevel);
    if (ivRisingLevelView != null) {
      ivRisingLevel = IdRes.tvAttempt;
      TextView tvAttempt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, ivRisingLevel);
      if (tvAttempt != null) {
        ivRisingLevel = IdRes.tvQuestionsLeft;
        TextView tvQuestionsLeft = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, ivRisingLevel);
        if (tvQuestionsLeft != null) {
          // Four arguments select the CardView constructor, which fixes layoutVariant at 4.
          return new ReminderConfirmationBinding(cardView, cardView, ivRisingLevelView, tvQuestionsLeft);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(ivRisingLevel);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ReminderConfirmationBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.bottomsheet_reminder_confirmation, null, false);
    int ivLetter = IdRes.ivLetter;
    ImageView ivLetter1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivLetter);
    if (ivLetter1 != null) {
      ivLetter = IdRes.tvReminderMessage;
      TextView tvReminderMessage1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivLetter);
      if (tvReminderMessage1 != null) {
        ivLetter = IdRes.tvStudyReminder;
        TextView tvStudyReminder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ivLetter);
        if (tvStudyReminder != null) {
          // The root is cast to ConstraintLayout to match variant 0, whose getRoot case casts it
          // back the same way.
          return new ReminderConfirmationBinding(0, tvReminderMessage1, (ConstraintLayout) root, ivLetter1,
              tvStudyReminder);
        }
      }
    }
    String resourceName = root.getResources().getResourceName(ivLetter);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Variants 2 and 3 both expect a LinearLayout root; any number outside 0 to 4 is treated like
    // 0.
    switch (layoutVariant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (RelativeLayout) rootView;
      case 2:
        return (LinearLayout) rootView;
      case 3:
        return (LinearLayout) rootView;
      case 4:
        return (CardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Unlike the general constructor, this one leaves quotesLayout and noDataLayout null.
   */
  public ReminderConfirmationBinding(CardView rootView, CardView tvStudyReminder, ImageView ivLetter,
      TextView tvReminderMessage) {
    layoutVariant = 4;
    this.rootView = rootView;
    this.tvStudyReminder = tvStudyReminder;
    this.ivLetter = ivLetter;
    this.tvReminderMessage = tvReminderMessage;
    this.ivIcon = this.container = ivLetter;
    this.tvTitle = this.titleText = tvStudyReminder;
    this.tvMessage = this.countText = this.chapterList = tvReminderMessage;
  }
}
