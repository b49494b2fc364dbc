/*
 * Stamps when the banner request was sent, builds its parameters from the cached user name and
 * fixed values, and hands them to the view model to load the learn-tab banner list.
 */
package com.valmerix.fragment

import com.valmerix.retrofit2.CommonParams

class BannerAdsListCoroutine(
    private val fragment: LearnFragmentNew
) {

    fun run() {

        // The time is saved before the request goes out, so it marks the attempt even if loading
        // later fails.
        fragment.viewModel.defaultPreferences.edit().putLong("banner_list_api_hit", System.currentTimeMillis()).apply()
        val parms =
            CommonParams.Builder().add(fragment.viewModel.userCacheManager!!.getUserName(), "token")
                .add("1", "getexadate")
                .add("YOUR_API_KEY", "apiKey").build()
        fragment.viewModel.showLearnTabBannerAdsList(fragment.requireActivity().contentResolver, parms.map)
    }
}
