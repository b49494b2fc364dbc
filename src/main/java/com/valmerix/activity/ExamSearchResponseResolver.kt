/*
 * Applies the result of the GetExamWithText_search request to JoinNewCourseActivity's search
 * screen. A non-empty list replaces the activity's search list and refreshes its adapter. An empty
 * one clears the list, shows the no-result layout and fills hint texts from the category list and
 * preferences. onError leaves the screen unchanged.
 */
package com.valmerix.activity

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.model.ExamSearchModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ExamSearchResponseResolver(val activity: JoinNewCourseActivity, context: JoinNewCourseActivity, requestName: String, val searchText: String) : ResponseResolver<ArrayList<ExamSearchModel>>(
    context, "GetExamWithText_search", requestName
) {
    override fun success(t: ArrayList<ExamSearchModel>) {
        if (t.size > 0) {
            (activity.binding.searchInclude.noResultLayout as RelativeLayout).visibility = View.GONE
            // The old list object is emptied before the field is pointed at t, and the adapter,
            // when present, is then given the new list.
            activity.searchList.clear()
            activity.searchList = t
            (activity.binding.searchInclude.recyclerView as RecyclerView).visibility = View.VISIBLE
            val adapter = activity.searchAdapter
            if (adapter != null) {
                adapter.searchList = activity.searchList
                adapter.notifyDataSetChanged()
            }
        } else {
            if (activity.searchAdapter != null) {
                activity.searchList.clear()
                activity.searchAdapter.notifyDataSetChanged()
            }
            (activity.binding.searchInclude.noResultLayout as RelativeLayout).visibility = View.VISIBLE
            // The hint needs more than four categories and uses the first four. With titles A to E
            // it reads e.g. A, B, C, D, etc with the lead-in in bold.
            if (activity.categoryList != null && activity.categoryList.size > 4) {
                val sb = StringBuilder("<b>Try typing your Exam name </b>e.g. ")
                for (i in 0..3) {
                    sb.append(activity.categoryList.get(i).title + ", ")
                }
                sb.append("etc ")
                // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.binding.searchInclude.tvHint.setText(
                        Html.fromHtml(
                            sb.toString(),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    activity.binding.searchInclude.tvHint.setText(Html.fromHtml(sb.toString()))
                }
            }
            // A missing catId defaults to 0, so the category line is built only when a category
            // other than 0 is stored.
            if (!activity.preferences.getString("catId", "0").equals("0", ignoreCase = true)) {
                val tvSearchInCategory = activity.binding.searchInclude.tvSearchInCategory as TextView
                tvSearchInCategory.visibility = View.GONE
                // searchText is HTML-encoded, so the typed text shows literally inside the bold
                // tags instead of being read as markup.
                tvSearchInCategory.setText(
                    Html.fromHtml(
                        "Search '<b>" + TextUtils.htmlEncode(searchText) + "</b>' in " +
                                activity.preferences.getString("catName", " ") + " study material" )
                )
                tvSearchInCategory.setPaintFlags(tvSearchInCategory.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            }
        }
    }

    override fun onError(error: APIError) {
    }
}
