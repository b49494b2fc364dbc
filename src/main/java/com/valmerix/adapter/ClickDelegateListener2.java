/*
 * Forwards a tap on one view of a weak-topic row to the row's clickTarget view, so both run the
 * same click handling.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ClickDelegateListener2 implements View.OnClickListener {

    public final WeakTopicAdapter2.WeakTopicViewHolder holder;

    public ClickDelegateListener2(WeakTopicAdapter2.WeakTopicViewHolder weakTopicViewHolder) {
        this.holder = weakTopicViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.binding.clickTarget.performClick();
    }
}
