package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;

/** Expands or collapses a section's list and flips its arrow icon. */
public final class TestSectionToggleListener implements View.OnClickListener
{
	public final TestActivity.TestSectionBinder.SectionViews holder;

	public TestSectionToggleListener(TestActivity.TestSectionBinder.SectionViews holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// Visibility is the only state. VISIBLE collapses to GONE; GONE or INVISIBLE expands.
		if (((RecyclerView) holder.binding.rvSection).getVisibility() == View.VISIBLE)
		{
			((RecyclerView) holder.binding.rvSection).setVisibility(View.GONE);
			// A down arrow marks collapsed and an up arrow marks expanded.
			holder.binding.ivArrow.setImageResource(DrawableIds.ic_arrow_dir_down);
		}
		else
		{
			((RecyclerView) holder.binding.rvSection).setVisibility(View.VISIBLE);
			holder.binding.ivArrow.setImageResource(DrawableIds.ic_arrow_dir_up);
		}
	}
}
