/*
 * Toggles an answer's text between expanded and collapsed on each click, keeping the open state in
 * the holder's isAnswerMenuOpen flag. Opening animates answerText's maxLines to 100 over 100 ms
 * and hides viewMore. Closing animates it back to 8 lines and resets viewMore's text.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.R;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final AnswerAdapter.AnswerViewHolder holder;

    public ExpandTextClickListener(AnswerAdapter.AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AnswerAdapter.AnswerViewHolder anwHolder = holder;
        if (!anwHolder.isAnswerMenuOpen) {
            anwHolder.isAnswerMenuOpen = true;
            android.animation.ObjectAnimator.ofInt(anwHolder.binding.answerText, "maxLines", new int[]{100}).setDuration(100L).start();
            anwHolder.binding.viewMore.setVisibility(View.GONE);
        } else {
            anwHolder.isAnswerMenuOpen = false;
            android.animation.ObjectAnimator.ofInt(anwHolder.binding.answerText, "maxLines", new int[]{8}).setDuration(100L).start();
            anwHolder.binding.viewMore.setText(R.string.view_more_small);
        }
    }
}
