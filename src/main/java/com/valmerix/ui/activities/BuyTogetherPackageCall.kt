package com.valmerix.ui.activities

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewmodels.UserViewModel
import kotlinx.coroutines.launch

class BuyTogetherPackageCall(private val activity: MyPurchasesActivityK){


    fun apiCallForBuyTogetherPackageNew() {
        val params = CommonParams.Builder()
        // Builder.add takes the value first and the key second.
        params.add("YOUR_API_KEY", "apiKey")
        params.add(activity.userCacheManager?.getUserName(), "token")
        params.add(activity.catId, "catId")
        val commonParams = CommonParams(params)
        // Logs the parameter map, without the credentials, as text before the request, so every call is recorded.
        activity.firebaseAnalytics.logEvent(
            "MyPurchaseActivityK",
            Bundle().apply { putString("apiName","apiCallForBuyTogetherPackageNew") }
                .also {
                    it.putString("params", commonParams.map.filterKeys { key -> key != "apiKey" && key != "token" }.toString())
                }
        )
        activity.viewModel.getBuyTogetherPackageNew(commonParams.map)
    }


}

// Posts BundlesBoughtTogether and hands the raw response to userDetails, which the purchases screen observes
private fun UserViewModel.getBuyTogetherPackageNew(map: HashMap<String, String>) {
    viewModelScope.launch { userDetails.value = mainRepository.getBundlesBoughtTogether(map) }
}
