/*
 * Response callback for the PeopleAdapter follow path. It reaches the adapter's context and the
 * row label through the FollowClickListener that created it. An empty or numeric response flips
 * the label; any other text is shown in a warning dialog and the label stays as it was.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.regex.Pattern;

public final class FollowResponseResolver extends ResponseResolver<String> {
	public final FollowClickListener clickListener;

	public FollowResponseResolver(FollowClickListener clickListener, Activity mContext, String msg){
		super(mContext, true, true, "FollowUnFollow", msg);
		this.clickListener = clickListener;
	}

	@Override
	public void success(String result) {
		// A non-numeric response is shown as a warning
		if (!TextUtils.isEmpty(result) && !Pattern.matches("[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
				result)) {
			// The adapter's context has to be an Activity for this cast to succeed.
			CommonDialog commonDialog = new CommonDialog((Activity) clickListener.adapter.context);
			commonDialog.show(clickListener.adapter.context.getString(R.string.warning), result, clickListener.adapter.context.getString(R.string.okay), false, new FollowWarningListener());
		} else {
			// Label flip: follow or follow back becomes following, and any other text becomes
			// follow back when user.isFollowing() is true and follow otherwise. Unlike the
			// followers path, the text colour is not changed.
			if (clickListener.followView.getText().toString().equalsIgnoreCase(clickListener.adapter.context.getString(R.string.follow))
					|| clickListener.followView.getText().toString().equalsIgnoreCase(clickListener.adapter.context.getString(R.string.follow_back))) {
				clickListener.followView.setText(R.string.following);
			} else {
				if (clickListener.user.isFollowing()) {
					clickListener.followView.setText(R.string.follow_back);
				} else {
					clickListener.followView.setText(R.string.follow);
				}
			}
		}
	}

	@Override
	public void onError(APIError error) {

	}
}
