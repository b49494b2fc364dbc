/*
 * Keeps one list of names shared by all subclasses for the whole process; clearOnReset empties it
 * only when passed 0.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class PracticeNameCache extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final ArrayList<String> names = new ArrayList<>();

    public static void clearOnReset(int num) {
        if (num == 0) {
            names.clear();
        }
    }
}
