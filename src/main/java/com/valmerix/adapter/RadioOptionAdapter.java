/*
 * Shows a list of RadioOption titles as radio buttons. Callers set the public items and listener
 * fields directly. onCreateViewHolder requires the rbOption child and stores a ViewGroupBinding on
 * the holder. onBindViewHolder sets each button's title and makes it focusable, then gives the row
 * layout an ActionClickListener2 built from this adapter and the holder.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener2;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.ViewGroupBinding;
import com.valmerix.datamodels.RadioOption;

import java.util.ArrayList;

public final class RadioOptionAdapter extends RecyclerView.Adapter<RadioOptionAdapter.RadioOptionViewHolder> {
    public ArrayList<RadioOption> items;
    public ItemClickCallback listener;

    @Override
    public int getItemCount() {
        // items must be set before RecyclerView asks for the count. Unlike onBindViewHolder, this
        // method does not check it for null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position, so row 3 has id 3, and ids move with the rows
        // whenever items shift.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RadioOptionViewHolder holder, int position) {
        // A null or empty list leaves the holder exactly as it was inflated.
        if (items != null && items.size() != 0) {
            RadioOption radioOption = items.get(position);
            RadioOptionViewHolder optionHolder = holder;
            ((RadioButton) optionHolder.binding.label).setText(radioOption.getTitle());

            ((RadioButton) optionHolder.binding.label).setFocusableInTouchMode(true);
            ((RadioButton) optionHolder.binding.label).setFocusable(true);

            ((RelativeLayout) holder.binding.divider).setOnClickListener(new ActionClickListener2(9, this, optionHolder));
        }
    }

    @Override
    public RadioOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_radio_new, viewGroup, false);
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int missingId = IdRes.rbOption;
        RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rbOption);
        if (radioButton != null) {
            // The binding is assigned right after the holder is created and before it is returned,
            // so every holder this adapter binds carries one.
            RadioOptionViewHolder vHolder = new RadioOptionViewHolder(relativeLayout);
            ViewGroupBinding binding = new ViewGroupBinding(relativeLayout, relativeLayout, radioButton, 1);
            vHolder.binding = binding;
            return vHolder;
        }
        // getResourceName turns the missing rbOption id into a readable name for the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class RadioOptionViewHolder extends RecyclerView.ViewHolder {
        public ViewGroupBinding binding;

        public RadioOptionViewHolder(View view) {
            super(view);
        }
    }
}
