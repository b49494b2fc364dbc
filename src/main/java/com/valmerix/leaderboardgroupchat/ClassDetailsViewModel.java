/*
 * Shared state for the leaderboard group screen. ClassDetailsResolver fills the classDetails
 * LiveData and ClassDetailsObserver reads it.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.ClassDetails;
import com.valmerix.util.UserCacheManager;

public class ClassDetailsViewModel extends ViewModel {
    /**
     * The field is final, so the resolver and every observer use the same LiveData for the view
     * model's whole life.
     */
    public final MutableLiveData<ClassDetails> classDetails = new MutableLiveData<>();
    public UserCacheManager cacheManager;

    public ClassDetailsViewModel(SavedStateHandle handle) {
    }
}
