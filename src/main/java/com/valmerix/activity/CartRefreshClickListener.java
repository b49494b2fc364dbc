package com.valmerix.activity;

import android.view.View;

public final class CartRefreshClickListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;

    public CartRefreshClickListener(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity_Depricated){
        this.activity = subscriptionPaymentActivity_Depricated;
    }
    /**
     * Hides the refresh layout, then sets the cart size as the adapter's row count. Any
     * exception, such as a null cartItems, is printed and the click has no further effect.
     */
    @Override
    public final void onClick(View it) {
        try {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.cartAdapter.setItemCount(activity.cartItems.size());
            activity.cartAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
