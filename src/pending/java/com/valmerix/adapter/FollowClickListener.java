package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.ColorRes;
import com.valmerix.StringRes;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.UserProfile;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.PhoneNumberPrompt;
import java.util.regex.Pattern;
import retrofit2.Call;

/**
 * Click handler for a people row's follow button (PeopleAdapter, or PeopleAdapter2 through the
 * second constructor, which sends the request only for a verified user). Each click sends one follow/unfollow request for
 * that row's user.
 */
public final class FollowClickListener implements View.OnClickListener{
	public final PeopleAdapter adapter;
	public final UserProfile user;
	public final TextView followView;
	public final PeopleAdapter2 adapter2;
	public final UserProfile profile;
	public final PeopleAdapter2.PeopleViewHolder holder;

	public FollowClickListener(PeopleAdapter adapter, UserProfile user, TextView followView){
		this.adapter = adapter;
		this.user = user;
		this.followView = followView;
		this.adapter2 = null;
		this.profile = null;
		this.holder = null;
	}

	public FollowClickListener(PeopleAdapter2 peopleAdapter2, UserProfile userProfile, PeopleAdapter2.PeopleViewHolder peopleViewHolder) {
		this.adapter2 = peopleAdapter2;
		this.profile = userProfile;
		this.holder = peopleViewHolder;
		this.adapter = null;
		this.user = null;
		this.followView = null;
	}

	@Override
	public void onClick(View v) {
		if (adapter2 != null) {
			final PeopleAdapter2 peopleAdapter2 = this.adapter2;
			// The analytics event is logged only when the list sits in SearchResultActivity.
			if (peopleAdapter2.activity instanceof SearchResultActivity) {
				FirebaseAnalytics.getInstance(peopleAdapter2.activity).logEvent("Search_Screen_Follow", null);
			}
			UserData userInfo = peopleAdapter2.userManager.getUserData();
			if (userInfo != null && userInfo.isVerified()) {
				CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
				builder.put("YOUR_API_KEY", "apiKey");
				builder.add(peopleAdapter2.userManager.getToken(), "token");
				builder.add(this.profile.getUserId(), "PeopleUserId");
				final CommonParams commonParams = new CommonParams(builder);
				RestClient.getApiService().followUnFollow(commonParams.getMap()).enqueue(new ResponseResolver<String>(peopleAdapter2.activity, true, true, "FollowUnFollow", commonParams.toString()) {
					@Override
					public final void success(String str) {
						PeopleAdapter2.PeopleViewHolder viewHolder = FollowClickListener.this.holder;
						// An empty body skips the check and toggles the label. The pattern accepts any
						// string Double.valueOf would parse, including NaN, Infinity, hex forms and
						// surrounding whitespace. Any other body is shown as a warning and leaves the
						// label as is.
						if (!TextUtils.isEmpty(str)) {
							// a numeric response means success; anything else is a message to show
							if (!Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*", str)) {
								new CommonDialog(peopleAdapter2.activity).show(peopleAdapter2.activity.getString(StringRes.warning), str, peopleAdapter2.activity.getString(StringRes.okay), false, new FollowWarningListener());
								return;
							}
						}
						// The new label comes from the label currently shown, not from the response.
						// Follow or Follow back becomes Following. Anything else becomes Follow back
						// if profile.isFollowing() is true, else Follow, both in red. The comparison
						// ignores case.
						if (!viewHolder.tvFollow.getText().toString().equalsIgnoreCase(peopleAdapter2.activity.getString(StringRes.follow)) && !viewHolder.tvFollow.getText().toString().equalsIgnoreCase(peopleAdapter2.activity.getString(StringRes.follow_back))) {
							if (FollowClickListener.this.profile.isFollowing()) {
								viewHolder.tvFollow.setTextColor(peopleAdapter2.activity.getResources().getColor(ColorRes.red));
								viewHolder.tvFollow.setText(StringRes.follow_back);
								return;
							}
							viewHolder.tvFollow.setTextColor(peopleAdapter2.activity.getResources().getColor(ColorRes.red));
							viewHolder.tvFollow.setText(StringRes.follow);
							return;
						}
						viewHolder.tvFollow.setTextColor(peopleAdapter2.activity.getResources().getColor(ColorRes.almost_black));
						viewHolder.tvFollow.setText(StringRes.following);
					}

					@Override
					public final void onError(APIError aPIError) {
					}
				});
				return;
			}
			PhoneNumberPrompt.showVerificationDialog(peopleAdapter2.activity, "");
			return;
		}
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
