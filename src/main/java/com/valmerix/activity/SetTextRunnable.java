/*
 * Deferred task that sets a TextView to the list entry at a given position, skipping the update
 * when the view or that entry is null.
 */
package com.valmerix.activity;

import android.widget.TextView;

import java.util.ArrayList;

public final class SetTextRunnable implements Runnable {
    public final TextView textView;
    public final ArrayList texts;
    public final int position;

    public SetTextRunnable(TextView textView, ArrayList texts, int position) {
        this.textView = textView;
        this.texts = texts;
        this.position = position;
    }

    @Override
    public final void run() {
        int defaultIndex = AskAIChapterSelectionActivity.DEFAULT_INDEX;
        TextView textView = this.textView;
        if (textView != null) {
            ArrayList texts = this.texts;
            int position = this.position;
            // A position outside the list throws IndexOutOfBoundsException. A non-null entry is
            // cast to CharSequence.
            if (texts.get(position) != null) {
                textView.setText((CharSequence) texts.get(position));
            }
        }
    }
}
