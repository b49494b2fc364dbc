package androidx.compose.animation.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.MyPurchasesActivity;
import com.valmerix.activity.PurchasesObserver;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.payment.ui.PaymentBaseActivity;

/**
 * The app's list callbacks that the shrinker had merged as core.w0 (not a Compose class): {@code kind}
 * picks the callback, {@code host} is what it acts on. The cases are taken from the callers.
 * 5: My purchases: a purchased bundle opens its plans screen, as a bundle of the store's list does (ScreenCallbacks, 7).
 */
public final class PurchasedBundleClickCallback implements ItemClickCallback {
    public final Object host;
    public final int kind;

    public PurchasedBundleClickCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (kind != 5) return;
        MyPurchasesActivity activity = ((PurchasesObserver) host).activity;
        BundleItem item = (BundleItem) activity.items.get(position);
        Bundle args = new Bundle();
        args.putString("catId", item.getCatId());
        args.putString("catName", item.getCatName());
        args.putInt("bundleId", Integer.parseInt(item.getBundleId()));
        args.putString("courseId", "0");
        activity.startActivity(new Intent(activity, PaymentBaseActivity.class).putExtras(args));
    }
}
