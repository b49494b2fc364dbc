package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout custom_practice: holds the views its callers use, each a child of rootView.
 */
public final class CustomPracticeBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvEasy;

  public final TextView tvMedium;

  public final TextView tvMixed;

  public final TextView tvHard;

  public final TextView tvQNumber;

  public final View lvQuestionNumber;

  public final ImageView ivBackBtn;

  public CustomPracticeBinding(View rootView, TextView tvEasy, TextView tvMedium, TextView tvMixed, TextView tvHard, TextView tvQNumber, View lvQuestionNumber, ImageView ivBackBtn) {
    this.rootView = rootView;
    this.tvEasy = tvEasy;
    this.tvMedium = tvMedium;
    this.tvMixed = tvMixed;
    this.tvHard = tvHard;
    this.tvQNumber = tvQNumber;
    this.lvQuestionNumber = lvQuestionNumber;
    this.ivBackBtn = ivBackBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CustomPracticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomPracticeBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvEasy;
      TextView tvEasy = rootView.findViewById(id);
      if (tvEasy == null) {
        break missingId;
      }
      id = R.id.tvMedium;
      TextView tvMedium = rootView.findViewById(id);
      if (tvMedium == null) {
        break missingId;
      }
      id = R.id.tvMixed;
      TextView tvMixed = rootView.findViewById(id);
      if (tvMixed == null) {
        break missingId;
      }
      id = R.id.tvHard;
      TextView tvHard = rootView.findViewById(id);
      if (tvHard == null) {
        break missingId;
      }
      id = R.id.tvQNumber;
      TextView tvQNumber = rootView.findViewById(id);
      if (tvQNumber == null) {
        break missingId;
      }
      id = R.id.lvQuestionNumber;
      View lvQuestionNumber = rootView.findViewById(id);
      if (lvQuestionNumber == null) {
        break missingId;
      }
      id = R.id.ivBackBtn;
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }
      return new CustomPracticeBinding(rootView, tvEasy, tvMedium, tvMixed, tvHard, tvQNumber, lvQuestionNumber, ivBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
