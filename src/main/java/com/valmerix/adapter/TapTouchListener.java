/*
 * Turns a short press on an answer row into a click on that row's action view. The press start
 * goes into the adapter's lastTouchTime, which every row shares. A release within the tap timeout
 * plus 50 ms triggers performClick; with a 100 ms tap timeout, a release 140 ms after the press
 * clicks and one at 160 ms does not.
 */
package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TapTouchListener implements View.OnTouchListener {
    public final AnswerAdapter.AnswerViewHolder target;
    public final AnswerAdapter tracker;

    public TapTouchListener(AnswerAdapter classMessageOwner, AnswerAdapter.AnswerViewHolder classMessageHolder) {
        this.tracker = classMessageOwner;
        this.target = classMessageHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.tracker.lastTouchTime = System.currentTimeMillis();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - this.tracker.lastTouchTime <= ((long) ViewConfiguration.getTapTimeout() + 50)) {
            this.target.binding.actionView.performClick();
        }
        // Every event is consumed, so the touched view's own touch handling never receives it.
        return true;
    }
}
