/*
 * Close handler for the FAQ search: it hides the results list, footer, search input and title,
 * shows llLayout again, and refills the adapter's list from the full source list.
 */
package com.valmerix.payment.ui;

import android.view.View;
import android.widget.EditText;

import com.valmerix.adapter.SubscriptionFaqAdapter;
import com.valmerix.databinding.StatusLayoutBinding;
import com.valmerix.util.NonScrollExpandableListView;

import java.util.ArrayList;

public final class SearchCloseListener implements View.OnClickListener {
    public final StatusLayoutBinding binding;
    public final ArrayList items;
    public final ArrayList sourceItems;
    public final SubscriptionFaqAdapter adapter;

    public SearchCloseListener(SubscriptionFaqAdapter adapter, StatusLayoutBinding binding, ArrayList items, ArrayList sourceItems) {
        this.binding = binding;
        this.items = items;
        this.sourceItems = sourceItems;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        StatusLayoutBinding binding = this.binding;
        ((NonScrollExpandableListView) binding.listView).setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        EditText editText = (EditText) binding.searchInput;
        // The input is emptied before it is hidden, so no old query remains when it is shown
        // again.
        editText.setText("");
        editText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.llLayout.setVisibility(View.VISIBLE);
        ArrayList arrayList = this.items;
        // items must be a separate list from sourceItems; if both were the same list, clearing it
        // would leave nothing to add back.
        arrayList.clear();
        arrayList.addAll(this.sourceItems);
        // Called after the list is refilled in place, so the adapter redraws from the restored
        // full list.
        this.adapter.notifyDataSetChanged();
    }
}
