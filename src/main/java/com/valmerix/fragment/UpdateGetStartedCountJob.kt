/*
 * Saves the get-started items as JSON under get_started_block, but only while the fragment is
 * attached, because requireActivity would throw otherwise. It then refreshes the progress card on
 * the main thread.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BlockDataResponse.GetStartedItem
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGetStartedCountJob(private val fragment: LearnFragmentNew, private val items: ArrayList<GetStartedItem>, private val progress: IntArray, private val total: Int) {
    suspend fun run() {
        if (fragment.isAdded) {
            ListStorage.upsertList(fragment.requireActivity(), "get_started_block", Gson().toJson(items))
        }
        withContext(Dispatchers.Main) {
            GetStartedProgressCoroutine(fragment, progress, total).run()
        }
    }
}
