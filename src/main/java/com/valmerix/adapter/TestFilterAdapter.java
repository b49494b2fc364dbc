/*
 * Shows a list of TestFilterItem rows, each a checkable title with a lock icon. onCreateViewHolder
 * inflates the row from the stored context and wraps its two child views in a PayNowBinding.
 * onBindViewHolder copies the item's title and checked state into the CheckedTextView, attaches a
 * BoldFontClickListener with the position, and shows the lock icon for locked items unless
 * lockHidden is set. No constructor sets the fields, so context and items must be assigned before
 * the RecyclerView first asks for a count or a row.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.TestFilterItem;
import com.valmerix.databinding.PayNowBinding;
import com.valmerix.ui.fragments.TestDiscussionItemClickListener;

import java.util.ArrayList;

public final class TestFilterAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TestFilterItem> items;
    /**
     * When true, lock icons are hidden on every row, locked or not.
     */
    public boolean lockHidden;
    public TestDiscussionItemClickListener listener;

    public final class TestFilterViewHolder extends RecyclerView.ViewHolder {
        public PayNowBinding binding;

        public TestFilterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // There is no null check here, so items must be non-null whenever the count is read.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TestFilterViewHolder testFilterViewHolder = (TestFilterViewHolder) viewHolder;
        TestFilterItem testFilterItem = this.items.get(i);
        ((CheckedTextView) testFilterViewHolder.binding.shimmerLayout).setText(testFilterItem.getTitle());
        // Both checked states are written because the row may be recycled from an item with the
        // opposite state.
        boolean isChecked = testFilterItem.isChecked();
        PayNowBinding payNowBinding = testFilterViewHolder.binding;
        if (isChecked) {
            ((CheckedTextView) payNowBinding.shimmerLayout).setChecked(true);
        } else {
            ((CheckedTextView) payNowBinding.shimmerLayout).setChecked(false);
        }
        ((CheckedTextView) payNowBinding.shimmerLayout).setOnClickListener(new BoldFontClickListener(this, testFilterViewHolder, i));
        boolean isLocked = testFilterItem.isLocked();
        // As the casts show, in this binding payNowButton holds the lock ImageView and
        // shimmerLayout holds the CheckedTextView.
        ImageView lockIcon = (ImageView) payNowBinding.payNowButton;
        // 8 and 0 are View.GONE and View.VISIBLE: the icon shows only for a locked item while
        // lockHidden is false.
        if (!isLocked || this.lockHidden) {
            lockIcon.setVisibility(8);
        } else {
            lockIcon.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_test_filter_discuss, (ViewGroup) null, false);
        // viewId always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view: ivLocked if it is missing, otherwise tvTestFilter.
        int viewId = IdRes.ivLocked;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (imageView != null) {
            viewId = IdRes.tvTestFilter;
            CheckedTextView checkedTextView = (CheckedTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (checkedTextView != null) {
                RelativeLayout layout = (RelativeLayout) inflate;
                PayNowBinding payNowBinding = new PayNowBinding(layout, imageView, checkedTextView, 1);
                TestFilterViewHolder testFilterViewHolder = new TestFilterViewHolder(layout);
                testFilterViewHolder.binding = payNowBinding;
                return testFilterViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
