/*
 * Click handler for a home bottom-sheet item. It starts FAQActivity from the held home activity,
 * then dismisses the bottom sheet it was built with.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class HomeFaqDialogClickListener implements View.OnClickListener
{
	public final HomeActivity_Depriicated activity;
	public final BottomSheetDialog bottomSheet;
	public HomeFaqDialogClickListener(HomeActivity_Depriicated activity, BottomSheetDialog bottomSheet)
	{
		this.activity = activity;
		this.bottomSheet = bottomSheet;
	}

	@Override
	public void onClick(View onclick)
	{
		Context activity = this.activity;
		activity.startActivity(new Intent(activity, FAQActivity.class));
		// Dismissal comes after startActivity, so the FAQ screen is requested before the sheet
		// closes.
		bottomSheet.dismiss();
	}
}
