/*
 * Binds a report form for a quiz question, holding four choice views, a text input and cancel and
 * report buttons under one set of fields. The inflate path looks up the checkbox layout and stores
 * it with kind 0. The second constructor lets a list-based layout with a LinearLayout root reuse
 * the same fields with kind 1. getRoot switches on kind to cast the shared root to the matching
 * layout class.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogReportQuizQuestionBinding implements ViewBinding {
  /**
   * The fields are typed as View or TextView so that both layouts fit. In kind 0 they hold
   * CheckBox and EditText objects; in kind 1 they hold an ImageView, a LinearLayout and two
   * RecyclerViews, so callers must cast according to kind.
   */
  public final View cbNoSol;

  public final View cbOtherIssues;

  public final View cbWrongAns;

  public final View cbWrongQues;

  public final ViewGroup root;

  public final TextView etUserInput;

  public final int kind;

  public final TextView tvCancel;

  public final TextView tvReport;

  /**
   * Used by inflate; sets kind 0, which getRoot pairs with the NestedScrollView root passed here.
   */
  public DialogReportQuizQuestionBinding(NestedScrollView rootView, CheckBox cbNoSol, CheckBox cbOtherIssues, CheckBox cbWrongAns, CheckBox cbWrongQues,
      EditText etUserInput, TextView tvCancel, TextView tvReport) {this.kind = 0;
    this.root = rootView;
    this.cbNoSol = cbNoSol;
    this.cbOtherIssues = cbOtherIssues;
    this.cbWrongAns = cbWrongAns;
    this.cbWrongQues = cbWrongQues;
    this.etUserInput = etUserInput;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;}

  /**
   * Takes etUserInput last rather than right after the choice views, so callers passing arguments
   * by position must follow this order. Sets kind 1, which is paired with the LinearLayout root.
   */
  public DialogReportQuizQuestionBinding(LinearLayout rootView, ImageView cbNoSol, LinearLayout cbOtherIssues, RecyclerView cbWrongAns,
      RecyclerView cbWrongQues, TextView tvCancel, TextView tvReport, TextView etUserInput) {
    this.kind = 1;
    this.root = rootView;
    this.cbNoSol = cbNoSol;
    this.cbOtherIssues = cbOtherIssues;
    this.cbWrongAns = cbWrongAns;
    this.cbWrongQues = cbWrongQues;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.etUserInput = etUserInput;
  }

  public static DialogReportQuizQuestionBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(LayoutRes.dialog_report_quiz_question, null, false);
    int i = IdRes.cbNoSol;
    CheckBox cbNoSol = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (cbNoSol != null) {
      i = IdRes.cbOtherIssues;
      CheckBox cbOtherIssues = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (cbOtherIssues != null) {
        i = IdRes.cbWrongAns;
        CheckBox cbWrongAns = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (cbWrongAns != null) {
          i = IdRes.cbWrongQues;
          CheckBox cbWrongQues = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (cbWrongQues != null) {
            i = IdRes.etUserInput;
            EditText etUserInput = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (etUserInput != null) {
              i = IdRes.llButtonLayout;
              // The button row must be present for binding to succeed, but it is not stored.
              LinearLayout llButtonLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
              if (llButtonLayout != null) {
                i = IdRes.tvCancel;
                TextView tvCancel = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (tvCancel != null) {
                  i = IdRes.tvReport;
                  TextView tvReport = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                  if (tvReport != null)
                    return new DialogReportQuizQuestionBinding((NestedScrollView)view, cbNoSol, cbOtherIssues, cbWrongAns, cbWrongQues, etUserInput, tvCancel, tvReport);
                }
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a lookup returns null; i is then that lookup's id.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Two layouts share this binding; kind tells which root type they use.
    switch (kind) {
      // kind is final and each constructor fixes it together with the root's class, so neither
      // cast can fail for objects built here.
      case 0: return (NestedScrollView) root;
      default: return (LinearLayout) root;
    }
  }
}
