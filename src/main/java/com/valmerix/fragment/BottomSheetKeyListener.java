/*
 * Handles the back key for a bottom sheet that swaps between two lists. Releasing back while the
 * secondary list is showing brings the primary list back and resets the title. Releasing it while
 * the primary list is visible dismisses the sheet.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSheetKeyListener implements DialogInterface.OnKeyListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final TextView titleView;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public BottomSheetKeyListener(RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
        this.titleView = textView;
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        RecyclerView recyclerView = this.primaryList;
        // Only ACTION_UP is acted on, so the key-down is never consumed. A primary list that is
        // invisible or gone counts as the secondary view being open.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && recyclerView.getVisibility() != View.VISIBLE) {
            this.secondaryList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            this.titleView.setText("Practice & Revise");
            return true;
        } else if (i != 4 || keyEvent.getAction() != 1 || recyclerView.getVisibility() != 0) {
            // The raw 4, 1 and 0 are KEYCODE_BACK, ACTION_UP and VISIBLE. Any other key or action
            // returns false, which leaves the event to the dialog's default handling.
            return false;
        } else {
            this.sheet.dismiss();
            return true;
        }
    }
}
