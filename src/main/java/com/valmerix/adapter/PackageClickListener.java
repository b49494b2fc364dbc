/*
 * Handles a tap on a package row: with no network it shows a dialog and stops; otherwise it logs
 * analytics, stores the tapped package's course id in the shared static
 * AppConstants.pendingCourseId, and opens PaymentBaseActivity with the category id, package flag
 * and bundle id as extras.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.http.util.TextUtils;

public final class PackageClickListener implements View.OnClickListener
{
  public final PackageAdapter2 adapter;
  public final PackageAdapter2.PackageViewHolder holder;
  public final String categoryId;

  public PackageClickListener(PackageAdapter2 packageAdapter, PackageAdapter2.PackageViewHolder packageViewHolder, String catId)
  {
    adapter = packageAdapter;
    holder = packageViewHolder;
    categoryId = catId;
  }

  public void onClick(View v)
  {
    Activity activity = adapter.activity;
    if (!CommonUtil.Companion.isNetworkAvailable(activity))
    {
      com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
      return;
    }
    else
    {
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
      // Inside PaymentBaseActivity one event is logged; from any other activity both store events
      // are logged.
      if (activity instanceof PaymentBaseActivity)
      {
        analytics.logEvent("Sub_StudyPackage_click", null);
      }
      else
      {
        analytics.logEvent("More_Packages_click", null);
        analytics.logEvent("Store_Packages_click", null);
      }

      // The position is read at click time, not bind time, and used directly as an index into
      // adapter.packages.
      int position = holder.getAdapterPosition();
      PackageItem item = adapter.packages.get(position);
      // A non-empty preferred course id wins; e.g. preferred "" and course "42" stores "42".
      if (TextUtils.isEmpty(item.getPreferredCourseId()))
        AppConstants.pendingCourseId = item.getCourseId();
      else
        AppConstants.pendingCourseId = item.getPreferredCourseId();

      Bundle bundle = new Bundle();
      bundle.putString("catId", categoryId);
      bundle.putBoolean("isPackage", true);
      bundle.putInt("bundleId", item.getBundleId());
      // The course id is not sent as an extra; it goes only through pendingCourseId.
      bundle.putString("courseId", "0");
      Intent intent = new Intent(activity, PaymentBaseActivity.class);
      intent.putExtras(bundle);
      activity.startActivity(intent);
    }
  }
}
