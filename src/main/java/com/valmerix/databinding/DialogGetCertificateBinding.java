/*
 * Wraps the views of the dialog_get_certificate layout so callers reach each one through a final
 * field instead of repeated lookups. inflate builds the layout from resources, optionally adds it
 * to a parent, and hands the root to bind. bind finds thirty-nine child views by id in a fixed
 * order and passes them all to the constructor. It either returns a binding whose fields are all
 * non-null or throws, naming the first id it failed to find. An instance holds nothing beyond
 * these references and never reassigns them.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_get_certificate: holds the views its callers use, each a child of rootView.
 */
public final class DialogGetCertificateBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. getRoot returns this view, and bind searched under it for every
   * other field.
   */
  public final View rootView;

  /**
   * This field and the seven weekday CheckBox fields below are all required by bind. A layout
   * lacking any of them fails to bind rather than leaving a null field.
   */
  public final CheckBox cbEveryDay;

  public final CheckBox cbEveryMonday;

  public final CheckBox cbEveryTue;

  public final CheckBox cbEveryWed;

  public final CheckBox cbEveryThu;

  public final CheckBox cbEveryFri;

  public final CheckBox cbEverySat;

  public final CheckBox cbEverySun;

  public final TextView tvUpgrade;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvQuit;

  public final TextView tvMessage;

  public final TextView tvSubTitle;

  public final TextView tvOkay;

  public final TextView tvFriendBenefit;

  public final TextView tvYourBenefit;

  public final TextView tvWhatsapp;

  public final TextView tvShareText;

  public final TextView tvReminderMessage;

  public final TextView tvDeleteAlarm;

  public final TextView tvSetReminder;

  /**
   * Held as a plain View, so callers cast it before using any subclass behavior. bind only checks
   * that some view has this id. The same holds for whReminderMinute, tvlater and whReminderAMPM.
   */
  public final View whReminderHours;

  public final View whReminderMinute;

  public final LinearLayout llFreeuser;

  public final TextView tvAuthor;

  public final TextView tvCourseReminder;

  public final TextView tvDocVidTests;

  public final TextView tvMoreOptions;

  public final TextView tvPoint1;

  public final TextView tvPoint2;

  public final TextView tvPoint3;

  public final TextView tvRating;

  public final TextView tvShare;

  public final TextView tvStudents;

  public final TextView tvUpgrade2;

  public final View tvlater;

  public final TextView tvsubheading;

  public final View whReminderAMPM;

  /**
   * Stores each argument as given, with no null checks; only bind guarantees non-null fields.
   * Arguments are positional and many share the type TextView. The order here must match the order
   * bind passes them, because swapping two TextView arguments still compiles.
   */
  public DialogGetCertificateBinding(View rootView, CheckBox cbEveryDay, CheckBox cbEveryMonday, CheckBox cbEveryTue, CheckBox cbEveryWed, CheckBox cbEveryThu, CheckBox cbEveryFri, CheckBox cbEverySat, CheckBox cbEverySun, TextView tvUpgrade, TextView tvTitle, ImageView ivClose, TextView tvQuit, TextView tvMessage, TextView tvSubTitle, TextView tvOkay, TextView tvFriendBenefit, TextView tvYourBenefit, TextView tvWhatsapp, TextView tvShareText, TextView tvReminderMessage, TextView tvDeleteAlarm, TextView tvSetReminder, View whReminderHours, View whReminderMinute, LinearLayout llFreeuser, TextView tvAuthor, TextView tvCourseReminder, TextView tvDocVidTests, TextView tvMoreOptions, TextView tvPoint1, TextView tvPoint2, TextView tvPoint3, TextView tvRating, TextView tvShare, TextView tvStudents, TextView tvUpgrade2, View tvlater, TextView tvsubheading, View whReminderAMPM) {
    this.rootView = rootView;
    this.cbEveryDay = cbEveryDay;
    this.cbEveryMonday = cbEveryMonday;
    this.cbEveryTue = cbEveryTue;
    this.cbEveryWed = cbEveryWed;
    this.cbEveryThu = cbEveryThu;
    this.cbEveryFri = cbEveryFri;
    this.cbEverySat = cbEverySat;
    this.cbEverySun = cbEverySun;
    this.tvUpgrade = tvUpgrade;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvQuit = tvQuit;
    this.tvMessage = tvMessage;
    this.tvSubTitle = tvSubTitle;
    this.tvOkay = tvOkay;
    this.tvFriendBenefit = tvFriendBenefit;
    this.tvYourBenefit = tvYourBenefit;
    this.tvWhatsapp = tvWhatsapp;
    this.tvShareText = tvShareText;
    this.tvReminderMessage = tvReminderMessage;
    this.tvDeleteAlarm = tvDeleteAlarm;
    this.tvSetReminder = tvSetReminder;
    this.whReminderHours = whReminderHours;
    this.whReminderMinute = whReminderMinute;
    this.llFreeuser = llFreeuser;
    this.tvAuthor = tvAuthor;
    this.tvCourseReminder = tvCourseReminder;
    this.tvDocVidTests = tvDocVidTests;
    this.tvMoreOptions = tvMoreOptions;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvRating = tvRating;
    this.tvShare = tvShare;
    this.tvStudents = tvStudents;
    this.tvUpgrade2 = tvUpgrade2;
    this.tvlater = tvlater;
    this.tvsubheading = tvsubheading;
    this.whReminderAMPM = whReminderAMPM;
  }

  @Override
  public View getRoot() {
    // Returns the view bind received. Through inflate this is the freshly inflated layout root,
    // whether or not it was added to a parent.
    return rootView;
  }

  /**
   * This class has only this three-argument form, so callers always pass parent and
   * attachToParent.
   */
  public static DialogGetCertificateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching, while a non-null parent still
    // supplies layout parameters for the root. Attaching by hand below means bind always receives
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.dialog_get_certificate, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView can be any view whose subtree holds all these ids. A null rootView fails at the first
   * findViewById.
   */
  public static DialogGetCertificateBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the id
    // of the lookup just tried, so after a break it names the missing view.
    missingId: {
      // Each typed local gets findViewById's generic result through an implicit cast. A view with
      // the right id but an incompatible class throws ClassCastException here instead of being
      // reported as missing.
      id = R.id.cbEveryDay;
      CheckBox cbEveryDay = rootView.findViewById(id);
      if (cbEveryDay == null) {
        break missingId;
      }
      // Lookup order decides what is reported. If cbEveryDay is found but cbEveryMonday is not,
      // the break leaves id equal to R.id.cbEveryMonday, and no later view is checked even if it
      // is also absent.
      id = R.id.cbEveryMonday;
      CheckBox cbEveryMonday = rootView.findViewById(id);
      if (cbEveryMonday == null) {
        break missingId;
      }
      id = R.id.cbEveryTue;
      CheckBox cbEveryTue = rootView.findViewById(id);
      if (cbEveryTue == null) {
        break missingId;
      }
      id = R.id.cbEveryWed;
      CheckBox cbEveryWed = rootView.findViewById(id);
      if (cbEveryWed == null) {
        break missingId;
      }
      id = R.id.cbEveryThu;
      CheckBox cbEveryThu = rootView.findViewById(id);
      if (cbEveryThu == null) {
        break missingId;
      }
      id = R.id.cbEveryFri;
      CheckBox cbEveryFri = rootView.findViewById(id);
      if (cbEveryFri == null) {
        break missingId;
      }
      id = R.id.cbEverySat;
      CheckBox cbEverySat = rootView.findViewById(id);
      if (cbEverySat == null) {
        break missingId;
      }
      id = R.id.cbEverySun;
      CheckBox cbEverySun = rootView.findViewById(id);
      if (cbEverySun == null) {
        break missingId;
      }
      id = R.id.tvUpgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvQuit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvOkay;
      TextView tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }
      id = R.id.tvFriendBenefit;
      TextView tvFriendBenefit = rootView.findViewById(id);
      if (tvFriendBenefit == null) {
        break missingId;
      }
      id = R.id.tvYourBenefit;
      TextView tvYourBenefit = rootView.findViewById(id);
      if (tvYourBenefit == null) {
        break missingId;
      }
      id = R.id.tvWhatsapp;
      TextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }
      id = R.id.tvShareText;
      TextView tvShareText = rootView.findViewById(id);
      if (tvShareText == null) {
        break missingId;
      }
      id = R.id.tvReminderMessage;
      TextView tvReminderMessage = rootView.findViewById(id);
      if (tvReminderMessage == null) {
        break missingId;
      }
      id = R.id.tvDeleteAlarm;
      TextView tvDeleteAlarm = rootView.findViewById(id);
      if (tvDeleteAlarm == null) {
        break missingId;
      }
      id = R.id.tvSetReminder;
      TextView tvSetReminder = rootView.findViewById(id);
      if (tvSetReminder == null) {
        break missingId;
      }
      id = R.id.whReminderHours;
      View whReminderHours = rootView.findViewById(id);
      if (whReminderHours == null) {
        break missingId;
      }
      id = R.id.whReminderMinute;
      View whReminderMinute = rootView.findViewById(id);
      if (whReminderMinute == null) {
        break missingId;
      }
      id = R.id.llFreeuser;
      LinearLayout llFreeuser = rootView.findViewById(id);
      if (llFreeuser == null) {
        break missingId;
      }
      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tvCourseReminder;
      TextView tvCourseReminder = rootView.findViewById(id);
      if (tvCourseReminder == null) {
        break missingId;
      }
      id = R.id.tvDocVidTests;
      TextView tvDocVidTests = rootView.findViewById(id);
      if (tvDocVidTests == null) {
        break missingId;
      }
      id = R.id.tvMoreOptions;
      TextView tvMoreOptions = rootView.findViewById(id);
      if (tvMoreOptions == null) {
        break missingId;
      }
      id = R.id.tvPoint1;
      TextView tvPoint1 = rootView.findViewById(id);
      if (tvPoint1 == null) {
        break missingId;
      }
      id = R.id.tvPoint2;
      TextView tvPoint2 = rootView.findViewById(id);
      if (tvPoint2 == null) {
        break missingId;
      }
      id = R.id.tvPoint3;
      TextView tvPoint3 = rootView.findViewById(id);
      if (tvPoint3 == null) {
        break missingId;
      }
      id = R.id.tvRating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }
      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.tvStudents;
      TextView tvStudents = rootView.findViewById(id);
      if (tvStudents == null) {
        break missingId;
      }
      id = R.id.tvUpgrade2;
      TextView tvUpgrade2 = rootView.findViewById(id);
      if (tvUpgrade2 == null) {
        break missingId;
      }
      id = R.id.tvlater;
      View tvlater = rootView.findViewById(id);
      if (tvlater == null) {
        break missingId;
      }
      id = R.id.tvsubheading;
      TextView tvsubheading = rootView.findViewById(id);
      if (tvsubheading == null) {
        break missingId;
      }
      id = R.id.whReminderAMPM;
      View whReminderAMPM = rootView.findViewById(id);
      if (whReminderAMPM == null) {
        break missingId;
      }
      // Reached only when all thirty-nine lookups succeeded, so every field of the new binding is
      // non-null.
      return new DialogGetCertificateBinding(rootView, cbEveryDay, cbEveryMonday, cbEveryTue, cbEveryWed, cbEveryThu, cbEveryFri, cbEverySat, cbEverySun, tvUpgrade, tvTitle, ivClose, tvQuit, tvMessage, tvSubTitle, tvOkay, tvFriendBenefit, tvYourBenefit, tvWhatsapp, tvShareText, tvReminderMessage, tvDeleteAlarm, tvSetReminder, whReminderHours, whReminderMinute, llFreeuser, tvAuthor, tvCourseReminder, tvDocVidTests, tvMoreOptions, tvPoint1, tvPoint2, tvPoint3, tvRating, tvShare, tvStudents, tvUpgrade2, tvlater, tvsubheading, whReminderAMPM);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry. The message therefore names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Suppose the layout lacks tvOkay but has every view looked up before it. The exception text
    // is then "Missing required view with ID: " followed by tvOkay's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
