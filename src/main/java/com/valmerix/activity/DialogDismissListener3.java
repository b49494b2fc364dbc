/*
 * Click handler that dismisses the dialog it was built with. Mode 0 and every other mode value all
 * end in dismiss(), so any click closes the dialog.
 */
package com.valmerix.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener3 implements View.OnClickListener
{
	public final int mode;
	public final Dialog dialog;
	public DialogDismissListener3(Dialog dialog, int mode)
	{
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		Dialog dialog = this.dialog;
		switch (mode) {
			case 0 -> {
				int valDef = RecommendedTestActivity.DEFAULT_TAB_INDEX;
				dialog.dismiss();
                return;
			}
			default -> dialog.dismiss();
		}
	}
}
