/*
 * Handles a tap on a document in the Learn tab's activation bottom sheet. It closes the sheet,
 * opens the item as a flashcard or in a viewer activity, and logs the view. It then records in
 * preferences that the user read a document and moves this activation card toward the end of the
 * fragment's list. Two positions are in play: the click's position indexes contents, and the
 * constructor's position indexes fragment.activationItems.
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

class DocClickListener(
    private val fragment: LearnFragmentNew,
    private val bottomSheet: BottomSheetDialog,
    private val contents: ArrayList<Content>,
    private val position: Int
) : ItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        // Nothing runs once the fragment is detached, since requireActivity and startActivity need
        // a host.
        if (!fragment.isAdded) return

        bottomSheet.dismiss()
        val item = contents[position]

        if (item.type == "f") {
            fragment.requireActivity().openFlashCardFromActivity(
                "${item.conId}",
                "${item.baseCourseId}"
            )
        } else {
            // Types "t" and "p", in any case, open DocViewerActivity, and any other non-flashcard
            // type goes to ContentDisplayActivity.
            val intent =
                if (item.type.equals("t", ignoreCase = true) || item.type.equals("p", ignoreCase = true))
                    Intent(fragment.activity, DocViewerActivity::class.java)
                else
                    Intent(fragment.activity, ContentDisplayActivity::class.java)

            val bundle = Bundle().apply {
                putLong("conId", item.conId)
                putString("contentType", item.type)
                putString("click_src", "Learn Tab Activation Document")
                putString("click_src_name", "Learn Tab")
            }
            intent.putExtras(bundle)
            fragment.startActivity(intent)
        }

        CommonUtil.logDocOrVideoView(
            fragment.activity,
            "Learn Tab Activation Document",
            item.type
        )

        fragment.viewModel.defaultPreferences.edit()
            .putBoolean("user_activation_read_doc", true)
            .apply()

        // After removal the list is one shorter, so the card lands second to last: with 4 cards
        // and position 0 it ends up at index 2.
        val actionItem = fragment.activationItems[this.position]
        fragment.activationItems.removeAt(this.position)
        fragment.activationItems.add(fragment.activationItems.size - 1, actionItem)
    }
}
