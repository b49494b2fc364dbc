/*
 * Fills the saved-list activity's forum doubt list from the "SavedList_ForumOnly" response and
 * shows a singular or plural count label, such as "1 Doubt" for one item or "3 Doubts" for three.
 */
package com.valmerix.activity

import com.valmerix.model.SaveDoubtList
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ForumDoubtsResolver(private val activity: MySavedListActivity, key: String) : ResponseResolver<ArrayList<SaveDoubtList>>(activity, "SavedList_ForumOnly", key) {
    override fun onError(error: APIError?) {
    }


    override fun success(r: ArrayList<SaveDoubtList>?) {
        // Replaced before the size check, so a null or empty response leaves an empty list rather
        // than the previous one.
        activity.doubtList = ArrayList()

        if (r != null && r.size > 0) {

            if (r.size <= 1) activity.binding.tvDoubtCount.text = r.size.toString() + " Doubt"
            else activity.binding.tvDoubtCount.text = r.size.toString() + " Doubts"
            activity.doubtList = r
        } else {
            activity.binding.tvDoubtCount.text = "0 Doubt"
            activity.doubtList.clear()
        }

    }
}
