/*
 * When a test row is tapped, it passes the name and the id (as a string) of the CommonTest
 * captured at construction to NavigationUtil.openTest, together with the adapter's activity and an
 * empty string.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.CommonTest;
import com.valmerix.util.NavigationUtil;

public final class ContentItemClickListener2 implements View.OnClickListener {
    public final ClassTestAdapter holder;
    public final CommonTest item;

    public ContentItemClickListener2(ClassTestAdapter holder, CommonTest item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String testName = item.getName();
        String testId = String.valueOf(item.getId());
        NavigationUtil.openTest(holder.activity, testName, "", testId);
    }
}
