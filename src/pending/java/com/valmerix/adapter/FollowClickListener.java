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

/**
 * Click handler for a people row's follow button. Each click sends one follow/unfollow request for
 * that row's user.
 */
public final class FollowClickListener implements View.OnClickListener{
	public final PeopleAdapter adapter;
	public final UserProfile user;
	public final TextView followView;

	public FollowClickListener(PeopleAdapter adapter, UserProfile user, TextView followView){
		this.adapter = adapter;
		this.user = user;
		this.followView = followView;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context instanceof SearchResultActivity) {
			FirebaseAnalytics.getInstance(adapter.context).logEvent("Search_Screen_Follow",null);
		}
		UserData userData = adapter.userCache.getUserData();
		// Only a cached, verified user sends the request. Otherwise the phone number prompt is
		// shown.
		if (userData != null && userData.isVerified()) {
			CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
			builder.put("YOUR_API_KEY", "apiKey");
			builder.add(adapter.userCache.getUserName(), "token");
			builder.add(user.getUserId(), "PeopleUserId");
			CommonParams commonParams = new CommonParams(builder);
			Call<String> call = RestClient.getApi().followUnFollow(commonParams.getParams());
			// The adapter's context is cast to Activity here and in the prompt below, so the
			// adapter must be hosted by an Activity.
			FollowResponseResolver resolver = new FollowResponseResolver(this, (Activity)adapter.context, commonParams.toString());
			call.enqueue(resolver);
		} else {
			PhoneNumberPrompt.showVerificationDialog((Activity)adapter.context, "");
		}
	}
}
