/*
 * Holds the invitation link that InviteLinkResolver sets when the request succeeds, as LiveData
 * the invite screen can observe.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.ApiResponse2;
import com.valmerix.util.UserCacheManager;

public class InviteLinkViewModel extends AndroidViewModel{

    public UserCacheManager userCacheManager;

    /**
     * Empty until the first successful reply.
     */
    public final MutableLiveData<ApiResponse2> invitationLink = new MutableLiveData<>();

    public InviteLinkViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

}
