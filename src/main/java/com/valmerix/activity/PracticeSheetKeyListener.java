/*
 * Gives the practice bottom sheet a two-level back behaviour. While the main view is hidden, back
 * hides the list, shows the main view again and restores its title. From the main view, back
 * dismisses the sheet.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Handles back pressing and updating the title text */
public final class PracticeSheetKeyListener implements DialogInterface.OnKeyListener {
    public final TextView titleView;
    public final RecyclerView mainView;
    public final RecyclerView listView;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public PracticeSheetKeyListener(RecyclerView mainView, RecyclerView listView, TextView titleView, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.mainView = mainView;
        this.listView = listView;
        this.titleView = titleView;
        this.sheet = sheet;
    }

    @Override public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key-up of a back press is acted on, and returning true consumes it. The
        // key-down and all other keys return false, so the dialog handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mainView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            titleView.setText("Practice & Revise");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mainView.getVisibility() == View.VISIBLE) {
            sheet.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
