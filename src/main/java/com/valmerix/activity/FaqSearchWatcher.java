/*
 * Filters subscription FAQs as the user types. After each change, the filtered list is refilled
 * from the full list: all of it for an empty query, or only entries whose question contains the
 * query, ignoring case. The adapter is then notified. When nothing matches, the list, search field
 * and title are hidden and a fallback layout is shown. The typed text is then copied into the
 * comment input, which takes focus. The filtered list is cleared and refilled in place and never
 * reassigned.
 */
package com.valmerix.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valmerix.adapter.SubscriptionFaqAdapter;
import com.valmerix.databinding.StatusLayoutBinding;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.util.NonScrollExpandableListView;

import java.util.ArrayList;

public final class FaqSearchWatcher implements TextWatcher {
    public final SubscriptionFaqAdapter adapter;
    public final ArrayList filteredFaqs;
    public final ArrayList allFaqs;
    public final StatusLayoutBinding binding;

    public FaqSearchWatcher(SubscriptionFaqAdapter adapter, StatusLayoutBinding statusLayoutBinding, ArrayList filteredFaqs, ArrayList allFaqs) {
        this.filteredFaqs = filteredFaqs;
        this.allFaqs = allFaqs;
        this.adapter = adapter;
        this.binding = statusLayoutBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        boolean isEmpty = TextUtils.isEmpty(trim);
        ArrayList all = this.allFaqs;
        SubscriptionFaqAdapter adapter = this.adapter;
        ArrayList filtered = this.filteredFaqs;
        if (isEmpty) {
            filtered.clear();
            filtered.addAll(all);
            adapter.notifyDataSetChanged();
        } else {
            filtered.clear();
            for (int i = 0; i < all.size(); i++) {
                if (((SubscriptionPaymentData.BundleFAQ) all.get(i)).getQuestion() != null && ((SubscriptionPaymentData.BundleFAQ) all.get(i)).getQuestion().toLowerCase().contains(trim.toLowerCase())) {
                    filtered.add((SubscriptionPaymentData.BundleFAQ) all.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
        StatusLayoutBinding binding = this.binding;
        // This branch also runs when the full list is empty, even with an empty query.
        if (filtered.size() == 0) {
            ((NonScrollExpandableListView) binding.listView).setVisibility(View.GONE);
            ((EditText) binding.searchInput).setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.llLayout.setVisibility(View.VISIBLE);
            ((EditText) binding.commentInput).setText("" + ((EditText) binding.searchInput).getText());
            ((EditText) binding.commentInput).requestFocus();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((EditText) binding.commentInput).requestPointerCapture();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
