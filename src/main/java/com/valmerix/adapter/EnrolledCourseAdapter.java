package com.valmerix.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.BundleItem;

import java.util.List;

/**
 * The profile analysis screen's enrolled exams, one name a row. Only the first itemCount rows show
 * (two until "view all" is tapped).
 */
public class EnrolledCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BundleItem> items;
    private int itemCount;

    public EnrolledCourseAdapter(List<BundleItem> items) {
        this.items = items;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    @Override
    public int getItemCount() {
        return Math.min(itemCount, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).catName);
    }
}
