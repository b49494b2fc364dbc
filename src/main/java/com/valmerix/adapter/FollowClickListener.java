/*
 * Click handler for a follow button that serves two adapters. One constructor binds a
 * PeopleAdapter row and its label; the other binds a FollowersAdapter row and its holder and
 * leaves the other set of fields null. onClick chooses the path by whether followersAdapter is
 * set. Both paths log a search-screen event when the context is a SearchResultActivity, then send
 * a follow/unfollow request for a verified user or show the verification dialog otherwise. On
 * success the row's label flips, and a non-numeric response appears in a warning dialog instead.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PhoneNumberPrompt;
import com.google.firebase.analytics.FirebaseAnalytics;
import retrofit2.Call;
import android.text.TextUtils;
import com.valmerix.ColorRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import java.util.regex.Pattern;

public final class FollowClickListener implements View.OnClickListener{
	/**
	 * Set only by the PeopleAdapter constructor, together with user and followView; null
	 * otherwise.
	 */
	public final PeopleAdapter adapter;
	public final UserProfile user;
	public final TextView followView;
	/**
	 * Set only by the FollowersAdapter constructor, together with profile and holder; when it is
	 * non-null, onClick takes the onFollowerClick path.
	 */
	public final FollowersAdapter followersAdapter;
	public final UserProfile profile;
	public final FollowersAdapter.FollowerViewHolder holder;

	public FollowClickListener(PeopleAdapter adapter, UserProfile user, TextView followView){
		this.adapter = adapter;
		this.user = user;
		this.followView = followView;
		this.followersAdapter = null;
		this.profile = null;
		this.holder = null;
	}

	/**
	 * Follow button for a row of FollowersAdapter. The request goes out only for a verified user, and
	 * anyone else gets the verification prompt.
	 */
	public FollowClickListener(FollowersAdapter followersAdapter, UserProfile userProfile, FollowersAdapter.FollowerViewHolder followerViewHolder) {
		this.adapter = null;
		this.user = null;
		this.followView = null;
		this.followersAdapter = followersAdapter;
		this.profile = userProfile;
		this.holder = followerViewHolder;
	}

	@Override
	public void onClick(View v) {
		if (followersAdapter != null) {
			onFollowerClick();
			return;
		}
		if (adapter.context instanceof SearchResultActivity) {
			FirebaseAnalytics.getInstance(adapter.context).logEvent("Search_Screen_Follow",null);
		}
		UserData userData = adapter.userCache.getUserData();
		// A null user record leads to the verification dialog, the same as an unverified one.
		if (userData != null && userData.isVerified()) {
			CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
			builder.put("YOUR_API_KEY", "apiKey");
			// The people path takes the token from getUserName, while the followers path takes it
			// from getToken.
			builder.add(adapter.userCache.getUserName(), "token");
			builder.add(user.getUserId(), "PeopleUserId");
			CommonParams commonParams = new CommonParams(builder);
			Call<String> call = RestClient.getApi().followUnFollow(commonParams.getParams());
			// adapter.context is cast to Activity here and below, so a PeopleAdapter built with a
			// non-Activity context throws ClassCastException on click. The resolver updates
			// followView once the call succeeds.
			FollowResponseResolver resolver = new FollowResponseResolver(this, (Activity)adapter.context, commonParams.toString());
			call.enqueue(resolver);
		} else {
			PhoneNumberPrompt.showVerificationDialog((Activity)adapter.context, "");
		}
	}

	private void onFollowerClick() {
		final FollowersAdapter followersAdapter2 = this.followersAdapter;
		if (followersAdapter2.context instanceof SearchResultActivity) {
			FirebaseAnalytics.getInstance(followersAdapter2.context).logEvent("Search_Screen_Follow", null);
		}
		UserData userInfo = followersAdapter2.userCacheManager.getUserData();
		if (userInfo != null && userInfo.isVerified()) {
			CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
			builder.put("YOUR_API_KEY", "apiKey");
			builder.add(followersAdapter2.userCacheManager.getToken(), "token");
			builder.add(this.profile.getUserId(), "PeopleUserId");
			final CommonParams commonParams = new CommonParams(builder);
			RestClient.getApiService().followUnFollow(commonParams.getMap()).enqueue(new ResponseResolver<String>(followersAdapter2.context, true, true, "FollowUnFollow", commonParams.toString()) {
				@Override
				public final void success(String str) {
					FollowersAdapter.FollowerViewHolder viewHolder = FollowClickListener.this.holder;
					// An empty response skips the numeric check and counts as success.
					if (!TextUtils.isEmpty(str)) {
						// a numeric response means success; anything else is a message to show
						if (!Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", str)) {
							new CommonDialog(followersAdapter2.context).show(followersAdapter2.context.getString(StringRes.warning), str, followersAdapter2.context.getString(StringRes.okay), false, new FollowWarningListener());
							return;
						}
					}
					// The label flips based on its current text. Follow or follow back becomes
					// following in almost black; any other text becomes follow back in red when
					// profile.isFollowing() is true, and follow in red otherwise.
					if (!viewHolder.followText.getText().toString().equalsIgnoreCase(followersAdapter2.context.getString(StringRes.follow)) && !viewHolder.followText.getText().toString().equalsIgnoreCase(followersAdapter2.context.getString(StringRes.follow_back))) {
						if (FollowClickListener.this.profile.isFollowing()) {
							viewHolder.followText.setTextColor(followersAdapter2.context.getResources().getColor(ColorRes.red));
							viewHolder.followText.setText(StringRes.follow_back);
							return;
						}
						viewHolder.followText.setTextColor(followersAdapter2.context.getResources().getColor(ColorRes.red));
						viewHolder.followText.setText(StringRes.follow);
						return;
					}
					viewHolder.followText.setTextColor(followersAdapter2.context.getResources().getColor(ColorRes.almost_black));
					viewHolder.followText.setText(StringRes.following);
				}

				@Override
				public final void onError(APIError aPIError) {
				}
			});
			return;
		}
		// The user record is missing or unverified, so the verification prompt is shown and no
		// request is sent.
		PhoneNumberPrompt.showVerificationDialog(followersAdapter2.context, "");
	}
}
