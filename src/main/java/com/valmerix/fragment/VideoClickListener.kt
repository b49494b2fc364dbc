/*
 * Handles a tap on a video in the Learn tab's activation bottom sheet, following the same steps as
 * the document listener. It closes the sheet, opens the item, logs the view, marks the watch-video
 * step done and moves its activation card back. The step is recorded both in the fragment's
 * activationStatusMap and in default preferences. The map is read with !!, so it must already
 * exist.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Content
import com.valmerix.util.CommonUtil
import com.valmerix.utilsk.openFlashCardFromActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class VideoClickListener(
    private val fragment: LearnFragmentNew,
    private val bottomSheet: BottomSheetDialog,
    private val contents: ArrayList<Content>,
    private val position: Int
) : ItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        if (!fragment.isAdded) return

        bottomSheet.dismiss()
        val item = contents[position]

        // Only the exact lower-case "f" opens a flashcard, whereas the viewer checks below ignore
        // case.
        if (item.type == "f") {
            fragment.requireActivity().openFlashCardFromActivity(
                "${item.conId}",
                "${item.baseCourseId}"
            )
        } else {
            val intent = if (item.type.equals("t", ignoreCase = true) || item.type.equals("p", ignoreCase = true)) {
                Intent(fragment.activity, DocViewerActivity::class.java)
            } else {
                Intent(fragment.activity, ContentDisplayActivity::class.java)
            }

            val bundle = Bundle().apply {
                putLong("conId", item.conId)
                putString("contentType", item.type)
                putString("click_src", "Learn Tab Activation Video")
                putString("click_src_name", "Learn Tab")
            }
            intent.putExtras(bundle)
            fragment.startActivity(intent)
        }

        CommonUtil.logDocOrVideoView(
            fragment.activity,
            "Learn Tab Activation Video",
            item.type
        )

        fragment.activationStatusMap!!["user_activation_watch_video"] = true
        fragment.viewModel.defaultPreferences.edit()
            .putBoolean("user_activation_watch_video", true)
            .apply()

        // This is the same reordering as for documents: the card is reinserted at size - 1 of the
        // shortened list. For example, 5 cards with position 1 puts it at index 3, just before the
        // last.
        val actionItem = fragment.activationItems[this.position]
        fragment.activationItems.removeAt(this.position)
        fragment.activationItems.add(fragment.activationItems.size - 1, actionItem)
    }
}
