/*
 * Serializes the fragment's get-started items to JSON with Gson and upserts that string into
 * ListStorage under "get_started_block", using the fragment's activity as context.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson

class GetStartedBlockSaver(
    val fragment: LearnFragmentNew,
    val arrGetStarted: ArrayList<BlockDataResponse.GetStartedItem>
) {

    fun saveGetStartedBlock() {
        arrGetStarted.size
        ListStorage.upsertList(
            fragment.requireActivity(),
            "get_started_block",
            Gson().toJson(arrGetStarted)
        )
    }
}
