/*
 * Backs an expandable list of category groups in which each group row shows the group's name and
 * has exactly one child row. That child row hosts a two-column grid RecyclerView that lists the
 * group's categories through a SubCategoryAdapter. Child views are recycled, and a holder kept in
 * the view tag stores the grid and the group position it currently shows. Because that position is
 * refreshed on every bind, a tap in the grid resolves against the group now on screen. Each tap is
 * forwarded to the constructor's CategoryClickListener with the group position and the tapped
 * category's image URL.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.CategoryClickListener;
import com.valmerix.datamodels.CategoryGroup;

import java.util.ArrayList;

public final class ChapterExpandableAdapter extends BaseExpandableListAdapter
{
    public final ArrayList<CategoryGroup> groups;
    public final CategoryClickListener childListener;
    public final Context context;

    /**
     * Stored as the child view's tag, so a recycled view can skip inflation and grid setup.
     */
    public static final class ChapterChildHolder {
        public RecyclerView recyclerView;
        /**
         * Rewritten on every bind, and read by the grid's click callback at tap time rather than
         * when the callback was created.
         */
        public int groupPosition;

    }

    public ChapterExpandableAdapter(ArrayList<CategoryGroup> arrayList, Context context, CategoryClickListener childListener) {
        groups = arrayList;
        this.context = context;
        this.childListener = childListener;
    }

    @Override
    public Object getChild(int groupPosition, int pos) {
        // Returns the group's whole category list whatever pos is, because each group has a single
        // child that shows every category.
        return groups.get(groupPosition).getCategories();
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public View getChildView(final int groupPosition, int i3, boolean z, View view, ViewGroup viewGroup2) {
        Context context = this.context;
        ChapterChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(LayoutRes.item_recyclerview_list, viewGroup2, false);
            holder = new ChapterChildHolder();
            holder.recyclerView = view.findViewById(IdRes.rvSubCategories);
            // The layout manager and animator are set only when the view is first inflated, and
            // recycled views keep them.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.recyclerView.getContext(), 2));
            holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            view.setTag(holder);
        } else {
            // Expects any recycled child view to come from this method, so its tag is a
            // ChapterChildHolder.
            holder = (ChapterChildHolder)view.getTag();
        }
        holder.groupPosition = groupPosition;
        // The anonymous callback captures the holder, not the position, so it always sees the
        // latest groupPosition.
        final ChapterChildHolder boundHolder = holder;
        ArrayList children = groups.get(groupPosition).getCategories();
        SubCategoryAdapter adapter = (SubCategoryAdapter)holder.recyclerView.getAdapter();
        // The nested adapter is created only on the first bind of this view, and later binds reuse
        // it with a swapped list.
        if (adapter == null) {
            SubCategoryAdapter adapter2 = new SubCategoryAdapter(children, context, new CategoryClickListener() {

                @Override
                public void onCategoryClicked(String str, int i, String str2, String str3) {
                    CategoryClickListener listener = childListener;
                    int group = boundHolder.groupPosition;
                    // The image URL is looked up again from the currently bound group; tapping the
                    // third tile while group 1 is shown reads
                    // groups.get(1).getCategories().get(2).
                    String str4 = groups.get(group).getCategories().get(i).getImageUrl();
                    listener.onCategoryClicked(str, group, str2, str4);
                }
            });
            holder.recyclerView.setAdapter(adapter2);
        } else {
            // The reused adapter is pointed at this group's list and fully refreshed.
            adapter.categories = children;
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public int getChildrenCount(int n) {
        // Every group has exactly one child, the grid.
        return 1;
    }

    @Override
    public Object getGroup(int index) {
        return groups.get(index);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int n) {
        return n;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup2) {
        if (view == null) {

            view = LayoutInflater.from(context)
                    .inflate(LayoutRes.item_view_test_group, viewGroup2, false);

        }
        TextView textView = view.findViewById(IdRes.tvChapterName);
        textView.setText(groups.get(groupPosition).getName());
        // The value 1 is Gravity.CENTER_HORIZONTAL.
        textView.setGravity(1);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int n, int n2) {
        // Child rows can't be selected, so taps are handled only inside the nested grid.
        return false;
    }
}
