/*
 * Wraps the views of a card that counts down to an exam. bind takes a CardView root that is
 * already inflated and looks up each required child by id in a fixed order. It passes the day,
 * hour, minute and second texts, the name text and the icon to the constructor. The constructor
 * also copies the four countdown texts into the alias fields, so both sets of names point at the
 * same view objects. A missing child ends the lookup, and bind throws rather than return a partly
 * filled binding.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class ExamCountdownBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivCatIcon;

  @NonNull
  public final TextView tvExamDay;

  @NonNull
  public final TextView tvExamHour;

  @NonNull
  public final TextView tvExamMin;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamSec;

  /** The same texts under the names the home screen's offer countdown reads. */
  public final TextView tvDays, tvHours, tvMinutes, tvSeconds;

  public ExamCountdownBinding(@NonNull CardView rootView, @NonNull ImageView ivCatIcon,
      @NonNull TextView tvExamDay, @NonNull TextView tvExamHour, @NonNull TextView tvExamMin,
      @NonNull TextView tvExamName, @NonNull TextView tvExamSec) {
    this.rootView = rootView;
    this.ivCatIcon = ivCatIcon;
    this.tvExamDay = tvExamDay;
    this.tvExamHour = tvExamHour;
    this.tvExamMin = tvExamMin;
    this.tvExamName = tvExamName;
    this.tvExamSec = tvExamSec;
    // The aliases are set after the exam fields and from those fields, so text written through
    // tvDays lands on the same TextView as tvExamDay.
    this.tvDays = this.tvExamDay; this.tvHours = this.tvExamHour; this.tvMinutes = this.tvExamMin; this.tvSeconds = this.tvExamSec;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamCountdownBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than the missing-view message.
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = R.id.ivCatIcon;
      ImageView ivCatIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      // This lookup is required like every other one here. A null ends the block while id still
      // holds this id.
      id = R.id.tvDay;
      TextView tvDay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvExamDay;
      TextView tvExamDay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExamDay == null) {
        break missingId;
      }

      id = R.id.tvExamHour;
      TextView tvExamHour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExamHour == null) {
        break missingId;
      }

      id = R.id.tvExamMin;
      TextView tvExamMin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExamMin == null) {
        break missingId;
      }

      id = R.id.tvExamName;
      TextView tvExamName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tvExamSec;
      TextView tvExamSec = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExamSec == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      return new ExamCountdownBinding(cardView, ivCatIcon, tvExamDay, tvExamHour,
          tvExamMin, tvExamName, tvExamSec);
    }
    // id still holds the last id tried. If the tvExamHour lookup came back null, the message ends
    // with that resource's name. getResourceName throws Resources.NotFoundException instead if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
