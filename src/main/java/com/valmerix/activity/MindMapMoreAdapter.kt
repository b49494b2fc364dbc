package com.valmerix.activity

import android.os.Parcelable
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.datamodels.MultipleContentResponse

/**
 * The mind maps of MindMapsMoreActivity: the fetched contents with the screen's name and the
 * parcels it was opened with.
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
)
