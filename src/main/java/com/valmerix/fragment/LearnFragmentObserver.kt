/*
 * Acts as a callback for three data streams and picks its branch by the type given at
 * construction: 1 for get-started items, 0 for recently viewed content, and any other value for a
 * plans purchase response. The untyped value and the fragment are both cast inside the branch.
 * Pairing a type with the wrong fragment therefore throws ClassCastException at the first
 * emission.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.databinding.ClassInviteBinding
import com.valmerix.datamodels.BlockDataResponse.GetStartedItem
import com.valmerix.datamodels.Content
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.payment.ui.UpdateBackendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Implements the Kotlin function type (Any?) -> Unit, so an instance can be passed wherever a
 * plain lambda observer is expected.
 */
class LearnFragmentObserver(private val fragment: Fragment, private val type: Int) :
    (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            // get-started items loaded
            1 -> {
                fragment as LearnFragmentNew
                val newList = o as ArrayList<GetStartedItem>?
                if (newList != null && newList.size != 0) {
                    // The stored flag is read before activationItems is replaced, so it reflects
                    // completion saved in earlier sessions.
                    val previousActivationStatus = fragment.viewModel.defaultPreferences.getBoolean("USER_ACTIVATION_COMPLETE_NEW", false)
                    fragment.activationItems.clear()
                    fragment.activationItems.addAll(newList)
                    // Completion is judged from the first item's doneCount: 5 items with doneCount
                    // 5 counts as complete. The card is then shown without opening the dialog, as
                    // it also is when completion was stored earlier.
                    if (newList.size == newList[0].doneCount || previousActivationStatus) {
                        fragment.updateGetStartedBlock(openDialog = false)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("catName", fragment.viewModel.getCatNameEnrolled())
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_getStarted_view", bundle)
                        // The dialog opens for users within their first ten launches who have a
                        // cached user, and for anyone without a cached user. A cached user past
                        // ten launches sees the card without the dialog.
                        if (fragment.viewModel.launchCount <= 10L && fragment.viewModel.userCacheManager!!.hasCachedUser()) {
                            fragment.updateGetStartedBlock(openDialog = true)
                        } else if (fragment.viewModel.userCacheManager!!.hasCachedUser()) {
                            fragment.updateGetStartedBlock(openDialog = false)
                        } else {
                            fragment.updateGetStartedBlock(openDialog = true)
                        }
                        // Status, progress and adapter are refreshed only in the incomplete case,
                        // after activationItems has been refilled.
                        fragment.fillActivationStatus()
                        fragment.updateActivityProgress()
                        fragment.adapter?.submitList(fragment.activationItems)
                    }
                }
                // Every observer tied to this fragment is removed after the first emission, even
                // an empty or null one. Later changes to getStartedItems no longer reach the
                // fragment.
                fragment.discussTabViewModel!!.getStartedItems.removeObservers(fragment)
            }
            // recently viewed contents loaded
            0 -> {
                val newList = o as List<Content>?
                if (newList != null && newList.size>0) {
                    fragment as LearnFragmentNew
                    // binding3 doubles as the marker that the stub was inflated. A ViewStub can be
                    // inflated only once, so the lookups and one-time setup run only while it is
                    // null.
                    if (fragment.binding3==null) {
                        val view = fragment.binding.stubRecentlyViewed.inflate()
                        // Each required child is looked up, and a missing one fails at once with
                        // its resource name rather than later as a null view.
                        val rvRecentlyViewed = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.rvRecentlyViewed) as RecyclerView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvRecentlyViewed))
                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ttContinuew) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ttContinuew))
                        val ttDocsVids = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ttDocsVids) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ttDocsVids))
                        val tvViewAllRecent = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvViewAllRecent) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvViewAllRecent))
                        val tvViewAllRecent1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tvViewAllRecent1) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvViewAllRecent1))
                        val vContinueWhereULeft = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.vContinueWhereULeft)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vContinueWhereULeft))
                        val vTop = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.vTop)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vTop))
                        fragment.binding3=ClassInviteBinding(view as ConstraintLayout,rvRecentlyViewed,ttDocsVids,tvViewAllRecent,tvViewAllRecent1,vContinueWhereULeft,vTop)
                        ttDocsVids.visibility = View.GONE

                        // This view event is logged once per inflation, not on every list update.
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_continue_where_you_left_view", null)

                        (fragment.binding3?.rvRecentlyViewed as RecyclerView?)?.isNestedScrollingEnabled=false
                        (fragment.binding3?.rvRecentlyViewed as RecyclerView?)?.addOnItemTouchListener(RecyrclerTouchInterceptor())

                        (fragment.binding3?.tvViewAllRecent as TextView?)?.setOnClickListener(fragment)
                        (fragment.binding3?.tvViewAllRecent1 as TextView?)?.setOnClickListener(fragment)

                        // attaching a snap helper to recycler view
                        val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
                        // A pager snap helper on a one-row horizontal grid makes the list settle
                        // on one item at a time.
                        snapHelper.attachToRecyclerView(fragment.binding3?.rvRecentlyViewed as RecyclerView?)

                        fragment.activity
                        val layoutManger = GridLayoutManager(fragment.activity, 1, RecyclerView.HORIZONTAL, false)
                        (fragment.binding3?.rvRecentlyViewed as RecyclerView?)?.layoutManager= layoutManger
                    }
                    // The adapter is built from the view model's current recentlyViewedList value
                    // rather than from o, and is recreated on every emission. The cast requires
                    // that value to be an ArrayList.
                    val list = fragment.viewModel.recentlyViewedList.value as ArrayList<Content>
                    val h =  ContentAdapter4(fragment.activity, androidx.compose.ui.graphics.colorspace.r(fragment, 5),list)
                    (fragment.binding3?.rvRecentlyViewed as RecyclerView?)?.adapter=h

                    (fragment.binding3?.tvViewAllRecent1 as TextView?)?.visibility=View.GONE
                    // The view-all link is shown only when the user-data flag is true; nothing
                    // here hides it again.
                    if(fragment.viewModel.userData?.isRecentViewAllEnabled() == true){
                        (fragment.binding3?.tvViewAllRecent as TextView?)?.visibility=View.VISIBLE
                    }
                }
            }
            // plans purchase response, handled on the IO dispatcher
            else -> {
                // The backend update runs on Dispatchers.IO in the purchase fragment's
                // lifecycleScope, so it is cancelled along with that lifecycle.
                val response = o as Response<*>
                val purchaseFragment = fragment as PlansPurchaseFragment
                purchaseFragment.lifecycleScope.launch(Dispatchers.IO) {
                    UpdateBackendCoroutine(purchaseFragment, response).run()
                }
            }
        }
    }
}
