/*
 * Item-click callback for the how-this-works sheet. For the tapped position it sets the action
 * button's listener to a LearnPracticeReviseClickListener built with that position and both
 * dialogs, then shows the first dialog. Each click replaces the earlier listener, so the button
 * acts on the latest position.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.TextView;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.HowThisWorksBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LearnItemBindCallback implements ItemClickCallback {
    public final HowThisWorksBinding binding;
    public final BottomSheetDialog dialog;
    public final LearnFragmentNew fragment;
    /**
     * Passed to the click listener ahead of dialog, in the reverse of this constructor's argument
     * order.
     */
    public final BottomSheetDialog secondDialog;

    public LearnItemBindCallback(HowThisWorksBinding howThisWorksBinding, BottomSheetDialog bottomSheetDialog, LearnFragmentNew learnFragmentNew, BottomSheetDialog bottomSheetDialog2) {
        this.binding = howThisWorksBinding;
        this.dialog = bottomSheetDialog;
        this.fragment = learnFragmentNew;
        this.secondDialog = bottomSheetDialog2;
    }

    @Override
    public final void onItemClick(int i, View view) {
        ((TextView) this.binding.actionButton).setOnClickListener(new LearnPracticeReviseClickListener(this.fragment, i, this.secondDialog, this.dialog));
        this.dialog.show();
    }
}
