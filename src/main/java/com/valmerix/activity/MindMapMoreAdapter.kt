package com.valmerix.activity

import android.os.Parcelable
import android.webkit.WebView
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.datamodels.MultipleContentResponse

/**
 * The mind maps of MindMapsMoreActivity: the fetched contents with the screen's name and the
 * parcels it was opened with. The screen builds it when the server's page (finalhtml, a section a
 * mind map) arrives, and it shows that page in the screen's web view (wvDoc).
 */
class MindMapMoreAdapter(
    val activity: MindMapsMoreActivity,
    val contents: MultipleContentResponse,
    val viewModel: ContentViewModel,
    val name: String?,
    val nextContent: Parcelable?,
    val categoryDetail: Parcelable?,
    val examDetail: Parcelable?,
    val prerequisiteDetail: Parcelable?,
    val bookmarkDetail: Parcelable?
) {
    init {
        (activity.binding?.rvPaymentOptions as WebView?)
            ?.loadDataWithBaseURL(null, contents.finalhtml, "text/html", "UTF-8", null)
    }
}
