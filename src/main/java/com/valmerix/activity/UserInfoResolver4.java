/*
 * Stores freshly fetched user data for either RecommendedTestActivity or UnAttemptedTestActivity;
 * each constructor sets exactly one of the two screen fields and leaves the other null. Before
 * saving, it clears plan and purchases for unsubscribed users, unless skipCheck is set without
 * forceRefresh. It also appends the screen's course id to the user's course list.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserInfoResolver4 extends ResponseResolver<UserData> {
    public final RecommendedTestActivity activity;
    /** Set instead of activity by UnAttemptedTestActivity.fetchUserInfo: the same refresh for that screen. */
    public final UnAttemptedTestActivity testActivity;
    public final boolean forceRefresh;
    public final boolean skipCheck;

    public UserInfoResolver4(RecommendedTestActivity activity, RecommendedTestActivity activity1, String endpoint, boolean forceRefresh, boolean skipCheck) {
        super(activity1, "GetUserInfo", endpoint);
        this.activity = activity;
        this.testActivity = null;
        this.forceRefresh = forceRefresh;
        this.skipCheck = skipCheck;
    }

    public UserInfoResolver4(UnAttemptedTestActivity activity, UnAttemptedTestActivity activity1, String endpoint, boolean forceRefresh, boolean skipCheck) {
        super(activity1, "GetUserInfo", endpoint);
        this.activity = null;
        this.testActivity = activity;
        this.forceRefresh = forceRefresh;
        this.skipCheck = skipCheck;
    }

    @Override
    public final void onError(final APIError error) {

    }

    @Override
    public void success(UserData data) {
        UserData userData = data;
        // Reads the course id from whichever screen this instance was built for.
        String courseId = activity != null ? activity.courseId : testActivity.courseId;
        if (userData != null) {
            // The reset is skipped only when skipCheck is true and forceRefresh is false; for
            // example, forceRefresh=true with skipCheck=true still resets an unsubscribed user.
            if (forceRefresh || !skipCheck) {
                if (!userData.isSubscribed()) {
                    userData.resetPlan();
                    userData.resetPurchases();
                }
            }
            if (!TextUtils.isEmpty(courseId)) {
                // courseId has to parse as a long; a non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                CourseItem item = new CourseItem(Long.valueOf(courseId));
                // Without a course list the new item is dropped, but the user is still saved
                // below.
                if (userData.getCourseList() != null) {
                    userData.getCourseList().add(item);
                }
            }
            (activity != null ? activity.userCacheManager : testActivity.userCacheManager).saveUser(userData);
        }
    }
}
