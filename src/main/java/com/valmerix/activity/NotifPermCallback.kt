/*
 * Records the backend's reply to a notification-permission update. Only an HTTP 200 sets
 * NOTIF_PERM_UPDATED_BACKEND to false in default preferences, and other codes and failures leave
 * it unchanged.
 */
package com.valmerix.activity

import com.valmerix.retrofit2.CommonResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotifPermCallback(val activity: AiMoreFeatureActivity) : Callback<CommonResponse?> {
    override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
        if (response.code() == 200) activity.askAiViewModel.defaultPreferences.edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", false).apply()
    }

    override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {}
}
