/*
 * Sets a TextView to the entry at a fixed index of a list. The entry is read when run executes, so
 * changes made to the list after construction are seen.
 */
package com.valmerix.fragment;

import android.widget.TextView;

import java.util.ArrayList;

public final class SetTextRunnable implements Runnable
{
    public final TextView textView;
    public final int index;
    public final ArrayList texts;

    public SetTextRunnable(TextView textView, ArrayList arrayList, int i)
    {
        this.textView = textView;
        this.index = i;
        this.texts = arrayList;
    }

    @Override
    public final void run()
    {
        TextView textView;
        textView = this.textView;
        // A null view or a null entry leaves the text unchanged, but an index outside the list
        // still throws IndexOutOfBoundsException from get.
        if (textView == null) return;
        ArrayList arrayList = this.texts;
        if (arrayList.get(this.index) == null) return;
        textView.setText((CharSequence)arrayList.get(this.index));
        return;
    }
}
