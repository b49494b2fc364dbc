/*
 * Opens a screen for a tapped timeline feed item, taking the launching activity and the category
 * fields from the owning AnswerListAdapter. An item with a content type starts a viewer for that
 * content. An item whose content type is null or empty is treated as an ad: it opens the payment
 * screen and then logs an analytics event through the adapter.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class TimelineClickListener implements View.OnClickListener {
    public final FeedItem item;
    public final AnswerListAdapter owner;

    public TimelineClickListener(AnswerListAdapter answerListAdapter, FeedItem feedItem) {
        owner = answerListAdapter;
        item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        FeedItem feedItem = item;
        // TextUtils.isEmpty is true for both null and "", so either value sends the item down the
        // ad path below.
        boolean isEmpty = TextUtils.isEmpty(feedItem.getContentType());
        AnswerListAdapter answerListAdapter = owner;
        Activity activity = answerListAdapter.activity;
        if (!isEmpty) {
            Bundle bundle = new Bundle();
            bundle.putLong("conId", feedItem.getContentId());
            bundle.putString("contentType", feedItem.getContentType());
            bundle.putString("click_src", "Timeline Tab");
            bundle.putString("click_src_name", "Profile");
            Intent intent = new Intent(activity, ContentDisplayActivity.class);
            // The match ignores case, so "P" and "t" both open DocViewerActivity; every other
            // non-empty type keeps ContentDisplayActivity.
            if (feedItem.getContentType().equalsIgnoreCase("p") || feedItem.getContentType().equalsIgnoreCase("t")) {
                intent = new Intent(activity, DocViewerActivity.class);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;
        }
        // No content attached: the item is an ad leading to the payment screen
        CommonUtil.companion.getClass();
        CommonUtil.Companion.logInfinityScreenView(activity, "Timeline Ad");
        Bundle bundle2 = new Bundle();
        bundle2.putString("catId", answerListAdapter.catId);
        bundle2.putString("catName", answerListAdapter.catName);
        bundle2.putString("courseId", "0");
        bundle2.putString("source", "Timeline Ad");
        bundle2.putString("ad_text", feedItem.getAdText());
        Intent intent2 = new Intent(activity, PaymentBaseActivity.class);
        intent2.putExtras(bundle2);
        activity.startActivity(intent2);
        // The event is logged only on the ad path, and only after startActivity has returned.
        answerListAdapter.analytics.logEvent("DiscussTab_joined_infinity_feed_ad", null);
    }
}
