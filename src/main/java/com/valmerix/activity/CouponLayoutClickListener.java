/*
 * Expands the coupon area when its layout is tapped: clicks the expand button in code, keeps that
 * button shown, hides the collapsed layout and re-anchors the content layout against the divider
 * line.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.ViewIds;

public final class CouponLayoutClickListener implements View.OnClickListener {
    public final TestActivity activity;

    public CouponLayoutClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TestActivity activity = this.activity;
        activity.binding.expandButton.performClick();
        activity.binding.expandButton.setVisibility(View.VISIBLE);
        activity.binding.collapsedLayout.setVisibility(View.GONE);
        // The cast only holds while contentLayout sits inside a RelativeLayout; any other parent
        // makes it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.contentLayout.getLayoutParams();
        // place the layout above the divider line
        layoutParams.addRule(2, ViewIds.line);
        // Setting the params back makes the view take up the added rule on its next layout pass.
        activity.binding.contentLayout.setLayoutParams(layoutParams);
    }
}
