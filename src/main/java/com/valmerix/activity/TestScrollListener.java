package com.valmerix.activity;

import androidx.recyclerview.widget.RecyclerView;

/** Disables touch on the chart while the list is scrolled. */
public final class TestScrollListener extends RecyclerView.OnScrollListener
{
	public final TestActivity.TestSectionBinder owner;

	public TestScrollListener(TestActivity.TestSectionBinder owner)
	{
		this.owner = owner;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		// Any scroll event, even with dy 0, disables chart touch; this listener never turns it
		// back on.
		owner.testActivity.binding.chart.setTouchEnabled(false);
	}
}
