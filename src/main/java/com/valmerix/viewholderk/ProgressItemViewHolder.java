/*
 * Row holder built from a ProgressItemBinding. The binding's root RelativeLayout becomes the item
 * view, and the binding is kept for reaching the child views.
 */
package com.valmerix.viewholderk;

import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.ProgressItemBinding;

public final class ProgressItemViewHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    public final ProgressItemBinding binding;

    public ProgressItemViewHolder(ProgressItemBinding progressItemBinding) {
        super((RelativeLayout) progressItemBinding.rootView);
        this.binding = progressItemBinding;
    }
}
