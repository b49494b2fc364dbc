/*
 * Lists course filter titles as selectable rows in a RecyclerView. selectedPosition marks one row
 * as selected, starting with the first. Each bind sets that row state from the position and
 * attaches a click listener that receives the adapter and the holder. Items are stored untyped and
 * read as ViewMorePlansModel.Filterforcourse.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseClickListener4;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.ViewMorePlansModel;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter {

    public final ArrayList items;

    /**
     * Index of the selected row; it starts at 0, so the first filter shows as selected until
     * changed, and a value outside the list leaves no row selected.
     */
    public int selectedPosition;
    public final ItemClickCallback callback;

    public FilterAdapter(ArrayList arrayList, ItemClickCallback callback) {
        this.items = arrayList;
        this.selectedPosition = 0;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        ArrayList iArrayList = this.items;
        if (iArrayList == null) {
            return 0;
        }
        return iArrayList.size();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        // Every element must be a ViewMorePlansModel.Filterforcourse, or this cast throws
        // ClassCastException.
        String title = ((ViewMorePlansModel.Filterforcourse) this.items.get(i)).getTitle();

        TextView titleView = holder.titleView;
        titleView.setText(title);
        titleView.setOnClickListener(new CourseClickListener4(5, this, holder));

        // Set on every bind, false included, so a recycled row does not keep the selected state of
        // the row it showed before.
        titleView.setSelected(i == selectedPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_course_category, viewGroup, false);

        return new FilterViewHolder(inflate);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(IdRes.tvCourseCategory);
            LinearLayout layout = (LinearLayout) itemView.findViewById(IdRes.llCourseCategory);
        }
    }
}
