/*
 * Handles the back key for a bottom sheet that holds two lists. On key release it steps from the
 * secondary list back to the primary one and restores the title; when the primary list is already
 * showing it dismisses the sheet.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// OnKeyListener for practice bottom sheet navigation
public final class PracticeKeyListener implements DialogInterface.OnKeyListener
{
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TextView titleView;
    public final BottomSheetDialog bottomSheet;

    public PracticeKeyListener(RecyclerView primary, RecyclerView secondary, TextView title, BottomSheetDialog sheet)
    {
        this.primaryList = primary;
        this.secondaryList = secondary;
        this.titleView = title;
        this.bottomSheet = sheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // primaryList's visibility is what tells the two levels apart: anything other than
        // VISIBLE, whether INVISIBLE or GONE, means the secondary level is on screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && primaryList.getVisibility() != View.VISIBLE)
        {
            secondaryList.setVisibility(View.GONE);
            primaryList.setVisibility(View.VISIBLE);
            titleView.setText("Practice & Revise");
            return true;
        }
        // Only ACTION_UP is handled, so each press acts once; the ACTION_DOWN event falls through
        // to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && primaryList.getVisibility() == View.VISIBLE)
        {
            bottomSheet.dismiss();
            return true;
        }
        return false;
    }
}
