/*
 * Shows category rows in one of two styles, chosen by the runtime type of layoutManager. A
 * GridLayoutManager gets cards sized by fullWidth, with an icon and a subtitle for three known
 * titles. Any other manager gets compact 15sp rows, where only the entrance-exam title gets a
 * small start icon. Titles are matched against fixed strings, ignoring case. The row whose index
 * equals selectedPosition is shown as selected, and every tap goes to SelectionClickListener with
 * the item and its position. onCreateViewHolder caches the row's views and its original title size
 * so that each bind can restore the size.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Category;
import com.valmerix.fragment.CategoryFragment;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public final class CategoryAdapter2 extends RecyclerView.Adapter {
    /**
     * Compared with each row's index at bind time. The Java default is 0, so row 0 shows as
     * selected until a caller sets another value, and a value such as -1 selects no row.
     */
    public int selectedPosition;
    public Context context;
    /**
     * An untyped list whose entries are cast to Category at bind, so an entry of any other type
     * throws ClassCastException.
     */
    public ArrayList categories;
    /**
     * Only the runtime type of this manager is read here; it decides which of the two row styles
     * is bound.
     */
    public RecyclerView.LayoutManager layoutManager;
    public CategoryFragment.CategorySelectListener selectListener;
    /**
     * Applies only to grid rows: true makes the name container match the parent's width, false
     * makes it wrap its content.
     */
    public boolean fullWidth;
    /** Set by the explore screen (grid or picked-row list) and its back key; the rows follow layoutManager. */
    public boolean isGridMode, selectionReset;

    @Override
    public final int getItemCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Category item = (Category) categories.get(position);
        // Grid style: cards with an optional large icon and subtitle.
        if (layoutManager instanceof GridLayoutManager) {
            LinearLayout.LayoutParams params;
            if (fullWidth) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            viewHolder.nameContainer.setLayoutParams(params);
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.nameContainer.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(item.getTitle());
                // The title size is reset from the cached default on every bind, because the
                // "Learn Other Topics" branch shrinks it and recycled holders would keep the
                // smaller size.
                viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultTitleSize);
                // Only this title and the two class-range titles and "Other Categories" get a 48dp
                // icon and a subtitle; every other title hides both.
                if (item.getTitle().equalsIgnoreCase("Entrance Exams")) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setImageResource(DrawableIds.ic_entrance_48dp);
                    viewHolder.subTextView.setText("JEE, CAT, GATE, NEET, UPSC & more");
                    viewHolder.subTextView.setVisibility(View.VISIBLE);
                } else if (item.getTitle().equalsIgnoreCase("Class 5 - Class 12")
                        || item.getTitle().equalsIgnoreCase("Class 1 - Class 12")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setImageResource(DrawableIds.ic_school_48dp);
                    viewHolder.subTextView.setText("All Subjects and Branches");
                    viewHolder.subTextView.setVisibility(View.VISIBLE);
                } else if (item.getTitle().equalsIgnoreCase("Other Categories")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setImageResource(DrawableIds.ic_school_48dp);
                    viewHolder.subTextView.setText("Everything else that's not here");
                    viewHolder.subTextView.setVisibility(View.VISIBLE);
                } else if (item.getTitle().equalsIgnoreCase("Graduation")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else if (item.getTitle().equalsIgnoreCase("Finance and Business")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else if (item.getTitle().equalsIgnoreCase("Foreign Languages")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else if (item.getTitle().equalsIgnoreCase("Programming")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else if (item.getTitle().equalsIgnoreCase("Skill Development")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else if (item.getTitle().equalsIgnoreCase("Learn Other Topics")) {
                    // Uses the ssp library's scalable dimension so this one title is drawn smaller
                    // than the default size.
                    viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(com.intuit.ssp.R.dimen._2ssp));
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.subTextView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                }
                // The drawable padding is 10dp in grid style and 20dp in list style.
                viewHolder.titleView.setCompoundDrawablePadding(AppUtils.dpToPixels(context, 10));
                viewHolder.container.setOnClickListener(new SelectionClickListener(this, item, position, 0));
                // Setting selected on every bind clears the state left on a recycled holder by a
                // different row.
                viewHolder.container.setSelected(position == selectedPosition);
            } else {
                // A row with an empty title hides its name. Its click listener and selected state
                // keep whatever an earlier bind set.
                viewHolder.nameContainer.setVisibility(View.GONE);
                viewHolder.titleView.setVisibility(View.GONE);
            }
        } else {
            // List style: fixed 15sp text, and the subtitle and icon are always hidden.
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.subTextView.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.nameContainer.setLayoutParams(params);
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.nameContainer.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(item.getTitle());
                // Only this title gets a start drawable, the 24dp variant. The other listed titles
                // clear theirs, and a title matching none of them leaves its drawable unchanged.
                if (item.getTitle().equalsIgnoreCase("Entrance Exams")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_entrance_24dp, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Class 5 - Class 12")
                        || item.getTitle().equalsIgnoreCase("Class 1 - Class 12")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Other Categories")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Graduation")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Finance and Business")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Foreign Languages")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Programming")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Skill Development")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (item.getTitle().equalsIgnoreCase("Learn Other Topics")) {
                    viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                viewHolder.titleView.setCompoundDrawablePadding(AppUtils.dpToPixels(context, 20));
                viewHolder.container.setOnClickListener(new SelectionClickListener(this, item, position, 0));
                viewHolder.container.setSelected(position == selectedPosition);
            } else {
                viewHolder.nameContainer.setVisibility(View.GONE);
                viewHolder.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_main_category, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(rootView);
        viewHolder.subTextView = rootView.findViewById(IdRes.tvCategorySubText);
        viewHolder.titleView = rootView.findViewById(IdRes.tvCategoryName);
        // Read before any bind runs, so this is the layout's own title size, which later binds
        // restore.
        viewHolder.defaultTitleSize = viewHolder.titleView.getTextSize();
        viewHolder.nameContainer = rootView.findViewById(IdRes.llCategoryName);
        viewHolder.iconView = rootView.findViewById(IdRes.ivIconImage);
        viewHolder.container = rootView.findViewById(IdRes.llContainer);
        return viewHolder;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout nameContainer, container;
        public TextView titleView, subTextView;
        public ImageView iconView;
        public float defaultTitleSize;

        public CategoryViewHolder(View rootView) {
            super(rootView);
        }
    }
}
