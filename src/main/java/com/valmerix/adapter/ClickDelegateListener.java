/*
 * Turns a click on any view it is attached to into performClick on the answer row's clickTarget,
 * so that view's own listener handles it.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ClickDelegateListener implements View.OnClickListener {
    public final AnswerAdapter.AnswerViewHolder holder;

    public ClickDelegateListener(AnswerAdapter.AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.clickTarget.performClick();
    }
}
