package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserInfoResolver extends ResponseResolver<UserData>
{
    public final SubscriptionPaymentActivity_Depricated activity;
    public final boolean forceRefresh;
    public final boolean requireLogin;

    public UserInfoResolver(SubscriptionPaymentActivity_Depricated paymentActivity, SubscriptionPaymentActivity_Depricated context, String tag, boolean refresh, boolean requireLoggedIn) {
        super(context, "GetUserInfo", tag);
        this.activity = paymentActivity;
        this.forceRefresh = refresh;
        this.requireLogin = requireLoggedIn;
    }

    @Override
    public void success(UserData resp)
    {
        // A null response changes nothing.
        if (resp != null)
        {
            // An inactive user's state and data are reset when a refresh is forced or login is not
            // required.
            if (this.forceRefresh || !this.requireLogin) {
                if (!resp.isActive()) {
                    resp.resetState();
                    resp.resetData();
                }
            }

            SubscriptionPaymentActivity_Depricated activity = this.activity;
            if (!TextUtils.isEmpty(activity.courseId)) {
                // courseId must be numeric, or Long.valueOf throws NumberFormatException. The
                // course is added only if the course list exists.
                CourseItem courseItem = new CourseItem(Long.valueOf(activity.courseId));
                if (resp.getCourses() != null)
                    resp.getCourses().add(courseItem);
            }
            activity.analytics.edit().remove("banner_list_api_hit").apply();
            activity.presenter.i(resp);
        }
    }

    @Override
    public final void onError(APIError error) {}
}
