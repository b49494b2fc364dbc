/*
 * Shows one category's top answers as a paged feed inside a group-chat tab. initViews wires the
 * RecyclerView to feedItems through FeedAdapter, requests page 0, and installs a scroll listener
 * that asks for the next page near the bottom. fetchTopAnswers sends pageNumber and categoryId,
 * and its observer rewrites item types, appends the page and advances pageNumber. The scroll
 * trigger fires only when no request is pending and the server reported more pages. If the very
 * first page is empty, the fragment removes the first tab from the hosting GroupChatActivity's
 * pager and hides the tab bar.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.GroupChatActivity
import com.valmerix.adapter.FeedAdapter
import com.valmerix.adapter.GroupListAdapter2
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.base.BaseViewModel
import com.valmerix.databinding.AbstractScreenBinding
import com.valmerix.datamodels.CategoryItem2
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.GroupChatViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import com.payu.custombrowser.R as PR

class TopDoubtsFragment : BaseTabFragment(), FeedAdapter.GroupCreateListener, GroupListAdapter2.GroupActionListener {
    private val groupChatViewModel: GroupChatViewModel by viewModels()
    var feedItems:ArrayList<FeedItem>?=null
    /**
     * The next page to request starts at 0 and advances only after a page arrives, so a failed
     * page keeps the same number.
     */
    var pageNumber:Int=0
    lateinit var feedAdapter:FeedAdapter
    var categoryId: String?=null
    /**
     * This is set from each response's isLoadMore. It is false before the first reply, so
     * scrolling cannot start paging until page 0 has loaded.
     */
    var hasMore: Boolean=false
    /**
     * This is true from just before a request is subscribed until onNext or onError runs, or until
     * the view is destroyed.
     */
    var isLoading:Boolean=false
    var userCacheManager: UserCacheManager? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Held so onDestroyView can cancel a request still in flight.
     */
    private var pageDisposable: Disposable? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Keeps the 1001 marker to a single insertion per fragment instance, across all pages.
     */
    var hasInsertedMarker = false
    /** Set by the host screen: its tab adapter is told when this tab is dropped. */
    var onDataChanged: (() -> Unit)? = null
    var sharedPreferences: SharedPreferences? = null
    var analytics: FirebaseAnalytics? = null
    val fixedCode = "VdQcDoEBHTE"
    override fun getLayoutResId(): Int = LayoutRes.fragment_top_doubt
    override fun getBindingVariable(): Int = 1
    override val viewModel: BaseViewModel
        get()  = groupChatViewModel
    override fun initViews(dataBinding: ViewDataBinding) {
        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
        userCacheManager = UserCacheManager(requireContext())
        analytics = FirebaseAnalytics.getInstance(requireContext())
        feedItems = ArrayList()
        // A tab restored after a rotation or in a new process has only its arguments.
        if (categoryId == null) categoryId = requireArguments().getString("chat_group_id")
        analytics!!.logEvent("StudyGrp_topDoubtsTab_view", null)
        layoutManager = LinearLayoutManager(requireContext())
        (dataBinding as AbstractScreenBinding).recyclerView.apply {
            setNestedScrollingEnabled(false)
            layoutManager = this@TopDoubtsFragment.layoutManager
            itemAnimator = DefaultItemAnimator()
            // The adapter holds the same feedItems list, so appending to feedItems and then
            // notifying is how new rows appear.
            feedAdapter = FeedAdapter(
                requireActivity(),
                feedItems!!,
                dataBinding.recyclerView,
                this@TopDoubtsFragment,
                this@TopDoubtsFragment,
                ViewModelProvider(this@TopDoubtsFragment)[DiscussTabViewModel::class.java]
            )
            adapter=feedAdapter
        }
        fetchTopAnswers()
        // The card shows while the stored view count is 5 or less, so a count of 5 shows it and 6
        // hides it. A tap hides it for this view only.
        val shownDialogCount = sharedPreferences!!.getLong("group_chat_view_count", 0)

        if (shownDialogCount > 5) {
            dataBinding.cardView.visibility = View.GONE
        } else {
            dataBinding.cardView.visibility = View.VISIBLE
        }
        dataBinding.cardView.setOnClickListener {
            (binding as AbstractScreenBinding).cardView.visibility = View.GONE
        }
        (binding as AbstractScreenBinding).scrollView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            if (!isLoading && hasMore) {
                val childView = v.getChildAt(v.childCount - 1)

                if (childView != null) {
                    // This is the distance in pixels left below the viewport: a child bottom of
                    // 3000 with scrollY 1900 and height 1000 gives 100, which triggers the next
                    // page.
                    val diff = childView.bottom - (scrollY + v.height)
                    if (diff <= 200) { // Load when <= 200px from bottom
                        fetchTopAnswers()
                    }
                }
            }
        }
    }
    fun fetchTopAnswers(){
        // The full-screen loading placeholder is only shown while nothing is listed, so later
        // pages load without covering the feed.
        if (feedItems.isNullOrEmpty()) {
            (binding as AbstractScreenBinding).placeHolder.root.visibility=View.VISIBLE
            (binding as AbstractScreenBinding).placeHolder.placeholderText.setText(StringRes.loading)
            ((binding as AbstractScreenBinding).placeHolder.progressWheel as com.valmerix.util.ProgressWheel).startSpinning()
            (binding as AbstractScreenBinding).placeHolder.progressWheel.visibility=View.VISIBLE

        }
        val map = CommonParams.Builder()
            .add(userCacheManager!!.getToken(), "token")
            .add("YOUR_API_KEY", "apiKey")
            .add(pageNumber, "pageNumber")
            .add(categoryId, "catId")
            .build().map
        // Set before subscribing so a scroll event during the request cannot start a second one.
        isLoading=true
        // The call runs on the IO scheduler and its results are delivered on the main thread,
        // where the views are touched.
        RestClient.getInstance().getTopAnswersWithPaginationCatId(map)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
                Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    pageDisposable = d
                }

                override fun onNext(t: Any) {
                    val response = t as CommonResponse
                    (binding as AbstractScreenBinding).progressBar.visibility = View.GONE // Hide loader
                    // Only an empty first page drops the tab, while an empty later page just
                    // appends nothing. The removal takes index 0 of the host adapter's fragments
                    // and titles, whichever tab sits there, and onDataChanged lets the host
                    // refresh its adapter.
                    if (pageNumber == 0 && response.list.isEmpty()) {
                        // No top doubts: drop the first tab and hide the tab bar
                        val groupChatActivity = requireActivity() as GroupChatActivity
                        val tabAdapter = groupChatActivity.binding.viewPager.adapter as TabPagerAdapter
                        val fragmentList = tabAdapter.fragments
                        if (fragmentList.size > 0) {
                            fragmentList.removeAt(0)
                            tabAdapter.titles.removeAt(0)
                        }
                        groupChatActivity.binding.tabs.visibility = View.GONE
                        onDataChanged?.invoke()
                    }

                    val newItems = ArrayList<FeedItem>()
                    hasMore=response.isLoadMore
                    val fInc = response.list


                    for (item in fInc) {
                        val feedItem = item
                        // Type 0 items are rewritten in place: to 18 when the link is null or
                        // empty, and to 20 otherwise. Other types pass through unchanged.
                        if (feedItem.getType() == 0) {

                            if (TextUtils.isEmpty(feedItem.getLink())) {
                                feedItem.setType(18)
                            } else{
                                feedItem.setType(20)
                            }
                        }
                    }
                    if (!hasInsertedMarker) {

                        val markerItem = FeedItem().apply {
                            setType(1001)
                        }
                        // The marker goes into the response list itself, at index 5 (sixth place)
                        // when more than five items came back, and otherwise at the end. For
                        // example, 8 items become 9 with the marker sixth.
                        if (fInc.size > 5) {
                            fInc.add(5, markerItem)
                        } else {
                            // If list too small, just add marker at end
                            fInc.add(markerItem)
                        }

                        hasInsertedMarker = true
                    }

                    // startPosition is taken before appending, so the inserted range starts at the
                    // old size and counts the marker too, for example 0 and 9 for that first page.
                    val startPosition=feedItems!!.size
                    feedItems!!.addAll(fInc)
                    feedAdapter.notifyItemRangeInserted(startPosition, fInc.size)
                    (binding as AbstractScreenBinding).placeHolder.root.visibility=View.GONE
                    ((binding as AbstractScreenBinding).placeHolder.progressWheel as com.valmerix.util.ProgressWheel).stopSpinning()
                    (binding as AbstractScreenBinding).placeHolder.progressWheel.visibility=View.GONE
                    pageNumber++
                    isLoading=false
                }

                // A failure clears isLoading but leaves pageNumber and hasMore as they were, so
                // the same page can be requested again.
                override fun onError(e: Throwable) {

                    val errorMessage = e.message
                    isLoading=false
                    (binding as AbstractScreenBinding).progressBar.visibility = View.GONE // Hide loader
                    ((binding as AbstractScreenBinding).placeHolder.progressWheel as com.valmerix.util.ProgressWheel).stopSpinning()
                    (binding as AbstractScreenBinding).placeHolder.progressWheel.visibility=View.GONE
                    // With nothing listed, the placeholder stays up and shows a state that depends
                    // on the network check. Once items exist, the placeholder is hidden so the
                    // loaded feed stays visible.
                    if(feedItems.isNullOrEmpty()){
                        if(CommonUtil.isNetworkAvailable(requireContext())) {
                            (binding as AbstractScreenBinding).placeHolder.noInternetLayout.visibility = View.VISIBLE
                        }else{
                            (binding as AbstractScreenBinding).placeHolder.placeholderText.setText(getString(PR.string.cb_no_internet_error))
                            (binding as AbstractScreenBinding).placeHolder.noInternetLayout.visibility = View.GONE
                        }

                    }else{
                        (binding as AbstractScreenBinding).placeHolder.root.visibility=View.GONE
                    }

                }

                // onComplete only hides the progress bar, since isLoading is already cleared in
                // onNext.
                override fun onComplete() {
                   (binding as AbstractScreenBinding).progressBar.visibility=View.GONE
                }
            });

    }

    /**
     * Group selection from the adapter callbacks has no effect on this tab.
     */
    override fun onGroupSelected(category: CategoryItem2) {
      //no code
    }
    override fun onNewGroupClick() {
    }

    /**
     * Disposing stops onNext or onError from reaching a view that is being torn down, and clearing
     * isLoading lets a recreated view fetch again.
     */
    override fun onDestroyView() {
        pageDisposable?.dispose()
        pageDisposable = null
        isLoading = false
        super.onDestroyView()
    }

}
