package com.valmerix.contentLearn

import android.content.Intent
import android.view.View
import com.valmerix.callback.ItemClickCallback

/**
 * A tap on an up-next item of the doc viewer: the viewer opens that content in place of the one
 * shown, with the course it belongs to.
 */
class UpNextItemClickListener(private val activity: DocViewerActivity) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        val item = activity.mContVModel.upNextListResponse.value?.getOrNull(position) ?: return
        activity.mContVModel.firebaseAnalytics.logEvent("DocScr_upNext_click", null)
        val intent = Intent(activity, DocViewerActivity::class.java)
            .putExtra("conId", item.conId)
            .putExtra("cntTitle", item.title)
            .putExtra("contentType", item.contentType)
            .putExtra("directCourseId", activity.mContVModel.directCourseId)
            .putExtra("baseCourseId", activity.mContVModel.baseCourseID)
            .putExtra("ChapterName", activity.mContVModel.subCouName)
        activity.startActivity(intent)
        activity.finish()
    }
}
