/*
 * Inflates the tab's layout, then requests the user's recommendations once the view exists. On
 * success it refills courses and oldRecommendedTests from the response and sets a fresh
 * ContentAdapter6 over courses. The empty label covers both the no-course case and a failed
 * request. Row taps are routed through a handler built from this fragment.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.ContentAdapter6
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The "Recommended" tab of RecommendedDocActivity: the docs and tests getRecommendations answers
 * for the user. A tap on a doc opens its course (the shared row callback's course branch); the
 * lists are the ones the shared click callbacks read.
 */
class RecommendedDocFragment : Fragment() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var sharedPreferences: SharedPreferences
    val courses = ArrayList<Content>()
    val oldRecommendedTests = ArrayList<Test>()
    val allCarousels = ArrayList<Any>()
    val buyTogetherItems = ArrayList<Any>()

    /**
     * Only analytics and preferences are set up here; the request is sent from onViewCreated,
     * after the list and label it fills are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        return inflater.inflate(R.layout.fragment_recommended_doc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rvRecommendedDocs)
        val empty = view.findViewById<TextView>(R.id.tvRecommendedEmpty)
        list.layoutManager = LinearLayoutManager(requireActivity())
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApi().getRecommendations(params.getMap()).enqueue(
            object : ResponseResolver<RecommendationsResponse>(requireActivity(), "getRecommendations", params.toString()) {
                override fun success(response: RecommendationsResponse?) {
                    // The response can arrive after the fragment is detached, and requireActivity
                    // below would then throw, so the callback stops first.
                    if (!isAdded) return
                    // Clearing both lists makes each successful response replace the earlier
                    // results rather than append to them.
                    courses.clear()
                    oldRecommendedTests.clear()
                    response?.getContents()?.let { courses.addAll(it) }
                    response?.getTests()?.let { oldRecommendedTests.addAll(it) }
                    // Only courses decide the label, so a response with tests but no courses still
                    // shows it.
                    empty.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
                    val openCourse = androidx.compose.ui.graphics.colorspace.w(this@RecommendedDocFragment, 6)
                    // Taps pass the row view on, or the RecyclerView itself when the callback's
                    // row is null, so the handler always receives a view.
                    list.adapter = ContentAdapter6(requireActivity(), courses,
                        ItemClickCallback { position, row -> openCourse.onItemClick(position, row ?: list) })
                }

                override fun onError(apiError: APIError?) {
                    // A failure keeps the lists and any adapter from an earlier success, so old
                    // rows stay under the label.
                    if (isAdded) empty.visibility = View.VISIBLE
                }
            })
    }
}
