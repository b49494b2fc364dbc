package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout activity_payment_option: holds the views its callers use, each a child of rootView.
 */
public final class ActivityPaymentOptionBinding implements ViewBinding {
  public final View rootView;

  public final Object llInternational;

  public final Object llCardRazorPay;

  public final Object netBankingAvailableOptionsList;

  public final Object llUPIRazorPay;

  public final Object lvPaymentOptions2;

  public final WebView paymentWebview;

  public final Object lvWallets;

  public final Object lvPaymentOptions;

  public final NestedScrollView mScroll;

  public final LinearLayout llPaymentOptions2;

  public final TextView tvSavings;

  public final TextView tvCatName;

  public final TextView tvTotal;

  public final View v2;

  public final CardView cvPaypal;

  public final LinearLayout llWalletsTtile;

  public final CardView cvPayLater;

  public final LinearLayout llSimplPayLater;

  public final LinearLayout llLazyPayLater;

  public final LinearLayout llICICIBankPayLater;

  public ActivityPaymentOptionBinding(View rootView, Object llInternational, Object llCardRazorPay, Object netBankingAvailableOptionsList, Object llUPIRazorPay, Object lvPaymentOptions2, WebView paymentWebview, Object lvWallets, Object lvPaymentOptions, NestedScrollView mScroll, LinearLayout llPaymentOptions2, TextView tvSavings, TextView tvCatName, TextView tvTotal, View v2, CardView cvPaypal, LinearLayout llWalletsTtile, CardView cvPayLater, LinearLayout llSimplPayLater, LinearLayout llLazyPayLater, LinearLayout llICICIBankPayLater) {
    this.rootView = rootView;
    this.llInternational = llInternational;
    this.llCardRazorPay = llCardRazorPay;
    this.netBankingAvailableOptionsList = netBankingAvailableOptionsList;
    this.llUPIRazorPay = llUPIRazorPay;
    this.lvPaymentOptions2 = lvPaymentOptions2;
    this.paymentWebview = paymentWebview;
    this.lvWallets = lvWallets;
    this.lvPaymentOptions = lvPaymentOptions;
    this.mScroll = mScroll;
    this.llPaymentOptions2 = llPaymentOptions2;
    this.tvSavings = tvSavings;
    this.tvCatName = tvCatName;
    this.tvTotal = tvTotal;
    this.v2 = v2;
    this.cvPaypal = cvPaypal;
    this.llWalletsTtile = llWalletsTtile;
    this.cvPayLater = cvPayLater;
    this.llSimplPayLater = llSimplPayLater;
    this.llLazyPayLater = llLazyPayLater;
    this.llICICIBankPayLater = llICICIBankPayLater;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPaymentOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPaymentOptionBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.llInternational;
      View llInternational = rootView.findViewById(id);
      if (llInternational == null) {
        break missingId;
      }
      id = R.id.llCardRazorPay;
      View llCardRazorPay = rootView.findViewById(id);
      if (llCardRazorPay == null) {
        break missingId;
      }
      id = R.id.netBankingAvailableOptionsList;
      View netBankingAvailableOptionsList = rootView.findViewById(id);
      if (netBankingAvailableOptionsList == null) {
        break missingId;
      }
      id = R.id.llUPIRazorPay;
      View llUPIRazorPay = rootView.findViewById(id);
      if (llUPIRazorPay == null) {
        break missingId;
      }
      id = R.id.lvPaymentOptions2;
      View lvPaymentOptions2 = rootView.findViewById(id);
      if (lvPaymentOptions2 == null) {
        break missingId;
      }
      id = R.id.paymentWebview;
      WebView paymentWebview = rootView.findViewById(id);
      if (paymentWebview == null) {
        break missingId;
      }
      id = R.id.lvWallets;
      View lvWallets = rootView.findViewById(id);
      if (lvWallets == null) {
        break missingId;
      }
      id = R.id.lvPaymentOptions;
      View lvPaymentOptions = rootView.findViewById(id);
      if (lvPaymentOptions == null) {
        break missingId;
      }
      id = R.id.mScroll;
      NestedScrollView mScroll = rootView.findViewById(id);
      if (mScroll == null) {
        break missingId;
      }
      id = R.id.llPaymentOptions2;
      LinearLayout llPaymentOptions2 = rootView.findViewById(id);
      if (llPaymentOptions2 == null) {
        break missingId;
      }
      id = R.id.tvSavings;
      TextView tvSavings = rootView.findViewById(id);
      if (tvSavings == null) {
        break missingId;
      }
      id = R.id.tvCatName;
      TextView tvCatName = rootView.findViewById(id);
      if (tvCatName == null) {
        break missingId;
      }
      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }
      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }
      id = R.id.cvPaypal;
      CardView cvPaypal = rootView.findViewById(id);
      if (cvPaypal == null) {
        break missingId;
      }
      id = R.id.llWalletsTtile;
      LinearLayout llWalletsTtile = rootView.findViewById(id);
      if (llWalletsTtile == null) {
        break missingId;
      }
      id = R.id.cvPayLater;
      CardView cvPayLater = rootView.findViewById(id);
      if (cvPayLater == null) {
        break missingId;
      }
      id = R.id.llSimplPayLater;
      LinearLayout llSimplPayLater = rootView.findViewById(id);
      if (llSimplPayLater == null) {
        break missingId;
      }
      id = R.id.llLazyPayLater;
      LinearLayout llLazyPayLater = rootView.findViewById(id);
      if (llLazyPayLater == null) {
        break missingId;
      }
      id = R.id.llICICIBankPayLater;
      LinearLayout llICICIBankPayLater = rootView.findViewById(id);
      if (llICICIBankPayLater == null) {
        break missingId;
      }
      return new ActivityPaymentOptionBinding(rootView, llInternational, llCardRazorPay, netBankingAvailableOptionsList, llUPIRazorPay, lvPaymentOptions2, paymentWebview, lvWallets, lvPaymentOptions, mScroll, llPaymentOptions2, tvSavings, tvCatName, tvTotal, v2, cvPaypal, llWalletsTtile, cvPayLater, llSimplPayLater, llLazyPayLater, llICICIBankPayLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
