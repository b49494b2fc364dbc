/*
 * Binds an existing purchase row root to its payment status, retry, title and container children,
 * and throws a NullPointerException naming the first absent id.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ItemMyPurchaseNewBinding implements ViewBinding {
  public final View rootView;

  public final TextView paymentStatusTv;

  public final TextView retryNow;

  public final TextView purchaseTitle;

  /**
   * Typed as plain View, so the child with id constraintLayout8 is accepted whatever its class.
   */
  public final View constraintLayout8;

  public ItemMyPurchaseNewBinding(View rootView, TextView paymentStatusTv, TextView retryNow, TextView purchaseTitle, View constraintLayout8) {
    this.rootView = rootView;
    this.paymentStatusTv = paymentStatusTv;
    this.retryNow = retryNow;
    this.purchaseTitle = purchaseTitle;
    this.constraintLayout8 = constraintLayout8;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemMyPurchaseNewBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return, so the throw below runs only with id
    // left at the failed lookup; for example, a missing retryNow leaves id equal to R.id.retryNow.
    missingId: {
      id = R.id.paymentStatusTv;
      TextView paymentStatusTv = rootView.findViewById(id);
      if (paymentStatusTv == null) {
        break missingId;
      }
      id = R.id.retryNow;
      TextView retryNow = rootView.findViewById(id);
      if (retryNow == null) {
        break missingId;
      }
      id = R.id.purchaseTitle;
      TextView purchaseTitle = rootView.findViewById(id);
      if (purchaseTitle == null) {
        break missingId;
      }
      id = R.id.constraintLayout8;
      View constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }
      return new ItemMyPurchaseNewBinding(rootView, paymentStatusTv, retryNow, purchaseTitle, constraintLayout8);
    }
    // The local variable may reuse the label's name because Java keeps statement labels in a
    // separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
