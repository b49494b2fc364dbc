/*
 * When locked paid content is tapped, it logs an analytics event and a screen view, then opens
 * PaymentBaseActivity with a bundle describing the item and the adapter's course context.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;

public final class LockedContentClickListener implements View.OnClickListener {
    public final ContentAdapter3 parent;
    public final boolean isInfinity;
    public final long itemId;
    public final String itemType;

    public LockedContentClickListener(ContentAdapter3 parent, boolean isInfinity, long itemId, String itemType) {
        this.parent = parent;
        this.isInfinity = isInfinity;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public final void onClick(View view) {
        parent.analytics.logEvent("App_unlock_SubPop_More_plans", null);
        CommonUtil.Companion companion = CommonUtil.companion;
        Activity activityFull = parent.activity;
        companion.getClass();
        CommonUtil.Companion.logInfinityScreenView(activityFull, "AllDocVid");
        ContentAdapter3 parentFull3 = parent;
        long packageId = itemId;
        Bundle bundle = new Bundle();
        // The "catId" and "catName" keys carry the adapter's subjectName and topicName values.
        bundle.putString("courseId", parentFull3.classId);
        bundle.putString("catId", parentFull3.subjectName);
        bundle.putString("catName", parentFull3.topicName);
        bundle.putString("source", "Paid Content");
        bundle.putInt("bundleId", parentFull3.courseType);
        bundle.putBoolean("isInfinity", isInfinity);
        // The item id is sent with a prefix, so an itemId of 42 becomes "did=42".
        bundle.putString("id", "did=" + packageId);
        // Item types "p" or "t", in any case, get the locked-document message; every other type
        // gets the locked-video message.
        if (itemType.equalsIgnoreCase("p") || itemType.equalsIgnoreCase("t")) {
            bundle.putString("loader", "Locked Document \nPart of Learnova Infinity Package");
        } else {
            bundle.putString("loader", "Locked Video \nPart of Learnova Infinity Package");
        }
        Intent intent = new Intent(parent.activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
    }
}
