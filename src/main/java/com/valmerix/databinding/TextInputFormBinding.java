/*
 * Holds typed references to a ConstraintLayout-rooted form with a Material text field and its
 * TextInputLayout, an icon, two LinearLayouts and two text views. Callers pass all the views to
 * the constructor, and getRoot returns the root they supplied.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * The parameter order differs from the field order, with llAction before etInput and tilInput
   * after ivIcon. Each stored argument goes to the field of the same name whatever its position,
   * so callers must follow this signature, not the field list.
   */
  public TextInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAction, @NonNull TextInputEditText etInput,
      @NonNull ImageView ivIcon, @NonNull TextInputLayout tilInput,
      @NonNull LinearLayout llContainer, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull TextView tvFourth, @NonNull TextView tvFifth,
      @NonNull TextView tvSixth) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.etInput = etInput;
    this.ivIcon = ivIcon;
    this.tilInput = tilInput;
    this.llContainer = llContainer;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
