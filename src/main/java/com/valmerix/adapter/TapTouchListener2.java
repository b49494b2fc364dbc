/*
 * Turns a quick press on an answer row into a click on its answerContainer. The press time is
 * stored in the adapter's itemId field, which all rows of that adapter share. A release within the
 * tap timeout plus 50 ms calls performClick. Every touch event is consumed.
 */
package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TapTouchListener2 implements View.OnTouchListener {
    public final AnswerAdapter.AnswerViewHolder holder;
    public final AnswerAdapter owner;

        public TapTouchListener2(AnswerAdapter answerAdapter, AnswerAdapter.AnswerViewHolder answerViewHolder) {
            this.owner = answerAdapter;
            this.holder = answerViewHolder;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            AnswerAdapter answerAdapter = this.owner;
            // Action 0 is ACTION_DOWN; it records the press time, and returning true makes the
            // view keep receiving the following events.
            if (action == 0) {
                answerAdapter.itemId = System.currentTimeMillis();
                return true;
            }
            // A short press-and-release counts as a tap and is forwarded as a click
            if (motionEvent.getAction() == 1 && System.currentTimeMillis() - answerAdapter.itemId <= ViewConfiguration.getTapTimeout() + 50) {
                this.holder.binding.answerContainer.performClick();
            }
            // Returning true even for moves, cancels and slow releases means no other touch
            // handling on this view sees these events.
            return true;
        }
}
