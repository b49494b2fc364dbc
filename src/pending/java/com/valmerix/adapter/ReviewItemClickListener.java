package com.valmerix.adapter;

import android.view.View;

public final class ReviewItemClickListener implements View.OnClickListener {
   public final ReviewListAdapter adapter;
   public final ReviewListAdapter.ReviewViewHolder holder;

   public ReviewItemClickListener(ReviewListAdapter adapter, ReviewListAdapter.ReviewViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // holder.getAdapterPosition() is read when the click happens, not stored when the listener is created.
      this.adapter.callback.onItemClick(this.holder.getAdapterPosition(), view);
   }
}
