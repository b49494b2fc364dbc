package com.valmerix.fragment

import android.text.TextUtils
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.customViews.LoadingDialog
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * A test in the search results: the quiz is started on the server, and StartQuizCallback opens it
 * or, for a paid test not bought, the purchase screen (as the test tab does).
 */
class TestItemClickCallback(private val fragment: SearchCourseFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        val test = fragment.tests.getOrNull(position) ?: return
        val activity = fragment.activity ?: return
        fragment.analytics.logEvent("SearchScr_test_click", null)
        LoadingDialog.show(activity)
        val builder = CommonParams.Builder().put("YOUR_API_KEY", "apiKey")
            .put(UserCacheManager.getInstance(activity)!!.getUserName(), "token")
        builder.add(test.id, "quizId")
        builder.add("", "quizguid")
        builder.add(if (!TextUtils.isEmpty(test.courseId)) test.courseId else "-1", "CourseID")
        builder.put(fragment.sourceUrl, "sourceUrl")
        val params = CommonParams(builder)
        RestClient.getApiInterface().startQuiz(params.getMap())
            .enqueue(StartQuizCallback(fragment, activity, params.toString(), test.id, test.title))
    }
}
