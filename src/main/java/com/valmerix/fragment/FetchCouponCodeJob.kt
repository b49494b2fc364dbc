package com.valmerix.fragment

import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchCouponCode(fragment: LearnFragmentNew): String? {
    with(fragment) {
        val code = fragment.viewModel.defaultPreferences.getString("user_coupon_code", null)
        // When no code is stored, a coupon code is requested with the user name as token. Otherwise
        // the stored user_coupon_code preference is returned, and the !! below throws if that key
        // is absent.
        if (code == null) {
            //CouponCode not present call api
            val builder = CommonParams.Builder()
            builder.add(viewModel.userCacheManager!!.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            val map = CommonParams(builder).map
            return viewModel.getUserSpecificCouponCode(map)
        }
        return viewModel.defaultPreferences.getString("user_coupon_code", null)!!
    }
}
