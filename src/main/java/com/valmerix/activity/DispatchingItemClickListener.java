/*
 * One click callback serves two lists, chosen by the type passed at construction. Type 0 applies a
 * tapped coupon from a CouponListResolver, and any other type opens the tapped test from a
 * RecommendationsResponse. The resolver and items fields are untyped, so each branch casts them,
 * and a mismatched pairing of type and objects fails with ClassCastException.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Coupon;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.Test;
import com.valmerix.fragment.RecommendationsCallback;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.NavigationUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class DispatchingItemClickListener implements ItemClickCallback {
    /**
     * An ArrayList of Coupon for type 0, and a RecommendationsResponse for any other type.
     */
    public final Object items;

    public final ResponseResolver resolver;
    public final int type;

    public DispatchingItemClickListener(ResponseResolver resolver, Object items, int i) {
        type = i;
        this.resolver = resolver;
        this.items = items;
    }

    @Override
    public final void onItemClick(int position, View view) {
         switch (type) {
            case 0: {
                final CouponListResolver resolver1 = (CouponListResolver) resolver;
                // Negative or out-of-range positions are ignored; for example, position 3 in a
                // 3-item list does nothing.
                if (position > -1) {
                    ArrayList coupons = (ArrayList) items;
                    if (position < coupons.size()) {
                        SubscriptionPaymentBaseClass activity = resolver1.activity;
                        activity.firebaseAnalytics.logEvent("SubScr_coupon_apply_click", null);
                        String code = ((Coupon) coupons.get(position)).getCode();
                        double discount = ((Coupon) coupons.get(position)).getDiscount();
                        activity.decimalFormat.format(discount);
                        // The coupon code is applied first, and the dialog is dismissed only while
                        // the activity is not finishing.
                        activity.applyCoupon(code);
                        if (!activity.isFinishing()) {
                            activity.couponDialog.dismiss();
                        }
                    }
                }
                return;
            }
            default: {
                final RecommendationsCallback callback = (RecommendationsCallback) resolver;
                // The position is used directly as an index into getTests(), so it has to lie
                // within that list.
                Test test = ((RecommendationsResponse) items).getTests().get(position);
                // Opens the test by id and name through the fragment's activity, with an empty
                // string for the middle argument.
                NavigationUtil.openTest(callback.fragment.activity, test.getId(), "", test.getName());

            }
         }

    }
}
