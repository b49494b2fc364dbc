/*
 * Handles the response of the people-list chat request for DiscussActivity by writing straight
 * into that activity's views, adapters and lists. On success it stops the refresh and the loader,
 * counts one view of the contacts demo in preferences and caches the full list as JSON. It then
 * splits the entries into a pinned section and a people section, each showing at most three rows
 * and a view-all link when there are more. On error it shows either a no-internet layout with
 * retry or an error message; the error message appears only when no people are already listed.
 */
package com.valmerix.activity

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import com.valmerix.StringRes
import com.valmerix.datamodels.ChatRequest
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.AppUtils
import com.valmerix.util.CommonUtil
import com.google.gson.Gson

class ChatPeopleListResolver(
    val activity: DiscussActivity,
    context: DiscussActivity,
    tag: String
) : ResponseResolver<ArrayList<ChatRequest>>(context, "Chat_PeopleList", tag) {

    override fun success(greetChat: ArrayList<ChatRequest>) {
        with(activity) {
            swipeRefreshLayout.isRefreshing = false
            pbr.startShimmer() ; pbr.visibility = View.GONE
            no_connection.visibility = View.GONE

            // An empty response hides both sections and both view-all links.
            if (greetChat.size != 0) {

                // Counts how often the contacts demo was seen, then hides it
                val sharedPreferences: SharedPreferences =
                    getSharedPreferences("show_demo", Context.MODE_PRIVATE)
                // The count rises by one per non-empty load until it reaches 3 or the
                // demo_contacts flag is set. For example, a stored 2 becomes 3, and after that
                // nothing more is written.
                var count = sharedPreferences.getInt("demo_contacts" + "_count", 0)
                if (!sharedPreferences.getBoolean("demo_contacts", false) && count < 3) {
                    val resp = count + 1
                    val editor = sharedPreferences.edit()
                    editor.putInt("demo_contacts" + "_count", resp)
                    editor.apply()
                }
                // The demo is hidden on every non-empty load, whatever the count.
                demo_chat.visibility = View.GONE

                // The full list is cached before the pinned entries are removed from it below.
                CommonUtil.saveListData(
                    this,
                    "contact_list", Gson().toJson(greetChat)
                )

                pinnedList.clear()
                for (pdata in greetChat) {
                    // Entries with neither a group id nor a profile image are treated as pinned.
                    if (TextUtils.isEmpty(pdata.groupid) && TextUtils.isEmpty(pdata.profile_image))
                        pinnedList.add(pdata)
                }

                if (pinnedList.size != 0) {

                    // The adapter count caps the visible rows. With 5 pinned entries, 3 rows and
                    // the view-all link are shown; with 2, both rows show and the link stays
                    // hidden.
                    if (pinnedList.size <= 3) {
                        pinnedPeopleData.count = pinnedList.size
                        tv_pinned_all.visibility = View.GONE
                    } else {
                        pinnedPeopleData.count = 3
                        tv_pinned_all.visibility = View.VISIBLE
                        tv_pinned_all.setText(StringRes.view_all)
                    }
                    // Removing the pinned entries leaves only the others for the people section,
                    // so no entry appears in both.
                    greetChat.removeAll(pinnedList)
                    ll_pinned.visibility = View.VISIBLE
                    pinnedPeopleData.notifyDataSetChanged()
                    // Recomputes the list height after the count changes so that all set rows fit.
                    AppUtils.setListViewHeightToContent(lv_pinned)
                } else {
                    ll_pinned.visibility = View.GONE
                }

                // Checked again because the list becomes empty when every entry was pinned.
                if (greetChat.size != 0) {
                    if (greetChat.size <= 3) {
                        contactAdapter.count = greetChat.size
                        tv_people_all.visibility = View.GONE
                    } else {
                        tv_people_all.visibility = View.VISIBLE
                        tv_people_all.setText(StringRes.view_all)
                        contactAdapter.count = 3
                    }
                    // The people list is replaced rather than appended, so the adapter shows only
                    // this response.
                    peopleDatas.clear()
                    peopleDatas.addAll(greetChat)
                    contactAdapter.notifyDataSetChanged()
                    rl_people_list.visibility = View.VISIBLE
                    AppUtils.setListViewHeightToContent(people_list)
                } else {
                    rl_people_list.visibility = View.GONE
                }

            } else {
                rl_people_list.visibility = View.GONE
                ll_pinned.visibility = View.GONE
                tv_pinned_all.visibility = View.GONE
                tv_people_all.visibility = View.GONE
            }

        }
    }

    override fun onError(error: APIError) {
        val activity = this.activity
        activity.pbr.startShimmer()
        activity.pbr.visibility = View.GONE
        activity.swipeRefreshLayout.isRefreshing = false
        if (error.isNoInternet) {
            activity.noInternetLayout.visibility = View.VISIBLE
            activity.btnRetry.visibility = View.VISIBLE
        } else {
            // With nothing on screen, the error text and the empty-chat view are shown. If people
            // are already listed, the error views are hidden and the old list stays.
            if (activity.peopleDatas.size == 0) {
                activity.noInternetLayout.visibility = View.GONE
                activity.no_connection.visibility = View.VISIBLE
                activity.no_connection_txt.setText(error.message)
                activity.no_chat.visibility = View.VISIBLE
                activity.tv_pinned_all.visibility = View.GONE
                activity.tv_people_all.visibility = View.GONE
            } else {
                activity.noInternetLayout.visibility = View.GONE
                activity.no_connection.visibility = View.GONE
            }
        }
    }
}
