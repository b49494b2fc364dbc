/*
 * Checks the network on a saved-doubt row tap; without it, shows the no-internet dialog.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.util.CommonUtil;

public final class SavedDocLoginClickListener implements View.OnClickListener {
	public final SaveDoubtAdapter owner;
	public final SaveDoubtAdapter.DoubtViewHolder holder;

	public SavedDocLoginClickListener(SaveDoubtAdapter paramSaveDoubtAdapter, SaveDoubtAdapter.DoubtViewHolder paramDoubtViewHolder) {
		owner = paramSaveDoubtAdapter;
		holder = paramDoubtViewHolder;
	}

	@Override
	public final void onClick(View paramView) {
		SavedDocVideoActivity activity = owner.activity;
		if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
			com.valmerix.util.CommonUtil.showNoInternetDialog(owner.activity);
		} else {
			// performClick runs whatever listener is set on actionView, so the result depends
			// entirely on that listener.
			holder.binding.actionView.performClick();
		}
	}
}
