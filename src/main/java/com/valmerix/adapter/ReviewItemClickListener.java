package com.valmerix.adapter;

import android.view.View;

public final class ReviewItemClickListener implements View.OnClickListener {
   public final TopClassesAdapter adapter;
   public final TopClassesAdapter.TopClassViewHolder holder;

   // The top-classes list's row click (TopClassesAdapter is the list it was written for)
   public ReviewItemClickListener(TopClassesAdapter adapter, TopClassesAdapter.TopClassViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // holder.getAdapterPosition() is read when the click happens, not stored when the listener is created.
      this.adapter.callback.onItemClick(this.holder.getAdapterPosition(), view);
   }
}
