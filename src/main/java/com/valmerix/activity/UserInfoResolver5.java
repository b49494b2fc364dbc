/*
 * API response handler for user info on the subscription screen. It adds the screen's course id to
 * the user's course list, clears the saved banner_list_api_hit preference, and publishes the user
 * to userLiveData for observers. Errors are ignored.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserInfoResolver5 extends ResponseResolver<UserData> {
    public final SubscriptionPaymentBaseClass paymentActivity;
    public final boolean firstRun;
    public final boolean retry;

    public UserInfoResolver5(SubscriptionPaymentBaseClass paymentActivity, SubscriptionPaymentBaseClass activity, String hash, boolean firstRun, boolean retry) {
        super(activity, "GetUserInfo", hash);
        this.paymentActivity = paymentActivity;
        this.firstRun = firstRun;
        this.retry = retry;
    }

    @Override
    public void success(UserData userData) {
        if (userData == null) return;
        if (firstRun || !retry) {
            if (!userData.isSubscribed()) {
                userData.getSubscriptionPlan();
                userData.getSubscriptionValidity();
            }
        }
        SubscriptionPaymentBaseClass paymentActivity = this.paymentActivity;
        String str = paymentActivity.courseId;
        // An empty or null course id adds nothing. A non-numeric id makes Long.valueOf throw
        // NumberFormatException before the preference and LiveData updates run.
        if (!TextUtils.isEmpty(str)) {
            CourseItem courseItem = new CourseItem(Long.valueOf(str));
            // A null course list is left as it is, so the course is not added.
            if (userData.getCourses() != null) {
                userData.getCourses().add(courseItem);
            }
        }

        paymentActivity.prefs.edit().remove("banner_list_api_hit").apply();
        paymentActivity.userLiveData.setValue(userData);
    }

    @Override
    public void onError(APIError error) {

    }
}
