package com.valmerix.adapter;

import android.os.Vibrator;
import android.view.View;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final CouponAdapter.CouponViewHolder holder;

    public CouponClickListener(CouponAdapter couponAdapter, CouponAdapter.CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.holder = couponViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CouponAdapter couponAdapter = this.adapter;
        CouponAdapter.CouponViewHolder couponViewHolder = this.holder;
        // Vibrates for 70 ms before notifying the callback; vibrate(long) needs the VIBRATE
        // permission, and holder.getLayoutPosition() is read at click time.
        Vibrator vibrator = (Vibrator) couponAdapter.context.getSystemService("vibrator");
        vibrator.vibrate(70L);
        couponAdapter.listener.onItemClick(couponViewHolder.getLayoutPosition(), view);
    }
}
