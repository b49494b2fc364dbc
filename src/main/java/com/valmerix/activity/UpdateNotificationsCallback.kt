package com.valmerix.activity

import com.valmerix.retrofit2.CommonResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to the Ask AI screen's notification-permission update (disabled = false): as the other
 * screens that send it, the flag is stored only on HTTP 200, so a failed update is sent again later.
 */
class UpdateNotificationsCallback(private val activity: AiMoreFeatureActivity) : Callback<CommonResponse?> {
    override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
        if (response.code() == 200) {
            activity.preferences?.edit()?.putBoolean("NOTIF_PERM_UPDATED_BACKEND", false)?.apply()
        }
    }

    override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {}
}
