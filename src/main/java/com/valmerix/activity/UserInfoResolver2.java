/*
 * Handles the user-info response for the home screen. For a non-null user, if the home activity
 * recorded a failed course id, a course item with that id is appended to the user's course list
 * when that list exists. The user is then saved through the activity's user cache manager. A null
 * response or an error saves nothing.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public class UserInfoResolver2 extends ResponseResolver<UserData> {
    public final HomeActivity_Depriicated homeActivity;
    public final boolean forceRefresh;
    public final boolean skipIfCached;

    public UserInfoResolver2(HomeActivity_Depriicated activity, HomeActivity_Depriicated context, String tag, boolean isForce, boolean skipCache) {
        super(context, "GetUserInfo", tag);
        homeActivity = activity;
        forceRefresh = isForce;
        skipIfCached = skipCache;
    }

    @Override
    public void success(UserData userData) {
        if (userData != null) {
            if (forceRefresh || !skipIfCached) {
                if (!userData.isVerified()) {
                    userData.getName();
                    userData.getEmail();
                }
            }

            if (!TextUtils.isEmpty(homeActivity.failedCourseId)) {
                // Long.valueOf throws NumberFormatException if failedCourseId is not a decimal
                // number.
                CourseItem course = new CourseItem(Long.valueOf(homeActivity.failedCourseId));
                if (userData.getCourseList() != null) {
                    userData.getCourseList().add(course);
                }
            }
            homeActivity.userCacheManager.saveUser(userData);

        }
    }

    @Override
    public void onError(APIError aPIError) {
    }
}
