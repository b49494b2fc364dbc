package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_layput_select_plan: holds the views its callers use, each a child of rootView.
 */
public final class FragmentLayputSelectPlanBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvProceedToPayment;

  public FragmentLayputSelectPlanBinding(View rootView, TextView tvProceedToPayment) {
    this.rootView = rootView;
    this.tvProceedToPayment = tvProceedToPayment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLayputSelectPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layput_select_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLayputSelectPlanBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvProceedToPayment;
      TextView tvProceedToPayment = rootView.findViewById(id);
      if (tvProceedToPayment == null) {
        break missingId;
      }
      return new FragmentLayputSelectPlanBinding(rootView, tvProceedToPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
