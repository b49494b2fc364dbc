/*
 * Handles the available-coupons response for the subscription payment screen through three views:
 * a progress spinner, a title and a coupon list. Both outcomes stop and hide the spinner. An error
 * or an empty list also hides the title and the list. A non-empty list shows them and installs a
 * CouponAdapter built from the returned coupons.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.CouponAdapter;
import com.valmerix.datamodels.Coupon;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ProgressWheel;

import java.util.ArrayList;

public final class AvailableCouponsResolver extends ResponseResolver<ArrayList<Coupon>> {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final ProgressWheel progressWheel;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * The first activity is the one given to CouponAdapter. The second goes to the
     * ResponseResolver base along with the request name and the string argument.
     */
    public AvailableCouponsResolver(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity_Depricated, SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity_Depricated2, String str, ProgressWheel progressWheel, TextView textView, RecyclerView recyclerView) {
        super(subscriptionPaymentActivity_Depricated2, true, "getAvailableCouponsDetails", str);
        this.activity = subscriptionPaymentActivity_Depricated;
        this.progressWheel = progressWheel;
        this.titleView = textView;
        this.recyclerView = recyclerView;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
        ProgressWheel progressWheel = this.progressWheel;
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(ArrayList<Coupon> coupons) {
        coupons.size();
        ProgressWheel progressWheel = this.progressWheel;
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.GONE);
        TextView textView = this.titleView;
        RecyclerView recyclerView = this.recyclerView;
        // A null list would already have thrown NullPointerException at the size call above, so
        // only the empty case is decided here.
        if (coupons.size() == 0) {
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new CouponAdapter(this.activity, coupons, new androidx.media3.exoplayer.trackselection.k(2, this, coupons)));
    }
}
