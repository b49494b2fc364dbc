/*
 * Runnable that copies two values from an UnattemptedTestAdapter into an
 * UnattemptedChaptersAdapter and shows or hides a row's "more" view. It touches views, so it has
 * to run on the UI thread.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

public final class ChapterCountUpdater implements Runnable{
	public final UnattemptedChaptersAdapter owner;

	public final UnattemptedTestAdapter source;
	public final UnattemptedChaptersAdapter.ChapterViewHolder holder;

	public ChapterCountUpdater(UnattemptedChaptersAdapter owner, UnattemptedTestAdapter source, UnattemptedChaptersAdapter.ChapterViewHolder holder){
		this.owner = owner;
		this.source = source;
		this.holder = holder;
	}

	@Override
	public void run() {
		owner.categoryName = source.testId;
		owner.isExpanded = source.isPurchased;
		// The test is strictly greater than 10, so 11 questions show the view and exactly 10 hide
		// it.
		if (source.totalQuestions> 10) {
			((TextView) holder.binding.moreView).setVisibility(View.VISIBLE);
		} else {
			((TextView) holder.binding.moreView).setVisibility(View.GONE);
		}
	}
}
