package com.valmerix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.ImageTextBinding;

/**
 * A list of titles whose rows ReviewTextClickListener reaches. Nothing in the tree builds the list, so only
 * the row holder its listener names stands here: a title row (an icon and its title text).
 */
public final class TitleAdapter {
    private TitleAdapter() {
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;

        public TitleViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
