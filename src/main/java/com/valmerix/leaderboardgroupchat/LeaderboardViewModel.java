/*
 * Holds the state shared by the leaderboard fragment and its resolvers: one LiveData for the class
 * test list, one for common tests, and the cache manager used for the request token.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.CommonTest;
import com.valmerix.datamodels.RadioOption;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class LeaderboardViewModel extends AndroidViewModel {
  public final MutableLiveData<ArrayList<RadioOption>> testListLiveData = new MutableLiveData<>();
  /**
   * Replaced by the fragment before each request, which reads the token from it.
   */
  public UserCacheManager cacheManager;
  public final MutableLiveData<ArrayList<CommonTest>> commonTestLiveData = new MutableLiveData<>();


  public LeaderboardViewModel(@NonNull Application application) {
    super(application);
  }
}
