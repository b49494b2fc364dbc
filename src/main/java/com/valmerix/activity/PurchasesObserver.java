/*
 * Fills the My Purchases bundle section from a BundlesBoughtTogether result. A bundle is kept when
 * at least one of the user's cached purchased courses does not list its id. Kept bundles get
 * colours in rotation and go into the activity's item list and a PackageAdapter, with a View all
 * link when there are more than five. The progress bar is hidden on both success and error. The
 * bundle layout is hidden on an error, on a missing or empty response, and when the item list ends
 * up empty.
 */
package com.valmerix.activity;

import android.view.View;
import androidx.compose.animation.core.PurchasedBundleClickCallback;

import com.valmerix.ColorRes;
import com.valmerix.adapter.PackageAdapter;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.datamodels.CourseItem;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchasesObserver implements Observer<BundlesBoughtTogether> {
    /**
     * The screen whose binding, cached user data and item list this observer reads and fills.
     */
    public final MyPurchasesActivity activity;

    public PurchasesObserver(MyPurchasesActivity myPurchasesActivity) {
        this.activity = myPurchasesActivity;
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onComplete() {
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onError(Throwable th) {
        this.activity.binding.progressBar.setVisibility(View.GONE);
        this.activity.binding.layoutBundles.setVisibility(View.GONE);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onNext(BundlesBoughtTogether bundlesBoughtTogether) {
        MyPurchasesActivity myPurchasesActivity = this.activity;
        myPurchasesActivity.binding.progressBar.setVisibility(View.GONE);
        // Colour resources that are given in rotation to the kept bundles.
        ArrayList colors = new ArrayList();
        colors.add(Integer.valueOf(ColorRes.infinityColor1));
        colors.add(Integer.valueOf(ColorRes.infinityColor2));
        colors.add(Integer.valueOf(ColorRes.infinityColor3));
        if (bundlesBoughtTogether != null) {
            List<BundleItem> data = bundlesBoughtTogether.data;
            if (data != null && data.size() != 0) {
                androidx.activity.SharedCallbacks.setLinearLayoutManager(1, myPurchasesActivity.binding.rvBundles);
                Iterator<BundleItem> it = bundlesBoughtTogether.data.iterator();
                int i = 0;
                while (it.hasNext()) {
                    BundleItem next = it.next();
                    String bundleId = next.getBundleId();
                    // Bundles are skipped when the cached user has no purchased courses, so the
                    // section is hidden unless the item list already held entries.
                    if (myPurchasesActivity.userCacheManager.getUserData().getPurchasedCourses() != null && myPurchasesActivity.userCacheManager.getUserData().getPurchasedCourses().size() > 0) {
                        Iterator<CourseItem> it2 = myPurchasesActivity.userCacheManager.getUserData().getPurchasedCourses().iterator();
                        while (it2.hasNext()) {
                            // A bundle is kept at the first course whose bundle ids lack it, and
                            // the break keeps it from being added once for each such course.
                            if (!it2.next().getBundleIds().contains(bundleId)) {
                                // cycle through the three highlight colours
                                if (i > 2) {
                                    i = 0;
                                }
                                // With the reset above, kept bundles take indices 0, 1, 2, 0, 1,
                                // and so on, so the fourth kept bundle reuses the first colour.
                                next.setColor((Integer) colors.get(i));
                                i++;
                                // Adds to the activity's existing list without clearing it, so a
                                // second emission appends to the earlier results.
                                myPurchasesActivity.items.add(next);
                                break;
                            }
                        }
                    }
                }
                // The adapter receives the whole kept list, and the visible count is set just
                // below.
                myPurchasesActivity.adapter = new PackageAdapter(myPurchasesActivity, myPurchasesActivity.items, new PurchasedBundleClickCallback(this, 5));
                ArrayList items = myPurchasesActivity.items;
                // With 7 kept bundles the link appears and the count is set to 5; with 3 bundles
                // the count is 3 and the link is hidden.
                if (items.size() > 5) {
                    myPurchasesActivity.binding.tvViewAll.setVisibility(View.VISIBLE);
                    myPurchasesActivity.adapter.setItemCount(5);
                } else {
                    myPurchasesActivity.binding.tvViewAll.setVisibility(View.GONE);
                    myPurchasesActivity.adapter.setItemCount(items.size());
                }
                myPurchasesActivity.binding.rvBundles.setAdapter(myPurchasesActivity.adapter);
                // An adapter is still attached when nothing was kept, but the whole section is
                // hidden.
                if (myPurchasesActivity.items.size() == 0) {
                    myPurchasesActivity.binding.layoutBundles.setVisibility(View.GONE);
                }
                return;
            }
        }
        // Reached for a null response or for a null or empty data list.
        myPurchasesActivity.binding.layoutBundles.setVisibility(View.GONE);
    }

    @Override // io.reactivex.rxjava3.core.Observer
    public final void onSubscribe(Disposable disposable) {
    }
}
