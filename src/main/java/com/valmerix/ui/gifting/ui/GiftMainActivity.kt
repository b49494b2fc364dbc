package com.valmerix.ui.gifting.ui

import android.content.SharedPreferences
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.valmerix.AppComponent
import com.valmerix.BaseApplication
import com.valmerix.remote.repository.MainRepository
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.GiftViewModel

/**
 * The gifting flow's main screen as androidx.navigation.internal.ApiResponseHandler (tag 5) reads it: the bundle the
 * subscription answer names, the user's cache and preferences, and the gift view model that loads
 * the gift plans. Nothing in the tree starts it yet.
 */
class GiftMainActivity : AppCompatActivity() {
    var bundleId: String? = null
    val userCacheManager: UserCacheManager by lazy { UserCacheManager(this) }
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    // Not a Hilt activity: the view model gets its repository from the application's component.
    val giftViewModel by viewModels<GiftViewModel> {
        viewModelFactory {
            initializer { GiftViewModel(MainRepository(((application as BaseApplication).generatedComponent() as AppComponent).apiServiceProvider.get())) }
        }
    }
}
