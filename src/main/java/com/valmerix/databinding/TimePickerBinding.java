/*
 * Inflates the study-reminder time picker sheet and binds its three wheels, its texts and an
 * included suggestion layout. The included layout is checked for its five time-of-day rows before
 * anything else, then wrapped in its own binding. The rest of the sheet's children are required in
 * a fixed order, and the first one missing ends in an exception naming it. The constructor stores
 * each view once, then copies the views into a second set of fields so both sets of names reach
 * the same objects.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.wheelview.Wheel3DView;

public final class TimePickerBinding implements ViewBinding {
  public final ConstraintLayout root;
  /**
   * The wrapped included layout; timeSlotsLayout points at this same object.
   */
  public final ItemViewInsightsBinding reminderSuggestion;
  public final TextView quitText;
  public final TextView reminderMessageText;
  public final TextView setReminderText;
  public final TextView studyReminderText;
  public final TextView whenWantReminderText;
  public final Wheel3DView amPmWheel;
  public final Wheel3DView hoursWheel;
  public final Wheel3DView minuteWheel;

  /** The same views under the names the old home screen's reminder sheet and its listeners read. */
  public final Wheel3DView wheelHour, hourWheel, wheelMinute, wheelAmPm;
  /**
   * tvOutperform and llOutperform are both set to the reminder message text, and tvHeading, tvSave
   * and tvCancel are set to the study-reminder, set-reminder and quit texts.
   */
  public final TextView tvHeading, tvSave, tvCancel, tvOutperform, llOutperform;
  public final ItemViewInsightsBinding timeSlotsLayout;

  /**
   * Parameter order is root, suggestion binding, then the quit, message, set-reminder,
   * study-reminder and when-want texts, then the AM/PM, hours and minute wheels; inflateTimePicker
   * passes them in that order.
   */
  public TimePickerBinding(ConstraintLayout root, ItemViewInsightsBinding reminderSuggestion, TextView quitText, TextView reminderMessageText, TextView setReminderText, TextView studyReminderText, TextView whenWantReminderText, Wheel3DView amPmWheel, Wheel3DView hoursWheel, Wheel3DView minuteWheel) {
    this.root = root;
    this.reminderSuggestion = reminderSuggestion;
    this.quitText = quitText;
    this.reminderMessageText = reminderMessageText;
    this.setReminderText = setReminderText;
    this.studyReminderText = studyReminderText;
    this.whenWantReminderText = whenWantReminderText;
    this.amPmWheel = amPmWheel;
    this.hoursWheel = hoursWheel;
    this.minuteWheel = minuteWheel;
    // A chained assignment sets both final fields, so wheelHour and hourWheel are the same wheel.
    this.wheelHour = this.hourWheel = hoursWheel;
    this.wheelMinute = minuteWheel;
    this.wheelAmPm = amPmWheel;
    this.tvHeading = studyReminderText;
    this.tvSave = setReminderText;
    this.tvCancel = quitText;
    this.tvOutperform = this.llOutperform = reminderMessageText;
    this.timeSlotsLayout = reminderSuggestion;
  }

  /**
   * Inflated without a parent and not attached, so the caller decides where the sheet goes.
   */
  public static TimePickerBinding inflateTimePicker(LayoutInflater layoutInflater) {
    View rootView = layoutInflater.inflate(LayoutRes.bottomsheet_time_picker, null, false);
    int id = IdRes.reminderSuggestion;
    View suggestionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (suggestionView != null) {
      // The included suggestion layout must hold every time-of-day option
      int childId = IdRes.llAfternoon;
      if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(suggestionView, childId) == null
          || (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(suggestionView, childId = IdRes.llEarlyMorning) == null
          || (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(suggestionView, childId = IdRes.llEvening) == null
          || (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(suggestionView, childId = IdRes.llMorning) == null
          || (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(suggestionView, childId = IdRes.llNight) == null) {
        // Uses childId rather than id, because id still holds reminderSuggestion at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(suggestionView.getResources().getResourceName(childId)));
      }
      // The included root must be a RelativeLayout, or this throws ClassCastException; it is
      // passed twice, together with 4, to ItemViewInsightsBinding.
      RelativeLayout suggestionLayout = (RelativeLayout) suggestionView;
      ItemViewInsightsBinding select = new ItemViewInsightsBinding(4, suggestionLayout, suggestionLayout);
      // tvOR and tvSuggestion are only checked for presence; their views are not kept.
      id = IdRes.tvOR;
      if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
      } else {
        id = IdRes.tvQuit;
        View quitView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // Casting before the null test means a child of the wrong class fails with
        // ClassCastException rather than the missing-view exception, while a null passes the cast.
        if ((TextView) quitView == null) {
        } else {
          id = IdRes.tvReminderMessage;
          View messageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if ((TextView) messageView == null) {
          } else {
            id = IdRes.tvSetReminder;
            View reminderview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if ((TextView) reminderview == null) {
            } else {
              id = IdRes.tvStudyReminder;
              View studyview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
              if ((TextView) studyview == null) {
              } else {
                id = IdRes.tvSuggestion;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                } else {
                  id = IdRes.tvWhenWantReminder;
                  View rem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                  if ((TextView) rem == null) {
                  } else {
                    id = IdRes.whReminderAMPM;
                    View amPmview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if ((Wheel3DView) amPmview == null) {
                    } else {
                      id = IdRes.whReminderHours;
                      View hoursview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                      if ((Wheel3DView) hoursview == null) {
                      } else {
                        id = IdRes.whReminderMinute;
                        View minuteview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        // The else branch returns only when the minute wheel is found; every
                        // earlier null falls through to the throw below, with id naming that
                        // child.
                        if ((Wheel3DView) minuteview == null) {
                        } else
                        return new TimePickerBinding((ConstraintLayout) rootView, select, (TextView) quitView, (TextView) messageView, (TextView) reminderview, (TextView) studyview, (TextView) rem, (Wheel3DView) amPmview, (Wheel3DView) hoursview, (Wheel3DView) minuteview);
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
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public final View getRoot() {
        return root;
      }
}
