/*
 * Click handler that leaves the search state of a FAQ list. It hides the list, search box and
 * title, shows llLayout, and refills the shown list from the full list before telling the adapter
 * that its data changed.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.EditText;

import com.valmerix.adapter.SubscriptionFaqAdapter;
import com.valmerix.databinding.StatusLayoutBinding;
import com.valmerix.util.NonScrollExpandableListView;

import java.util.ArrayList;

public final class ExpandableListResetListener implements View.OnClickListener {
    public final StatusLayoutBinding binding;
    public final ArrayList items;
    public final ArrayList allItems;
    public final SubscriptionFaqAdapter adapter;

    /**
     * The parameter order is adapter, binding, shown list and then full list, which differs from
     * the order the fields are declared in.
     */
    public ExpandableListResetListener(SubscriptionFaqAdapter subscriptionFaqAdapter, StatusLayoutBinding statusLayoutBinding, ArrayList arrayList, ArrayList arrayList2) {
        this.binding = statusLayoutBinding;
        this.items = arrayList;
        this.allItems = arrayList2;
        this.adapter = subscriptionFaqAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((NonScrollExpandableListView) this.binding.listView).setVisibility(View.GONE);
        ((EditText) this.binding.searchInput).setText("");
        ((EditText) this.binding.searchInput).setVisibility(View.GONE);
        this.binding.titleText.setVisibility(View.GONE);
        this.binding.llLayout.setVisibility(View.VISIBLE);
        // Restore the full list after clearing the search
        this.items.clear();
        // items and allItems must be different list objects. If they were the same object, clear()
        // would empty it and addAll would restore nothing.
        this.items.addAll(this.allItems);
        this.adapter.notifyDataSetChanged();
    }
}
