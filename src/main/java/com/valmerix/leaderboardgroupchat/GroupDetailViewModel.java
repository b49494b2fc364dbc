/*
 * Holds one LiveData per group-detail request result for the group screen to observe, and starts
 * the remove-member request itself. The three alias fields share their objects with profile,
 * classResult and actionResult, so a value set under either name reaches the same observers.
 * Resolvers such as RemoveUserResolver write the server's reply into these fields when a request
 * succeeds.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.ClassMemberData;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

public class GroupDetailViewModel extends AndroidViewModel {
    /**
     * Recreated from the passed activity on every removeUsersFromClass call.
     */
    public UserCacheManager userCache;

    public final MutableLiveData<ClassMemberData> profile = new MutableLiveData<>();
    public final MutableLiveData<FeedbackResponse> classResult = new MutableLiveData<>();
    public final MutableLiveData<FeedbackResponse> removeUserResult = new MutableLiveData<>();
    public final MutableLiveData<FeedbackResponse> actionResult = new MutableLiveData<>();
    public final MutableLiveData<FeedbackResponse> deleteClassResult = new MutableLiveData<>();

    public final MutableLiveData<FeedbackResponse> unblockUserResult = new MutableLiveData<>();
    public final MutableLiveData<FeedbackResponse> updateNameResult = new MutableLiveData<>();
    /** The names the group screen observes: its members (profile), an added admin (classResult), leaving (actionResult). */
    public final MutableLiveData<ClassMemberData> groupUsersResult = profile;
    public final MutableLiveData<FeedbackResponse> addAdminResult = classResult;
    public final MutableLiveData<FeedbackResponse> leaveGroupResult = actionResult;


    public GroupDetailViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    /**
     * Builds the request from the API key, the cached user token, the class, the user and the
     * member type, enqueues it, and returns removeUserResult at once; the value arrives later
     * through RemoveUserResolver. Every call returns the same LiveData, so observers added by
     * earlier calls also see later results.
     */
    public final MutableLiveData removeUsersFromClass(int classId, GroupDetailActivity context, String classUserType , long userId){
        userCache = new UserCacheManager(context);
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(userCache.getUserName(), "token");
        builder.add(classId, "classId");
        builder.add(userId, "userId");
        builder.add(classUserType, "classUserType");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService().removeUsersFromClassGroup(commonParams.getMap()).enqueue(
                new RemoveUserResolver(GroupDetailViewModel.this, context, commonParams.toString())
        );
        return removeUserResult;
    }

}
