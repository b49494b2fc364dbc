/*
 * Opens an item from CourseActivity's content list when it is clicked, after checking for a
 * network connection and that the index is in range. A valid index logs the view and packs the
 * content id, type, click source, group id and infinity flag into extras. It then starts the
 * document viewer for types t and p, or the content display screen for any other type.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.util.CommonUtil

class CourseItemClickListener2(
    val activity: CourseActivity
): ItemClickCallback {
    override fun onItemClick(i: Int, v: View?) {
        // With no network, only the no-internet dialog is shown and nothing is opened.
        if(!CommonUtil.isNetworkAvailable(activity)){
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
        }else {
            // Indexes outside 0 until size are ignored, so a stale or -1 position opens nothing.
            if (i > -1 && i < activity.contentList?.size!!) {
                val content = activity.contentList?.get(i)
                CommonUtil.logDocOrVideoView(
                    activity.activity,
                    "Course Screen raise demand",
                    content?.type ?: ""
                )
                val bundle = Bundle().apply {
                    putLong("conId", content?.conId ?: 0L)
                    putString("contentType", content?.type)
                    putString("click_src", "Course Screen raise demand")
                    putString("click_src_name", "Course")
                    putInt("bundleId", activity.courseGroupId)
                    // If the view model's isInfinity has no value yet, true is sent.
                    putBoolean("isInfinity",activity.viewModel.isInfinity.value?:true)
                }
                // Both checks ignore case: "T" opens the document viewer, while "v" or a null type
                // goes to the content display screen.
                val i1 = if (content?.type.equals("t", ignoreCase = true) || content?.type?.equals(
                        "p", ignoreCase = true
                    ) == true
                ) {
                    Intent(activity.activity, DocViewerActivity::class.java)
                } else {
                    Intent(activity.activity, ContentDisplayActivity::class.java)
                }
                i1.putExtras(bundle)
                activity.startActivity(i1)
            }
        }
    }
}
