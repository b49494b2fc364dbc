/*
 * Click handler that reads HeaderSingleViewActivity.UNSET_INDEX and changes no view or field
 * state.
 */
package com.valmerix.activity;

import android.view.View;

public final class HeaderSingleViewClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		int index = HeaderSingleViewActivity.UNSET_INDEX;
	}
}
