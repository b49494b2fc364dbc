/*
 * Handles a click in a single-choice report dialog: it maps the checked row to a report reason and
 * enqueues a forum report for forumId with the cached user token.
 */
package com.valmerix.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.valmerix.constant.AppConstants
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

class ForumReportListener(
    @JvmField val userCacheManager: UserCacheManager,
    @JvmField val forumId: String,
    @JvmField val activity: Activity
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog must be an androidx AlertDialog. The position is -1 when no row is checked,
        // and in that case nothing is sent.
        val position = (dialog as AlertDialog).listView.checkedItemPosition
        if (position >= 0) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(forumId, "ForumId")
            // The row position indexes reportReasons directly, so the dialog items must be in the
            // same order.
            builder.add(AppConstants.reportReasons[position], "ForumReportType")
            val params = CommonParams(builder)
            RestClient.getApiService().reportForumPost(params.map())
                .enqueue(CommonUtil.Companion.ForumErrorReportResolver(activity, params.toString()))
        }
    }
}
