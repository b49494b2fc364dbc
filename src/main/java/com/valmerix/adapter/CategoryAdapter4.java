/*
 * Shows course categories as selectable chips, shortening a fixed set of long engineering category
 * names to abbreviations before display. The chip whose position equals selectedPosition is marked
 * selected. Each bind attaches a ClickListenerCategory4 built with the code 6, this adapter and
 * the holder. The categories list, selectedPosition and listener are public fields, so code
 * outside the adapter can read or replace them.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ClickListenerCategory4;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.CourseDictionary;

import java.util.ArrayList;

public final class CategoryAdapter4 extends RecyclerView.Adapter {

    public final ItemClickCallback listener;
    public ArrayList<CourseDictionary.UserCategoriesOfInterest> categories;
    /**
     * Index of the selected chip; it starts at 0, so the first category shows as selected until
     * another value is set.
     */
    public int selectedPosition = 0;

    public CategoryAdapter4(ArrayList<CourseDictionary.UserCategoriesOfInterest> categoriesArr, ItemClickCallback callback) {
        categories = categoriesArr;
        listener = callback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return categories == null ? 0 : categories.size();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // The category name must be non-null; a null name would throw on the equalsIgnoreCase
        // calls below.
        String categoryName = categories.get(position).getCategoryName();
        String newName = categoryName;
        // Matching ignores case but needs the whole text, so "civil engineering (ce)" becomes
        // "Civil", while "Civil Engineering" or any unlisted name is shown unchanged.
        if (categoryName.equalsIgnoreCase("Computer science engineering (CSE)")) {
            newName = "CSE";
        } else if (categoryName.equalsIgnoreCase("Biotechnology Engineering (BT)")) {
            newName = "Biotech";
        }else if (categoryName.equalsIgnoreCase("Electrical Engineering (EE)")) {
            newName = "EE";
        } else if (categoryName.equalsIgnoreCase("Civil Engineering (CE)")) {
            newName = "Civil";
        } else if (categoryName.equalsIgnoreCase("Mechanical Engineering")) {
            newName = "Mechanical";
        } else if (categoryName.equalsIgnoreCase("Chemical Engineering")) {
            newName = "Chemical";
        }else if (categoryName.equalsIgnoreCase("Electronics and Communication Engineering (ECE)")) {
            newName = "ECE ";
        }
        holder.categoryText.setText(newName);
        // A new listener is made on every bind so that it refers to the holder currently showing
        // this row.
        holder.categoryText.setOnClickListener(new ClickListenerCategory4(6, this, holder));
        // When selectedPosition is outside the list, setSelected is not called and the view keeps
        // its previous selection state.
        if (selectedPosition < categories.size()) {
            holder.categoryText.setSelected(position == selectedPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_course_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Holds the category text view, looked up once when the row view is inflated.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView categoryText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tvCourseCategory);
            LinearLayout tvLayout = itemView.findViewById(R.id.llCourseCategory);
        }
    }
}
