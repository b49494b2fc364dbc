/*
 * Removes a follower through the API when the cached user is verified, and otherwise shows the
 * phone verification dialog. The request carries the user's token and the profile's user id. On
 * success, the row at the holder's current position is removed from the adapter's followers list
 * and the adapter is notified. onError leaves the list unchanged.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PhoneNumberPrompt;

public final class RemoveFollowerClickListener implements View.OnClickListener {
	public final FollowersAdapter adapter;
	public final UserProfile profile;
	public final FollowersAdapter.FollowerViewHolder holder;

	public RemoveFollowerClickListener(FollowersAdapter peopleAdapter2, UserProfile userProfile, FollowersAdapter.FollowerViewHolder peopleViewHolder) {
		this.adapter = peopleAdapter2;
		this.profile = userProfile;
		this.holder = peopleViewHolder;
	}

	@Override
	public final void onClick(View view) {
		FollowersAdapter peopleAdapter2 = this.adapter;
		// A null result means no cached user, which leads to the verification dialog just as an
		// unverified user does.
		UserData userInfo = peopleAdapter2.userCacheManager.getUserData();
		if (userInfo != null && userInfo.isVerified()) {
			CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
			builder.put("YOUR_API_KEY", "apiKey");
			builder.add(peopleAdapter2.userCacheManager.getToken(), "token");
			builder.add(profile.getUserId(), "RemoveUserId");
			final CommonParams commonParams = new CommonParams(builder);
			// enqueue runs the call asynchronously; success runs later, when the row may have
			// moved, so the position is read there and not at click time.
			RestClient.getApiService().RemoveMyFollower(commonParams.getMap()).enqueue(new ResponseResolver<String>(peopleAdapter2.context, true, true, "RemoveMyFollower", commonParams.toString()) {
				@Override
				public final void success(String str) {
					// The response body is not inspected, and nothing is removed when holder.getAdapterPosition()
					// returns -1. people is shortened before its size is read, so i receives the
					// count after removal, e.g. 9 when there were 10.
					final int position = RemoveFollowerClickListener.this.holder.getAdapterPosition();
					if (position != -1) {
						// notifyItemRemoved runs first to animate the removal, then
						// notifyItemRangeChanged rebinds the rows after it, whose positions have
						// shifted down by one.
						RemoveFollowerClickListener.this.adapter.followers.remove(position);
						RemoveFollowerClickListener.this.adapter.notifyItemRemoved(position);
						RemoveFollowerClickListener.this.adapter.notifyItemRangeChanged(position, RemoveFollowerClickListener.this.adapter.followers.size());
					}
				}

				@Override
				public final void onError(APIError aPIError) {
				}
			});
			// Returning here keeps the verification dialog from being shown once a request has
			// been sent.
			return;
		}
		PhoneNumberPrompt.showVerificationDialog(peopleAdapter2.context, "");
	}
}
