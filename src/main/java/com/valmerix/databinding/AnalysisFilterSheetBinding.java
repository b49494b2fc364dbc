/*
 * Wraps an inflated filter-sheet layout so callers reach its course list, its three time-range
 * options and its apply button as fields. inflate builds the view tree and hands it to bind, which
 * looks each child up by id and passes the results to the constructor.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout analysis_filter_sheet: the profile analysis filter sheet (courses, all time / 7 days / 30 days, apply).
 */
public final class AnalysisFilterSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ListView courseList;

  public final TextView allTimeOption;

  public final TextView sevenDaysOption;

  public final TextView thirtyDaysOption;

  public final TextView applyButton;

  public AnalysisFilterSheetBinding(LinearLayout rootView, ListView courseList, TextView allTimeOption, TextView sevenDaysOption, TextView thirtyDaysOption, TextView applyButton) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.allTimeOption = allTimeOption;
    this.sevenDaysOption = sevenDaysOption;
    this.thirtyDaysOption = thirtyDaysOption;
    this.applyButton = applyButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is given to the inflater only to shape the root's layout params. The view is added
   * afterwards only when attachToParent is true, so parent must be non-null in that case.
   */
  public static AnalysisFilterSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analysis_filter_sheet, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * None of these lookups is checked, so a missing id leaves its field null instead of throwing.
   * The root must be a LinearLayout, or the cast fails.
   */
  public static AnalysisFilterSheetBinding bind(View rootView) {
    return new AnalysisFilterSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.courseList), rootView.findViewById(R.id.allTimeOption), rootView.findViewById(R.id.sevenDaysOption), rootView.findViewById(R.id.thirtyDaysOption), rootView.findViewById(R.id.applyButton));
  }
}
