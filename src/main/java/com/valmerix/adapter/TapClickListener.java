/*
 * Touch handler for a saved-doubt row that turns a quick press into a click on the row's root
 * view. The press time is stored in the adapter's fixedId, a field shared by all rows, and is
 * checked when the finger lifts.
 */
package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TapClickListener implements View.OnTouchListener {
    public final SaveDoubtAdapter owner;
    public final SaveDoubtAdapter.DoubtViewHolder holder;

    public TapClickListener(SaveDoubtAdapter saveDoubtAdapter, SaveDoubtAdapter.DoubtViewHolder doubtViewHolder) {
        owner = saveDoubtAdapter;
        holder = doubtViewHolder;
    }

    // A short press (down then up within the tap timeout) is forwarded as a click on the row.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // getAction() values 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Every event,
        // including move and cancel, returns true, so this view keeps the whole gesture.
        if (motionEvent.getAction() == 0) {
            owner.fixedId = System.currentTimeMillis();
            return true;
        } else if (motionEvent.getAction() != 1) {
            return true;
        } else {
            // The allowed window is the tap timeout plus 50 ms. For example, a 100 ms timeout
            // allows 150 ms, so a press held for 200 ms is not forwarded.
            if (System.currentTimeMillis() - owner.fixedId <= ViewConfiguration.getTapTimeout() + 50) {
                holder.binding.root.performClick();
            }
            return true;
        }
    }
}
