/*
 * Holds the test-details LiveData across configuration changes. TestDetailsResolver sets it and
 * TestDetailsObserver reads it, and TestDetailTableActivity sets cacheManager before sending the
 * request.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.util.UserCacheManager;

public class TestDetailsViewModel extends AndroidViewModel {
    /**
     * The field is final, so the resolver and the observer always share this one LiveData.
     */
    public final MutableLiveData<ClassTestDetails> testDetails = new MutableLiveData<>();
    public UserCacheManager cacheManager;

    public TestDetailsViewModel(Application application) {
        super(application);
    }

}
