/*
 * Builds the view for a list of attempted tests. onCreateView inflates the layout, checks that
 * four required child views exist, wraps them in a StatusDialogBinding, and attaches an
 * AttemptedTestAdapter over the tests list to a vertical RecyclerView. The binding and adapter
 * fields are assigned here without being declared in this class, so they come from
 * TestListFragment. onDestroyView clears the binding again. The login state and analytics instance
 * are only set once onCreateView has run.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.activity.SwitchClickListener2
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.databinding.StatusDialogBinding
import com.valmerix.datamodels.Test
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

/**
 * tests overrides the parent's list, so the constructor argument becomes the data the adapter
 * shows and counts.
 */
class AttemptedTestsFragment(
    val totalCount: Int = 0,
    override var tests: ArrayList<Test> = ArrayList(),
) : TestListFragment() {
    var attemptedCount = 0
    val viewModel: MyActivityViewModel by viewModels()

    var userCacheManager: UserCacheManager? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var isLoggedIn = false

    init {
        tests.size.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.fragment_attempted_view_more_bottom_dialog, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = IdRes.pbLoader
        // Each lookup updates id before it runs, so when one returns null the exception at the end
        // names that view; for example, if rvAttemptTest is absent, id still holds
        // IdRes.rvAttemptTest.
        val pbLoader = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ProgressBar?
        if (pbLoader != null) {
            id = IdRes.rvAttemptTest
            val rvAttemptTest = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as RecyclerView?
            if (rvAttemptTest != null) {
                id = IdRes.tvAttemptedTest
                // tvAttemptedTest is only checked for presence; it is not passed into the binding.
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?) != null) {
                    id = IdRes.tvViewMoreOthers
                    val tvViewMoreOthers = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                    if (tvViewMoreOthers != null) {
                        // The root is cast to NestedScrollView, so the layout's root must be that
                        // type or this throws ClassCastException.
                        binding = StatusDialogBinding(2, pbLoader, rvAttemptTest, view as NestedScrollView, tvViewMoreOthers)
                        userCacheManager = UserCacheManager(requireActivity())
                        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
                        androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
                        // The non-null assertion relies on userCacheManager having been assigned
                        // just above.
                        isLoggedIn = userCacheManager!!.isLoggedIn()
                        (binding!!.loadingText as TextView).setOnClickListener(SwitchClickListener2(this, 6))
                        (binding!!.loadingText as TextView).visibility = View.VISIBLE
                        adapter = AttemptedTestAdapter(
                            requireActivity(),
                            tests,
                            0,
                            androidx.compose.ui.graphics.colorspace.s(this, 7)
                        )
                        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        (binding!!.quoteText as RecyclerView).layoutManager = layoutManager
                        (binding!!.quoteText as RecyclerView).itemAnimator = DefaultItemAnimator()
                        // count is set to the full list size before the adapter is attached to the
                        // RecyclerView.
                        adapter.count = tests.size
                        (binding!!.quoteText as RecyclerView).adapter = adapter
                        // testCount records tests.size as it is when the view is created; later
                        // changes to the list do not update it here.
                        testCount = tests.size
                        (binding!!.quoteText as RecyclerView).post(androidx.compose.ui.viewinterop.ViewMoreCheckRunnable(this, 8))

                        return binding!!.rootLayout as NestedScrollView
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is gone, so code that
        // reaches binding!! after this point throws.
        binding = null
    }
}
