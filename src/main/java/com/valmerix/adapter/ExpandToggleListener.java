/*
 * Toggles an answer's content text between expanded and collapsed on each click, using the
 * holder's isQuestionMenuOpen flag as the state. When closed it sets the flag, animates maxLines
 * up to 100 over 100 ms and hides the view-more text; when open it clears the flag, animates back
 * to 8 lines and resets the view-more label.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.databinding.AnswerItemBinding;

public final class ExpandToggleListener implements View.OnClickListener {
    public final AnswerAdapter.AnswerViewHolder holder;

    public ExpandToggleListener(AnswerAdapter.AnswerViewHolder answerViewHolder) {
        this.holder = answerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnswerAdapter.AnswerViewHolder answerViewHolder = this.holder;
        boolean isOpen = answerViewHolder.isQuestionMenuOpen;
        AnswerItemBinding answerItemBinding = answerViewHolder.binding;
        if (!isOpen) {
            answerViewHolder.isQuestionMenuOpen = true;
            android.animation.ObjectAnimator.ofInt(answerItemBinding.contentText, "maxLines", new int[]{100}).setDuration(100L).start();
            answerItemBinding.viewMoreText.setVisibility(View.GONE);
        } else {
            answerViewHolder.isQuestionMenuOpen = false;
            android.animation.ObjectAnimator.ofInt(answerItemBinding.contentText, "maxLines", new int[]{8}).setDuration(100L).start();
            answerItemBinding.viewMoreText.setText(StringRes.view_more_small);
        }
    }
}
