/*
 * Click handler that logs a profile-click event labelled by the owning FollowersAdapter's mode,
 * then starts NewCompProfileActivity with the row user's id stored under "user_id".
 */
package com.valmerix.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.datamodels.UserProfile;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.util.CommonUtil;

/**
 * Click handler for a FollowersAdapter row. It opens the profile of the row's user.
 */
public final class ProfileClickListener implements View.OnClickListener {
	public final FollowersAdapter owner;
	public final UserProfile user;

	public ProfileClickListener(FollowersAdapter owner, UserProfile user){
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		// Mode 1 is logged as the followers screen and mode 2 as the following screen. Any other
		// mode skips logging but still opens the profile.
		if (owner.mode == 1) {
			CommonUtil.Companion.logProfileClick(owner.context, "Followers Screen");
		}
		else if (owner.mode == 2) {
			CommonUtil.Companion.logProfileClick(owner.context, "Following Screen");
		}
		Bundle bundle = new Bundle();
		bundle.putString("user_id", user.getUserId());
		Intent newIntent = new Intent(owner.context, NewCompProfileActivity.class);
		// When REORDER_TASKS is granted, an existing profile activity is moved to the front
		// instead of a new one being started.
		if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(owner.context,
				Manifest.permission.REORDER_TASKS)) {
			newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		newIntent.putExtras(bundle);
		owner.context.startActivity(newIntent);
	}
}
