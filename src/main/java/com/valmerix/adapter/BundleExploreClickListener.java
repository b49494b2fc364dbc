/*
 * Works in three steps: with no network it shows the offline dialog and stops; then it opens the
 * package's course; failing that, it hands the item's position to the adapter's item callback.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.datamodels.BundleItem;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

/** "Explore" on a package row: opens the package's course; a package without one goes where "View plans" goes. */
public final class BundleExploreClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;
    public final BundleItem item;

    public BundleExploreClickListener(PackageAdapter adapter, BundleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.Companion.isNetworkAvailable(adapter.context)) {
            // The cast needs the adapter's context to be an Activity.
            CommonUtil.showNoInternetDialog((android.app.Activity) adapter.context);
            return;
        }
        // An empty course id and "0" both mean no course, so both fall through to the plans path.
        if (!TextUtils.isEmpty(item.getCourseId()) && !"0".equals(item.getCourseId())) {
            NavigationUtil.openCourse(adapter.context, item.getCourseId());
            return;
        }
        // If the item is no longer in packages, or no callback is set, the tap does nothing.
        int position = adapter.packages.indexOf(item);
        if (position != -1 && adapter.itemCallback != null) adapter.itemCallback.onItemClick(position, view);
    }
}
