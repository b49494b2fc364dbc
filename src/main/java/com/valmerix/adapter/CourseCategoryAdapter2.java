/*
 * Shows a list of categories as clickable text rows and highlights the row at selectedIndex.
 * RecyclerView calls onCreateViewHolder to inflate a row, and the view holder keeps its text view.
 * onBindViewHolder then sets a label, attaches a fresh CourseActionListener and applies the
 * selected state. Several long engineering names are swapped for short labels. The selected
 * position is a public field, so outside code can change which row is highlighted.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseActionListener;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.CourseDictionary;

import java.util.ArrayList;

public final class CourseCategoryAdapter2 extends RecyclerView.Adapter<CourseCategoryAdapter2.CourseCategoryViewHolder> {
    /**
     * May be null: getItemCount then reports 0, so RecyclerView never asks for a row to be bound.
     */
    public final ArrayList<CourseDictionary.UserCategoriesOfInterest> categories;
    public final ItemClickCallback listener;
    /**
     * Index of the highlighted row; it is applied only while it is below the list size.
     */
    public int selectedIndex;

    public CourseCategoryAdapter2(ArrayList<CourseDictionary.UserCategoriesOfInterest> categoriesList, int pos2, ItemClickCallback listener1) {
        categories = categoriesList;
        selectedIndex = pos2;
        listener = listener1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<CourseDictionary.UserCategoriesOfInterest> myClassRoomList = categories;
        if (myClassRoomList == null) {
            return 0;
        }
        return myClassRoomList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(CourseCategoryViewHolder holder, int position) {
        // Each full name is compared ignoring case and swapped for a short label, so "civil
        // engineering (ce)" becomes "Civil"; a name that matches none keeps its full text.
        String name = categories.get(position).getName();
        String str = "CSE";
        if (name.equalsIgnoreCase("Computer science engineering (CSE)")) {
            name = str;
        } else if (name.equalsIgnoreCase("Biotechnology Engineering (BT)")) {
            name = "Biotech";
        } else if (name.equalsIgnoreCase("Electrical Engineering (EE)")) {
            name = "EE";
        } else if (name.equalsIgnoreCase("Civil Engineering (CE)")) {
            name = "Civil";
        } else if (name.equalsIgnoreCase("Mechanical Engineering")) {
            name = "Mechanical";
        } else if (name.equalsIgnoreCase("Chemical Engineering")) {
            name = "Chemical";
        } else if (name.equalsIgnoreCase("Electronics and Communication Engineering (ECE)")) {
            name = "ECE ";
        }
        TextView textView = holder.categoryText;
        textView.setText(name);
        // Set on every bind because holders are recycled across positions; the listener gets both
        // the adapter and this holder.
        textView.setOnClickListener(new CourseActionListener(3, this, holder));
        // With three items and selectedIndex 1, only row 1 is marked selected. With selectedIndex
        // 5, setSelected is never called, so each row keeps the state its view already had.
        if (selectedIndex < categories.size()) {
            textView.setSelected(position == selectedIndex);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final CourseCategoryViewHolder onCreateViewHolder(ViewGroup holder, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(holder.getContext())
                .inflate(LayoutRes.item_view_course_category, holder, false);
        return new CourseCategoryViewHolder(inflate);
    }

    public final class CourseCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryText;

        public CourseCategoryViewHolder(View itemView) {
            super(itemView);
            // Looked up once here, so binds do not search the view tree again.
            categoryText = (TextView) itemView.findViewById(IdRes.tvCourseCategory);
            LinearLayout layout = (LinearLayout) itemView.findViewById(IdRes.llCourseCategory);
        }
    }
}
