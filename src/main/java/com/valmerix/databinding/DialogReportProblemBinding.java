/*
 * Inflates the report-problem dialog layout and keeps its image view and two option text views,
 * plus two extra fields that point at those same text views. inflate checks five children in order
 * and throws naming the first missing id. The type row and its label must be present but are not
 * kept.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DialogReportProblemBinding implements ViewBinding {

  /** The names other screens' code uses for the views above. */
  public TextView tvVideo;
  /** The option whose text tags the report (the app option, as the doc viewer's report sheet sets it up). */
  public TextView etReportDetails;
  public final ImageView ivImage;

  public final TextView tvApp;

  public final TextView tvVideoDocument;

  public final RelativeLayout root;

  /**
   * The last two assignments make tvVideo and etReportDetails refer to the same objects as
   * tvVideoDocument and tvApp. Because the alias fields are not final, reassigning one later
   * changes only that alias and not the final field it copied.
   */
  public DialogReportProblemBinding(RelativeLayout rootView, ImageView ivImage, TextView tvApp,
      TextView tvVideoDocument) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.tvApp = tvApp;
    this.tvVideoDocument = tvVideoDocument;
    this.tvVideo = this.tvVideoDocument;
    this.etReportDetails = this.tvApp;
  }

  public static DialogReportProblemBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the returned view is the layout's top view itself, and it must
    // be a RelativeLayout for the cast in the constructor call to succeed.
    View view = inflater.inflate(LayoutRes.dialog_report_problem, null, false);
    int i = IdRes.ivImage;
    ImageView ivImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (ivImage != null) {
      i = IdRes.llType;
      LinearLayout llType = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (llType != null) {
        i = IdRes.tvApp;
        TextView tvApp = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (tvApp != null) {
          i = IdRes.tvType;
          TextView tvType = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (tvType != null) {
            i = IdRes.tvVideoDocument;
            TextView tvVideoDocument = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tvVideoDocument != null)
              return new DialogReportProblemBinding((RelativeLayout)view, ivImage, tvApp, tvVideoDocument);
          } 
        } 
      } 
    } 
    // i names the lookup that failed, as each step sets it just before its search.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
