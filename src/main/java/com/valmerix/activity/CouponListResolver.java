/*
 * Receives the list of available coupons, stops the loading spinner, and then either fills the
 * coupon RecyclerView or hides it. Each row is built by CouponAdapter with a
 * DispatchingItemClickListener of type 0. That listener reaches back through this resolver's
 * activity field to apply the tapped coupon and close the coupon dialog.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.CouponAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Coupon;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ProgressWheel;

import java.util.ArrayList;

public final class CouponListResolver extends ResponseResolver<ArrayList<Coupon>> {
    public final ProgressWheel progressWheel;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    /**
     * Read by DispatchingItemClickListener when a coupon is tapped, for its analytics, decimal
     * format, applyCoupon and couponDialog.
     */
    public final SubscriptionPaymentBaseClass activity;
    public CouponListResolver(SubscriptionPaymentBaseClass activity, SubscriptionPaymentBaseClass context, String endpoint, ProgressWheel progressWheel, TextView emptyView, RecyclerView recyclerView) {
        // The context argument goes to the base resolver, while activity is kept for the adapter
        // and the click handling.
        super(context, true, "getAvailableCouponsDetails", endpoint);
        this.activity = activity;
        this.progressWheel = progressWheel;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void success(ArrayList<Coupon> arrayList) {
        ArrayList<Coupon> response = arrayList;
        response.size();
        // The spinner is stopped and hidden on both success and error, so it never stays up after
        // a reply.
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.GONE);
        int size = response.size();
        TextView txv = this.emptyView;
        RecyclerView recyclerV = this.recyclerView;
        if (size != 0) {
            txv.setVisibility(View.VISIBLE);
            recyclerV.setVisibility(View.VISIBLE);
            // Type 0 selects the coupon branch in DispatchingItemClickListener. The same list
            // instance is passed, so a tapped position indexes the rows the adapter shows.
            ItemClickCallback listener = new DispatchingItemClickListener(this, arrayList, 0);
            SubscriptionPaymentBaseClass activity = this.activity;
            CouponAdapter couponAdapter = new CouponAdapter(activity, response, listener);
            recyclerV.setAdapter(couponAdapter);
        } else {
            // An empty list hides both the text view and the list.
            txv.setVisibility(View.GONE);
            recyclerV.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(APIError error) {
        // On failure the whole coupon area is hidden, as for an empty list.
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
