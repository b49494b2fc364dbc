package com.valmerix.activity;

import android.view.View;

/** Click listener that does nothing. */
public final class EmptyClickListener implements View.OnClickListener
{
	/**
	 * Setting it with setOnClickListener makes the view clickable, so the view consumes taps.
	 */
	@Override
	public void onClick(View v)
	{
	}
}
