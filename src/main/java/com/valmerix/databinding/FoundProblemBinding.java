/*
 * Wraps the views of the problem-report dialog. inflate builds the dialog layout without a parent,
 * looks up each required child in order and hands them to the constructor. The constructor also
 * points three alias fields at the title text, the report button and the message field. A missing
 * child makes inflate throw, naming the first id that was absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class FoundProblemBinding implements ViewBinding {

  /** The names other screens' code uses for the views above. */
  public TextView tvTitle;
  public TextView tvSubmit;
  public EditText etProblem;
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText etProblemMessage;

  @NonNull
  public final ImageView ivSearchError;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHelpUsCorrect;

  @NonNull
  public final TextView tvReport;

  public FoundProblemBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etProblemMessage, @NonNull ImageView ivSearchError,
      @NonNull TextView tvCancel, @NonNull TextView tvHelpUsCorrect, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.etProblemMessage = etProblemMessage;
    this.ivSearchError = ivSearchError;
    this.tvCancel = tvCancel;
    this.tvHelpUsCorrect = tvHelpUsCorrect;
    this.tvReport = tvReport;
    // The aliases are plain, non-final fields copied from the final ones. Reassigning tvTitle
    // later does not change tvHelpUsCorrect, and the reverse holds too.
    this.tvTitle = this.tvHelpUsCorrect;
    this.tvSubmit = this.tvReport;
    this.etProblem = this.etProblemMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FoundProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root is returned unattached and the caller places it.
    View rootView = inflater.inflate(R.layout.dialog_you_found_problem, null, false);
    int id;
    missingId: {
      id = R.id.etProblemMessage;
      EditText etProblemMessage = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etProblemMessage == null) {
        break missingId;
      }

      id = R.id.ivSearchError;
      ImageView ivSearchError = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearchError == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFoundProblem;
      TextView tvFoundProblem = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFoundProblem == null) {
        break missingId;
      }

      id = R.id.tvHelpUsCorrect;
      TextView tvHelpUsCorrect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUsCorrect == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The NestedScrollView cast throws ClassCastException if the dialog layout's root is another
      // type. It runs only after all six lookups have succeeded.
      return new FoundProblemBinding((NestedScrollView) rootView, etProblemMessage, ivSearchError,
          tvCancel, tvHelpUsCorrect, tvReport);
    }
    // Example: if ivSearchError is absent, the break leaves id at that id. The message then reads
    // "Missing required view with ID: " followed by that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
