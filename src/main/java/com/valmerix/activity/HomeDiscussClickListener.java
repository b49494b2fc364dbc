/*
 * Opens DiscussActivity on click. The held home activity serves both as the launching context and
 * as the intent's package context.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class HomeDiscussClickListener implements View.OnClickListener
{
	public final HomeActivity_Depriicated activity;
	public HomeDiscussClickListener(HomeActivity_Depriicated activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Context context = activity;
		context.startActivity(new Intent(context, DiscussActivity.class));
	}
}
