/*
 * Sends a quiz title click to the adapter's callback with the view and the holder's adapter
 * position read at click time; that position is -1 if the holder is no longer bound to a row.
 */
package com.valmerix.adapter;

import android.view.View;

public final class QuizItemClickListener implements View.OnClickListener {
    public final QuizTitleAdapter adapter;
    public final QuizTitleAdapter.QuizTitleViewHolder holder;

    public QuizItemClickListener(QuizTitleAdapter adapter2, QuizTitleAdapter.QuizTitleViewHolder viewHolder) {
        adapter = adapter2;
        holder = viewHolder;
    }

    public final void onClick(View view) {
        QuizTitleAdapter quizTitleAdapter = this.adapter;
        quizTitleAdapter.callback.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
