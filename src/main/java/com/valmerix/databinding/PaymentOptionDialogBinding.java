/*
 * A view binding for the payment-option dialog whose root type depends on layoutVariant: 0 means a
 * ConstraintLayout root, anything else a LinearLayout root, and getRoot casts accordingly. inflate
 * builds variant 1 from dialog_payment_option after checking that both rvPaymentOptions and
 * tvOrderTotalLabel exist.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class PaymentOptionDialogBinding implements ViewBinding {

  // Selects the root type: 0 for a ConstraintLayout root, otherwise a LinearLayout root
  public final int layoutVariant;
  public final ViewGroup rootView;
  public final ViewGroup rvPaymentOptions;

  /**
   * Nothing ties layoutVariant to the root's type; a mismatch, such as variant 0 with a
   * LinearLayout root, makes getRoot throw ClassCastException.
   */
  public PaymentOptionDialogBinding(ViewGroup rootView, ViewGroup rvPaymentOptions, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.rvPaymentOptions = rvPaymentOptions;
  }

  public static PaymentOptionDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.dialog_payment_option, null, false);
    int rvPaymentOptions = IdRes.rvPaymentOptions;
    RecyclerView rvPaymentOptions1 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, rvPaymentOptions);
    if (rvPaymentOptions1 != null) {
      // tvOrderTotalLabel is required as well: if it is absent, the reused int holds its id and
      // the exception names it.
      rvPaymentOptions = IdRes.tvOrderTotalLabel;
      TextView tvOrderTotalLabel1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, rvPaymentOptions);
      if (tvOrderTotalLabel1 != null) {
        // The hard-coded 1 makes getRoot take the LinearLayout branch, matching the cast applied
        // to root here.
        return new PaymentOptionDialogBinding((LinearLayout) root, rvPaymentOptions1, 1);
      }
    }
    String resourceName = root.getResources().getResourceName(rvPaymentOptions);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    switch (layoutVariant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
