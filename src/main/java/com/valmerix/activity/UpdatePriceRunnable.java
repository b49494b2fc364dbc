/*
 * Refreshes the displayed price on the UI thread by formatting the activity's amount and prefixing
 * its currency symbol.
 */
package com.valmerix.activity;

import com.valmerix.util.CommonUtil;

public final class UpdatePriceRunnable implements Runnable {
    public final SubscriptionPaymentActivity_Depricated activity;

    public UpdatePriceRunnable(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The text is priceFormat's output for amount with currencySymbol in front, passed through
        // makeFirstCharSmall. refreshPriceViews runs after the text is set.
        Runnable runnable = () -> {
            String text = activity.priceFormat.format(activity.amount);
            activity.binding.priceText.setText(CommonUtil.Companion.makeFirstCharSmall(activity.currencySymbol + text));
            activity.refreshPriceViews();
        };
        // runOnUiThread runs the block at once when called on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(runnable);
    }
}
