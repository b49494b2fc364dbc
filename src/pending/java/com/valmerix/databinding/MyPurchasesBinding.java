package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout my_purchases: holds the views its callers use, each a child of rootView.
 */
public final class MyPurchasesBinding implements ViewBinding {
  public final View rootView;

  public final Object contentLayout;

  public final ContactDialogBinding headerLayout;

  public final View loadingView;

  public final RecyclerView purchasesRecyclerView;

  public final View showMoreView;

  public final Object text;

  public final TextView tvAllCourses;

  public final TextView tvAllPackages;

  public final TextView tvInfinityPackages;

  public final TextView tvLearning;

  public final TextView tvViewAll;

  public MyPurchasesBinding(View rootView, Object contentLayout, ContactDialogBinding headerLayout, View loadingView, RecyclerView purchasesRecyclerView, View showMoreView, Object text, TextView tvAllCourses, TextView tvAllPackages, TextView tvInfinityPackages, TextView tvLearning, TextView tvViewAll) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.purchasesRecyclerView = purchasesRecyclerView;
    this.showMoreView = showMoreView;
    this.text = text;
    this.tvAllCourses = tvAllCourses;
    this.tvAllPackages = tvAllPackages;
    this.tvInfinityPackages = tvInfinityPackages;
    this.tvLearning = tvLearning;
    this.tvViewAll = tvViewAll;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MyPurchasesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyPurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyPurchasesBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      View headerLayoutRootView = rootView.findViewById(id);
      if (headerLayoutRootView == null) {
        break missingId;
      }
      ContactDialogBinding headerLayout = ContactDialogBinding.bind(headerLayoutRootView);
      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.purchasesRecyclerView;
      RecyclerView purchasesRecyclerView = rootView.findViewById(id);
      if (purchasesRecyclerView == null) {
        break missingId;
      }
      id = R.id.showMoreView;
      View showMoreView = rootView.findViewById(id);
      if (showMoreView == null) {
        break missingId;
      }
      id = R.id.text;
      View text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }
      id = R.id.tvAllCourses;
      TextView tvAllCourses = rootView.findViewById(id);
      if (tvAllCourses == null) {
        break missingId;
      }
      id = R.id.tvAllPackages;
      TextView tvAllPackages = rootView.findViewById(id);
      if (tvAllPackages == null) {
        break missingId;
      }
      id = R.id.tvInfinityPackages;
      TextView tvInfinityPackages = rootView.findViewById(id);
      if (tvInfinityPackages == null) {
        break missingId;
      }
      id = R.id.tvLearning;
      TextView tvLearning = rootView.findViewById(id);
      if (tvLearning == null) {
        break missingId;
      }
      id = R.id.tvViewAll;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }
      return new MyPurchasesBinding(rootView, contentLayout, headerLayout, loadingView, purchasesRecyclerView, showMoreView, text, tvAllCourses, tvAllPackages, tvInfinityPackages, tvLearning, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
