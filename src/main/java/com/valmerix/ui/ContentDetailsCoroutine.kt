/*
 * Starts a content-details request for the activity's current contentId. When the overlay is
 * enabled and no pages are loaded yet, it first shows the placeholder with a quote and spinner. It
 * then builds the request parameters and hands their map to the view model's getDetails.
 */
package com.valmerix.ui

import com.valmerix.viewmodels.getDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.AnimatedCircleView
import com.valmerix.util.CommonUtil
import android.view.View

suspend fun ContentDetailsCoroutine(activity: FlashCardActivityNew) {
    val a = activity
    if (a.showLoadingOverlay && a.viewModel.pageList == null) {
        a.binding.placeholder.run {
            root.visibility = View.VISIBLE
            placeholderText.text = CommonUtil.getNextQuote(a)
            (circleView as AnimatedCircleView).visibility = View.VISIBLE
            noInternetLayout.visibility = View.GONE
        }
    }
    val body = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
    body.add(a.contentId, "conId")
    // A missing contentType is sent as an empty string rather than null.
    body.add(a.contentType ?: "", "guidWithType")
    body.add(false, "forceOpen")
    body.add("", "lastUpdateTime")
    body.add("", "click_src")
    body.add("", "sourceType")
    body.add("", "sourceId")
    body.add(a.specialType, "isspl")
    body.add(1, "checkpermission")
    body.add(0, "showTableOfContent")
    body.add(true, "showNewYTPlayer")
    body.add("", "sourceUrl")
    body.add(a.userCacheManager.getToken(), "token")
    val params = CommonParams(body)
    val viewModel = a.viewModel
    viewModel.getDetails(params.map)
}
