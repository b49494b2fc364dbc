/*
 * Shows a user's viewed and rated content in one RecyclerView, lets them switch between the two
 * lists, and loads more pages of either list from the server. newInstance packs the initial viewed
 * list and flags into the arguments, and onCreate unpacks them. onCreateView dedupes both lists,
 * builds one adapter per list and wires up the tab and load buttons. Each load call asks for the
 * next page through RestClient and posts the response into MyActivityViewModel's LiveData. One
 * observer per list then appends the new items and refreshes its adapter.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valmerix.adapter.ViewedContentAdapter
import com.valmerix.databinding.FragmentDocVideoViewMoreBottomBinding
import com.valmerix.datamodels.ViewedContent
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WrapContentLinearLayoutManager
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DocVideoViewMoreFragment : BaseFragment() {

    var binding: FragmentDocVideoViewMoreBottomBinding? = null
    private var userCacheManager: UserCacheManager? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds the initial viewed items from the arguments. After onCreateView dedupes it, this same
     * list object goes to the viewed adapter, and later pages are appended to it.
     */
    private var viewedContentList: ArrayList<ViewedContent>? = null
    private var isViewedMore: Boolean = false
    private var viewedContentAdapter: ViewedContentAdapter? = null
    /**
     * Zero-based page index sent with the next viewed request. It goes up only after a successful
     * response, so a failed request asks for the same page again.
     */
    private var viewedPage = 0
    var ratedPage = 0
    var ratedContentAdapter: ViewedContentAdapter? = null
    val viewModel: MyActivityViewModel by viewModels()
    /**
     * Starts empty and is filled only by loadRatedContent. The rated tab ignores clicks while this
     * list has no items.
     */
    var ratedContentList: ArrayList<ViewedContent> = arrayListOf()
    private var catListId: StringBuilder? = StringBuilder()
    private var enrollList: String = ""
    private var ratedList: String = ""

    companion object {
        /**
         * Stores every input in the arguments bundle so it is available again if the system
         * recreates the fragment. catlistID is stored as a plain string.
         */
        fun newInstance(
            docVideoArrayListData: ArrayList<ViewedContent>,
            selectedPos: Int,
            isViewedMore: Boolean,
            conRatedList: String,
            catlistID: StringBuilder,
            enrollList: String
        ): DocVideoViewMoreFragment = DocVideoViewMoreFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_DOC_LIST, docVideoArrayListData)
                putInt(ARG_SELECTED_POS, selectedPos)
                putBoolean(ARG_IS_VIEWED_MORE, isViewedMore)
                putString(ARG_CON_RATED_LIST, conRatedList)
                putString(ARG_CAT_LIST_ID, catlistID.toString())
                putString(ARG_ENROLL_LIST, enrollList)
            }
        }

        private const val ARG_DOC_LIST = "arg_doc_list"
        private const val ARG_SELECTED_POS = "arg_selected_pos"
        private const val ARG_IS_VIEWED_MORE = "arg_is_viewed_more"
        private const val ARG_CON_RATED_LIST = "arg_con_rated_list"
        private const val ARG_CAT_LIST_ID = "arg_cat_list_id"
        private const val ARG_ENROLL_LIST = "arg_enroll_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the field defaults stay in place. A missing doc list becomes an empty
        // list, so the later non-null assertions on it hold.
        arguments?.let { bundle ->
            viewedContentList =
                bundle.getParcelableArrayList(ARG_DOC_LIST) ?: arrayListOf()
            bundle.getInt(ARG_SELECTED_POS, 0)
            isViewedMore = bundle.getBoolean(ARG_IS_VIEWED_MORE, false)
            ratedList = bundle.getString(ARG_CON_RATED_LIST, "")
            // Turns the stored string back into a StringBuilder, or leaves null when the key is
            // absent.
            catListId = bundle.getString(ARG_CAT_LIST_ID)?.let { StringBuilder(it) }
            enrollList = bundle.getString(ARG_ENROLL_LIST, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocVideoViewMoreBottomBinding.inflate(inflater, container, false)
        userCacheManager = UserCacheManager(requireActivity())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        userCacheManager!!.getUserId()

        // RecyclerView layout
        binding!!.rvDocVideo.layoutManager = WrapContentLinearLayoutManager(1)

        if (userCacheManager!!.getUserData() != null) {
            userCacheManager!!.getUserData()!!
        }

        // Both lists must be deduped before the adapters are built. Deduping replaces each list
        // with a new object, so an adapter built earlier would keep the old one.
        dedupeContentList(1)
        dedupeContentList(2)

        viewedContentAdapter = ViewedContentAdapter(requireActivity(), viewedContentList!!)
        ratedContentAdapter = ViewedContentAdapter(requireActivity(), ratedContentList)
        binding!!.rvDocVideo.adapter = viewedContentAdapter

        // The adapter's count is set by hand to the list size here, and again after each page is
        // appended.
        viewedContentAdapter!!.itemCount = viewedContentList!!.size
        binding!!.tvViewed.isSelected = true

        // When the fragment is opened as a view-more screen, the extra load button is hidden.
        if (isViewedMore) {
            binding!!.tvDocVideoViewMore.visibility = View.GONE
        }
        // Loads the next page for whichever tab is selected. The viewed tab starts selected just
        // above.
        binding!!.tvDocVideoViewMore.setOnClickListener {
            binding!!.pbLoader.visibility = View.VISIBLE
            if (binding!!.tvRated.isSelected) {
                loadRatedContent()
            } else {
                loadViewedContent()
            }
        }
        // The tab header is shown only when a non-empty rated list string was passed in.
        if (ratedList == "") {
            binding!!.llDocVideoHeader.visibility = View.GONE
        } else {
            binding!!.llDocVideoHeader.visibility = View.VISIBLE
        }
        // Each tab swaps the RecyclerView's adapter and the selection state. A click on a tab
        // whose list is empty changes nothing.
        binding!!.tvViewed.setOnClickListener {
            if (viewedContentList!!.isNotEmpty()) {
                binding!!.rvDocVideo.adapter = viewedContentAdapter
                binding!!.tvViewed.isSelected = true
                binding!!.tvRated.isSelected = false
            }
        }
        binding!!.tvRated.setOnClickListener {
            if (ratedContentList.isNotEmpty()) {
                binding!!.rvDocVideo.adapter = ratedContentAdapter
                binding!!.tvRated.isSelected = true
                binding!!.tvViewed.isSelected = false
            }
        }
        // This button always loads viewed content, whichever tab is selected.
        binding!!.tvViewStudyActivity.setOnClickListener {
            binding!!.pbLoader.visibility = View.VISIBLE
            loadViewedContent()
        }

        return binding!!.root
    }

    /**
     * Sends the API key, the user token and viewedPage. On success it advances the page and posts
     * the response to the ViewModel. For example, the first success requests page 0 and leaves
     * viewedPage at 1.
     */
    fun loadViewedContent() {
        binding!!.pbLoader.visibility = View.VISIBLE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        val params: CommonParams = CommonParams(builder.put(viewedPage, "page"))
        val map: HashMap<String, String> = params.map
        RestClient.getApiService().getViewedContent(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewedPage++
                viewModel.viewedLiveData.postValue(it)
            }, {
                // On failure only the loader is hidden; the page counter and the list stay
                // unchanged.
                binding?.pbLoader?.visibility = View.GONE
            })
        // The observer is attached only once for this LiveData, so repeated loads do not append
        // each response more than once.
        if (!viewModel.viewedLiveData.hasObservers()) {
            viewModel.viewedLiveData.observe(
                viewLifecycleOwner
            ) { viewedContentResponse ->
                viewedContentResponse.data
                    ?.let { viewedContentList!!.addAll(it) }
                // New items are added after the existing ones in response order. Dedupe runs only
                // in onCreateView, so appended items are not checked for repeats.
                viewedContentAdapter!!.itemCount = viewedContentList!!.size
                viewedContentAdapter!!.notifyDataSetChanged()
                binding!!.pbLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same flow as loadViewedContent for the rated list, but checks connectivity
     * first. With no network it shows the no-internet dialog and returns without a request or a
     * page change.
     */
    fun loadRatedContent() {
        if (!CommonUtil.isNetworkAvailable(
                requireActivity()
            )
        ) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
            return
        }
        binding!!.pbLoader.visibility = View.VISIBLE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        val params: CommonParams = CommonParams(builder.put(ratedPage, "page"))
        userCacheManager!!.getToken()
        val map: HashMap<String, String> = params.map
        RestClient.getApiService().getRatedContent(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ratedPage++
                viewModel.ratedLiveData.postValue(it)
            }, {
                binding?.pbLoader?.visibility = View.GONE
            })
        if (!viewModel.ratedLiveData.hasObservers()) {
            viewModel.ratedLiveData.observe(
                viewLifecycleOwner
            ) { viewedContentResponse ->
                viewedContentResponse.data?.let { ratedContentList.addAll(it) }
                ratedContentAdapter!!.itemCount = ratedContentList.size
                ratedContentAdapter!!.notifyDataSetChanged()
                binding!!.pbLoader.visibility = View.GONE
            }
        }
    }

    // Drops duplicate entries: key 1 for the viewed list, anything else for the rated list.
    fun dedupeContentList(key: Int) {
        // Keeps the first occurrence of each item in its original order, using ViewedContent
        // equality through contains. For items A, B, A, C the result is A, B, C. Each contains
        // call scans the growing result, so the work grows with the square of the list length.
        if (key == 1) {
            val uniqueList = ArrayList<ViewedContent>()
            val iterator: Iterator<ViewedContent> = viewedContentList!!.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!uniqueList.contains(next)) {
                    uniqueList.add(next)
                }
            }
            viewedContentList = uniqueList
            uniqueList.size.toString()

        } else {
            val uniqueList = ArrayList<ViewedContent>()
            val iterator: Iterator<ViewedContent> = ratedContentList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!uniqueList.contains(next)) {
                    uniqueList.add(next)
                }
            }
            ratedContentList = uniqueList
        }
    }


}
