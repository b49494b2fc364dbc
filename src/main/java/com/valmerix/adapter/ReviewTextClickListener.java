/*
 * Forwards a click to the holder's title view through performClick, so whatever click listener the
 * title has runs as if the title itself were tapped.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ReviewTextClickListener implements View.OnClickListener {
   public final TitleAdapter.TitleViewHolder holder;

   public ReviewTextClickListener(TitleAdapter.TitleViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.holder.binding.title.performClick();
   }
}
