/*
 * Saves the given get-started items as JSON under "get_started_block", but only while the fragment
 * is added, because requireActivity throws when it is not.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

class SaveGetStartedBlockCoroutine(private val fragment: LearnFragmentNew, private val list: ArrayList<BlockDataResponse.GetStartedItem>) {

    operator fun invoke() {
        if (fragment.isAdded) {
            ListStorage.upsertList(fragment.requireActivity(), "get_started_block", Gson().toJson(list))
        }
    }
}
