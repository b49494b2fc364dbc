package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout bottomsheet_streakdetails: holds the views its callers use, each a child of rootView.
 */
public final class BottomsheetStreakdetailsBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView rvAttendenceDays;

  public final TextView tvStreakContLearn;

  public BottomsheetStreakdetailsBinding(View rootView, RecyclerView rvAttendenceDays, TextView tvStreakContLearn) {
    this.rootView = rootView;
    this.rvAttendenceDays = rvAttendenceDays;
    this.tvStreakContLearn = tvStreakContLearn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomsheetStreakdetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomsheetStreakdetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_streakdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomsheetStreakdetailsBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rvAttendenceDays;
      RecyclerView rvAttendenceDays = rootView.findViewById(id);
      if (rvAttendenceDays == null) {
        break missingId;
      }
      id = R.id.tvStreakContLearn;
      TextView tvStreakContLearn = rootView.findViewById(id);
      if (tvStreakContLearn == null) {
        break missingId;
      }
      return new BottomsheetStreakdetailsBinding(rootView, rvAttendenceDays, tvStreakContLearn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
