/*
 * Handles a rating request whose result is an Int: success only logs the value and errors are
 * ignored.
 */
package com.valmerix.ui

import android.app.Activity
import android.util.Log
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class RatingResolver(
    activity: Activity,
    showDialog: Boolean,
    endpoint: String, requestName: String,
) : ResponseResolver<Int>(activity, showDialog, endpoint, requestName) {
    override fun success(item: Int?) {
        Log.e("successRating","success__$item")
    }

    override fun onError(error: APIError) {
    }
}
