package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.View;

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
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

/**
 * Follow button for a row of PeopleAdapter2. The request goes out only for a verified user, and
 * anyone else gets the verification prompt.
 */
public final class FollowClickListener implements View.OnClickListener {
	public final PeopleAdapter2 adapter;
	public final UserProfile profile;
	public final PeopleAdapter2.PeopleViewHolder holder;

	public FollowClickListener(PeopleAdapter2 peopleAdapter2, UserProfile userProfile, PeopleAdapter2.PeopleViewHolder peopleViewHolder) {
		this.adapter = peopleAdapter2;
		this.profile = userProfile;
		this.holder = peopleViewHolder;
	}

	@Override
	public final void onClick(View view) {
		final PeopleAdapter2 peopleAdapter2 = this.adapter;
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
	}
}
