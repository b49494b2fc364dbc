/*
 * Makes radio buttons spread across DifficultyLevelAdapter rows act as one group. The adapter
 * keeps the last checked button. A new check unchecks that button, records the new one and reports
 * its position to the level listener.
 */
package com.valmerix.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DifficultyLevelAdapter adapter;
    public final DifficultyLevelAdapter.DifficultyLevelViewHolder holder;
    public final int position;

    public RadioCheckListener(DifficultyLevelAdapter difficultyLevelAdapter, DifficultyLevelAdapter.DifficultyLevelViewHolder difficultyLevelViewHolder, int i) {
        this.adapter = difficultyLevelAdapter;
        this.holder = difficultyLevelViewHolder;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Uncheck events are ignored. This includes the one fired when the previous button is
        // unchecked below, so that call does not re-enter the selection logic.
        if (!z) {
            return;
        }
        // Null until the first selection, so nothing is unchecked then.
        if (this.adapter.selectedButton != null) {
            this.adapter.selectedButton.setChecked(false);
        }

        this.adapter.selectedButton = (RadioButton) this.holder.binding.radioButton;
        this.adapter.levelListener.onLevelSelected(this.position, this.adapter.selectedButton);

    }
}
