/*
 * Shows the signed-in user's purchases: a list of purchase cards, a horizontal row of purchased
 * categories, and a paged list of the courses included in the selected category's package, along
 * with share, reward and failed-payment areas. onCreate reads cached values from the default
 * SharedPreferences, wires the click listeners, registers two broadcast receivers and calls
 * fetchPurchasedBundles. When that request succeeds, it fills the purchase list and the category
 * row, then calls fetchBundleCourses for the first category. fetchBundleCourses shares pageNumber,
 * lastPosition, lastPurchaseResponse and courseList with the View all button, which raises the
 * page and appends the next batch. Most tap targets open PaymentBaseActivity with ids in the
 * extras, or open a course through CourseNavigation, and either purchase broadcast reruns
 * fetchPurchasedBundles.
 */
package com.valmerix.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.R
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.PackageAdapter
import com.valmerix.adapter.TopClassesAdapter
import com.valmerix.adapterk.PurchasesAdapter
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.model.BundleListData
import com.valmerix.model.MyPurchaseBundle
import com.valmerix.model.MyPurchaseNew
import com.valmerix.model.PurchasesData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigation
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.UserViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

import java.io.IOException
import java.text.DecimalFormat

/**
 * Activity screen listing purchases; it is its own OnClickListener only for tvExtend and
 * tvRenewNow, which onCreate wires to onClick.
 */
@AndroidEntryPoint
class MyPurchasesActivityK : Hilt_MyPurchasesActivityK<UserViewModel, MyPurchasesBinding>(), View.OnClickListener {
    /** A tap on a purchase card (PurchasesAdapter). */
    fun interface PurchasedItemHandler {
        operator fun invoke(item: PurchasesData)
    }

    /** A tap on a purchase's Extend/Renew button (PurchasesAdapter). */
    fun interface ExtendOrRenewHandler {
        operator fun invoke(item: PurchasesData)
    }

    var purchaseAdapter: PackageAdapter? = null
    /**
     * Built at construction with references to the two handlers below, so the adapter's card and
     * Extend/Renew taps land in onPurchasedItem and onExtendOrRenewClicked.
     */
    private val purchasesAdapter = PurchasesAdapter(::onPurchasedItem, ::onExtendOrRenewClicked)
    var enrolledCategoryAdapter: PackageAdapter? = null
    var bundleAdapter: TopClassesAdapter? = null
    /**
     * Category index that View all reloads; it is reset to 0 whenever a purchase response with
     * categories arrives.
     */
    private var lastPosition = 0
    private var lastTimestamp: Long = 0
    /**
     * Kept so View all can call fetchBundleCourses again without a new purchase request; it stays
     * null until a response with at least one category arrives, and until then View all does
     * nothing.
     */
    private var lastPurchaseResponse: MyPurchaseNew? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var newPurchaseAdapter: CourseCategoryAdapter2? = null
    /**
     * Rebuilt as a fresh list on every successful purchase response and handed to
     * CourseCategoryAdapter2, so its order matches the indexes that come back in the adapter's tap
     * callback.
     */
    private var categoryList: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    /**
     * The failed-payment fields are read from preferences in onCreate; the title and amount feed
     * the banner, and the ids feed the banner's payment intent.
     */
    var failedBundleTitle: String? = null
    var failedFinalAmount: String? = null
    private var failedCatId: String? = null
    private var failedBundleId: Int? = null
    private var failedCatName: String? = null
    private var failedCourseId: String? = null
    var userCacheManager: UserCacheManager? = null

    var prefs: SharedPreferences? = null
    /**
     * Read from preferences in onCreate with "0" as default; used in the share text and in the
     * payment extras for a bundle card.
     */
    var catId: String? = null
    var catName: String? = null
    /**
     * Replaced with the latest page's bundle list on each non-empty course response.
     */
    var bundleList: ArrayList<BundleListData>? = ArrayList<BundleListData>()
    /**
     * Accumulates courses across pages: page 1 clears it and later pages append, and the course
     * tap handler indexes into it by adapter position.
     */
    val courseList: ArrayList<Course> = ArrayList()
    val purchasedItems = ArrayList<Any>()
    /**
     * Backs enrolledCategoryAdapter; a tap reads the category id at the tapped position from this
     * list.
     */
    val enrolledCategories = ArrayList<BundleItem>()
    val viewModel: UserViewModel by viewModels()
    private val decimalFormat = DecimalFormat("#.##")

    companion object {
        private const val TAG = "MyPurchasesActivityK"

        /** The purchase list's share buttons: the purchase's name and id fill the share text's category. */
        @JvmStatic
        fun sharePurchase(activity: MyPurchasesActivityK, shareType: Int, id: String?, name: String?, source: String?) =
            activity.sharePurchase(shareType, name, id, CommonUtil.getUserName(activity))
    }

    /**
     * Filled with three color resource ids in onCreate.
     */
    val gradientColors = ArrayList<Int>()
    override fun inflateBinding() = MyPurchasesBinding.inflate(layoutInflater)
    /**
     * Page sent as pageNumber to the course request; 1 means the list is cleared before adding,
     * and View all increments it before each further request.
     */
    private var pageNumber = 1
    private val linearLayoutManager = LinearLayoutManager(this)

    /**
     * Reloads the whole screen when a content_purchased broadcast arrives; onCreate registers it
     * and onDestroy unregisters it.
     */
    private val infinityPurchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchPurchasedBundles()
        }
    }
    /**
     * Same reload, triggered by partner_course_purchased.
     */
    private val partnerCoursePurchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchPurchasedBundles()
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose text is the formatted share string with its
     * HTML markup stripped to plain characters.
     */
    private fun sharePurchase(shareType: Int, catName: String?, catId: String?, userName: String?) {
        val shareText = getString(R.string.share_link_on_my_purchase, userName, catName, catId)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, CommonUtil.fromHtmlCompat(shareText).toString())
        val pm = packageManager
        val bundle = Bundle()
        bundle.putString("Screen_Name", "My Purchase Screen")
        // Type 0 lets the user pick an app from a chooser, and type 1 targets one messaging
        // package directly. Any other value builds the intent but starts nothing and shows
        // nothing.
        when (shareType) {
            0 -> {
                // resolveActivity returns null when no installed app handles the intent, and the
                // code shows the toast in that case instead of starting it.
                if (intent.resolveActivity(pm) != null) {
                    startActivity(Intent.createChooser(intent, "Share using"))
                    return
                }
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            }
            1 -> {
                intent.setPackage("com.whatsapp")
                if (intent.resolveActivity(pm) != null) {
                    startActivity(intent)
                    return
                }
                Toast.makeText(this, "WhatsApp application not installed.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A card with a real bundle id that is not a course opens the payment screen for that bundle;
     * anything else opens the course by id.
     */
    private fun onPurchasedItem(data: PurchasesData) {
        if (data.getBundleId() != "0" && !data.isCourse()) {
            if (!CommonUtil.isNetworkAvailable(this)) {
                // Network is checked before the payment screen, because PaymentBaseActivity is
                // only started while a connection is reported.
                com.valmerix.util.CommonUtil.showNoInternetDialog(this)
            } else {
                val bundle = Bundle()
                // Category extras come from the activity's preference-backed catId and catName,
                // not from the tapped item, unlike onExtendOrRenewClicked.
                bundle.putString("catId", catId)
                bundle.putString("catName", catName)
                // getBundleId must hold a decimal integer here, since Integer.parseInt throws
                // NumberFormatException otherwise.
                bundle.putInt("bundleId", Integer.parseInt(data.getBundleId()))
                bundle.putString("courseId", "0")
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else {
            CourseNavigation.openCourse(this, data.getCourseId().toString())
        }
    }

    /**
     * Starts the payment flow for extending or renewing the tapped purchase, taking category,
     * bundle and course ids from the item itself.
     */
    private fun onExtendOrRenewClicked(data: PurchasesData) {
        if (!CommonUtil.isNetworkAvailable(this)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(this)
        } else {
            val bundle = Bundle()
            // Null category values are left out of the extras instead of being stored as null
            // strings.
            if (data.getCatId() != null) {
                bundle.putString("catId", data.getCatId())
            }
            if (data.getCatName() != null) {
                bundle.putString("catName", data.getCatName().toString())
            }
            // Same parse rule as in onPurchasedItem: a non-numeric bundle id throws.
            bundle.putInt("bundleId", Integer.parseInt(data.getBundleId()))
            // Bundles get courseId "0", so a non-zero courseId tells the payment screen it is
            // buying a single course.
            if (!data.isCourse()) {
                bundle.putString("courseId", "0")
            } else {
                bundle.putString("courseId", data.getCourseId().toString())
            }
            val intent = Intent(this, PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Hides the main layout behind a quote placeholder and spinner, requests the purchase list,
     * and on either outcome hides the spinner and shows the layout again.
     */
    fun fetchPurchasedBundles() {
        with(binding) {
            rlPlaceholder.visibility = View.VISIBLE
            val placeHolder = CommonUtil.getNextQuote(this@MyPurchasesActivityK)
            tvPlaceholder.text = placeHolder
            progressWheel.visibility = View.VISIBLE
            progressWheel.spin()
            llMainLayoutNew.visibility = View.GONE
            val commonParams = CommonParams.Builder()
            // The request token is whatever UserCacheManager returns as the user name; if
            // userCacheManager is still null the token value is null.
            commonParams.add(userCacheManager?.getUserName(), "token")
            commonParams.add("YOUR_API_KEY", "apiKey")
            val params = CommonParams(commonParams)

            val username = userCacheManager?.getUserName()
            val analyticsBundle = Bundle().apply {
                putString("apiName", "apiCallForMyPurchases")
                // Logs the request parameters with token and apiKey filtered out, so the analytics
                // event holds only the remaining keys.
                putString("params", params.asMap().filterKeys { it != "token" && it != "apiKey" }.toString())
            }
            firebaseAnalytics.logEvent("MyPurchaseActivityK", analyticsBundle)

            try {
                val purchaseCall = RestClient.getInstance().getPurchaseBundle(params.asMap())
                purchaseCall.enqueue(object :
                    ResponseResolver<MyPurchaseNew?>(this@MyPurchasesActivityK, false, true, "GetMyPurchasedbundles", params.toString()) {
                    override fun success(response: MyPurchaseNew?) {
                        // A fresh list per response, so categories from an earlier load do not
                        // pile up when a broadcast or Retry reloads the screen.
                        categoryList = ArrayList()
                        Log.d(TAG, "GetMyPurchasedbundles: ......${response?.getCategoryList()?.size}")
                        progressWheel.stopSpinning()
                        progressWheel.visibility = View.GONE
                        rlPlaceholder.visibility = View.GONE
                        llMainLayoutNew.visibility = View.VISIBLE
                        // The response and its purchase list must be non-null, since the !!
                        // operators throw otherwise. The loop runs once per purchase, but each
                        // pass submits the whole list, so the result equals one submit. With an
                        // empty list, no adapter is attached here.
                        for (i in 0 until response!!.getPurchaseList()!!.size) {
                            binding.recyclerViewNewPurchase.layoutManager =
                                LinearLayoutManager(this@MyPurchasesActivityK)
                            val itemList = response.getPurchaseList()
                            purchasesAdapter.submitList(itemList)

                            binding.recyclerViewNewPurchase.adapter = purchasesAdapter
                        }

                        // Only shows the empty-state card; nothing here hides it again if a later
                        // reload returns purchases.
                        if (response.getPurchaseList()!!.isEmpty()) {
                            binding.cvNoPurchase.visibility = View.VISIBLE
                        }
                        // getCategoryList must be non-null here. With at least one category, the
                        // first category's courses are loaded right away, and the paging state is
                        // pointed at index 0 of this response for View all.
                        if (response.getCategoryList()!!.size > 0) {
                            categoryList!!.addAll(response.getCategoryList()!!)
                            // This call builds its parameters at once from the current pageNumber,
                            // which is reset on the following line.
                            fetchBundleCourses(0, response)
                            pageNumber = 1
                            lastPosition = 0
                            lastPurchaseResponse = response
                            binding.llIncludedInPackage.setVisibility(android.view.View.VISIBLE)
                        } else {
                            binding.llIncludedInPackage.setVisibility(android.view.View.GONE)
                        }
                        // The adapter reports a category index; it is passed straight to
                        // fetchBundleCourses with the same response, so the index must stay within
                        // that response's category list.
                        newPurchaseAdapter = CourseCategoryAdapter2(categoryList, 0) { data, _ ->
                            fetchBundleCourses(
                                data,
                                response
                            )
                        }
                        // Nested scrolling is off so the row does not fight the enclosing scroll
                        // container.
                        binding.rvCourseCategories.isNestedScrollingEnabled = false
                        binding.rvCourseCategories.layoutManager =
                            LinearLayoutManager(
                                this@MyPurchasesActivityK,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                        binding.rvCourseCategories.adapter = newPurchaseAdapter
                    }

                    override fun onError(e: APIError) {
                        binding.llMainLayoutNew.visibility = View.VISIBLE
                        binding.progressWheel.stopSpinning()
                        binding.progressWheel.visibility = View.GONE
                        binding.rlPlaceholder.visibility = View.GONE
                    }
                })
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Requests one page of courses in the package for the category at index data, then rebuilds
     * the course list adapter, sets the share buttons and reorders one child of the main layout.
     */
    fun fetchBundleCourses(data: Int, response: MyPurchaseNew) {
        val commonParams = CommonParams.Builder()
        commonParams.add(userCacheManager?.getUserName(), "token")
        commonParams.add("YOUR_API_KEY", "apiKey")
        // getCategoryList()!![data] throws if the list is null or data is not a valid index.
        commonParams.add(response.getCategoryList()!![data].getCatId(), "selectedcatId")
        commonParams.add(pageNumber, "pageNumber")
        val params = CommonParams(commonParams)

        val username = userCacheManager?.getUserName()

        try {
            val call = RestClient.getInstance().getMyPurchasesCourses(params.asMap())
            call.enqueue(object : ResponseResolver<MyPurchaseBundle>(
                this@MyPurchasesActivityK, false, true, "GetMyPurchasedbundles",
                params.toString()
            ) {
                override fun success(Purchased: MyPurchaseBundle?) {
                    // Only a non-empty page changes the course list; an empty page leaves earlier
                    // pages on screen.
                    if (Purchased?.getBundleList() != null && Purchased.getBundleList()?.size != 0) {
                        bundleList = Purchased.getBundleList()

                        // Clears the selection on both tabs that onCreate makes mutually
                        // exclusive.
                        binding.tvInfinity.setSelected(false)
                        binding.tvPartner.setSelected(false)
                        Log.d(TAG, "success: ${Purchased.getBundleList()?.size}")
                        // Example: the first load with 5 items gives 5 courses; View all then
                        // requests page 2 and, if it returns 3, courseList holds 8.
                        if (pageNumber == 1) {
                            courseList.clear()
                        }
                        Purchased.getBundleList()?.let { purchases1 ->
                            for (inventory in purchases1) {
                                courseList.add(
                                    Course(
                                        inventory.title,
                                        inventory.image,
                                        inventory.id
                                    )
                                )
                            }
                        }
                        // View all is shown only while the server reports more pages, so its click
                        // handler never asks past the last page while hidden.
                        if (Purchased.hasMore()) {
                            binding.tvViewallInclude.setVisibility(android.view.View.VISIBLE)
                        } else {
                            binding.tvViewallInclude.setVisibility(android.view.View.GONE)
                        }
                        // A new adapter is created on each page over the shared courseList, and
                        // taps resolve the course through courseList[position], so the list and
                        // the adapter positions stay aligned.
                        bundleAdapter = TopClassesAdapter(this@MyPurchasesActivityK, courseList) { position, _ ->
                            if (!CommonUtil.isNetworkAvailable(this@MyPurchasesActivityK)) {
                                com.valmerix.util.CommonUtil.showNoInternetDialog(this@MyPurchasesActivityK)
                                return@TopClassesAdapter
                            }
                            CourseNavigation.openCourse(this@MyPurchasesActivityK, courseList[position].getId().toString())
                        }

                        binding.llIncludedInPackage.setVisibility(android.view.View.VISIBLE)
                        binding.rvIncludedInPackage.adapter = bundleAdapter
                        bundleAdapter?.notifyDataSetChanged()
                    } else if (courseList.size == 0) {
                        binding.llIncludedInPackage.setVisibility(android.view.View.GONE)
                    }

                    // The share listeners share the activity's preference-backed catName and
                    // catId, not the selected category's.
                    binding.tvShareValmeRix.setOnClickListener {
                        sharePurchase(0, catName, catId, CommonUtil.getUserName(this@MyPurchasesActivityK))
                    }

                    binding.tvShareWhatsApp.setOnClickListener {
                        sharePurchase(1, catName, catId, CommonUtil.getUserName(this@MyPurchasesActivityK))
                    }
                    // Move the fifth child of the main layout to position 8
                    val removeImageView = binding.llMainLayoutNew.getChildAt(4)
                    // Runs on every successful course response, so each page load moves another
                    // child. With children a0 to a9, one pass gives a0 a1 a2 a3 a5 a6 a7 a8 a4 a9.
                    // The layout needs at least nine children before removal, or addView at index
                    // 8 throws.
                    binding.llMainLayoutNew.removeViewAt(4)
                    binding.llMainLayoutNew.addView(removeImageView, 8)

                    // Sets the same listeners again, replacing the ones set above.
                    binding.tvShareValmeRix.setOnClickListener {
                        sharePurchase(0, catName, catId, CommonUtil.getUserName(this@MyPurchasesActivityK))
                    }

                    binding.tvShareWhatsApp.setOnClickListener {
                        sharePurchase(1, catName, catId, CommonUtil.getUserName(this@MyPurchasesActivityK))
                    }
                    // The header is HTML, so the bold tag renders as bold text.
                    binding.tvShareHeader.text = CommonUtil.fromHtmlCompat("<b>Tell your friends</b> -  About your Purchases")
                }

                // Restores the main layout and hides the spinner the same way the purchase request
                // does on failure.
                override fun onError(e: APIError) {
                    binding.llMainLayoutNew.visibility = View.VISIBLE
                    binding.progressWheel.stopSpinning()
                    binding.progressWheel.visibility = View.GONE
                    binding.rlPlaceholder.visibility = View.GONE
                }
            })
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
    }

    /**
     * Both buttons open the payment screen with empty extras after the same network check.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvRenewNow -> {
                if (!CommonUtil.isNetworkAvailable(this)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(this)
                    return
                }
                val bundle = Bundle()
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.tvExtend -> {
                if (!CommonUtil.isNetworkAvailable(this)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(this)
                    return
                }
                val bundle = Bundle()
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * The order matters: userCacheManager is created before fetchPurchasedBundles reads its user
     * name, and firebaseAnalytics is assigned before that call logs its event; moving either later
     * would leave a null token or throw on the lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        gradientColors.apply {
            add(R.color.infinityColor1)
            add(R.color.infinityColor2)
            add(R.color.infinityColor3)
        }
        // setContentView must run before findViewById below, or the insets target is not found.
        setContentView(binding.root)
        // Pads the root by the system bar insets and consumes them, so children below this view
        // get no further insets under edge-to-edge.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.llMainSuccess)
        ) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            v.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
        // On API 24 and later, the gradient drawable is recolored from the purchase blue to white
        // and set as the root background. On older versions the layout's own background stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val background = ContextCompat.getDrawable(this, R.drawable.gradient_login)
            // Only a GradientDrawable is recolored; any other drawable type is still set as the
            // background unchanged.
            if (background is GradientDrawable) {
                background.colors = intArrayOf(
                    getColor(R.color.blue_mu_purchase_new),  // Top color (solid blue)
                    getColor(R.color.blue_mu_purchase_new),  // Start of gradient (solid blue)
                    Color.WHITE // Bottom white (gradient ends)
                )
            }
            binding.root.background = background
        }
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // Empty-string defaults mean a missing value fails the isNullOrEmpty check below and keeps
        // the failure banner hidden.
        failedBundleTitle = prefs?.getString("failed_bundle_title", "")
        failedFinalAmount = prefs?.getString("failed_final_amount", "")
        val failedCurrencySymbol = prefs?.getString("failed_currency_symbol", "")
        catId = prefs?.getString("catId", "0")
        Log.d(TAG, "onCreate: ,,,$catId")
        catName = prefs?.getString("catName", "0")
        failedCatId = prefs?.getString("failed_catid", "")
        failedBundleId = prefs?.getInt("failed_bundle_id", 0)
        failedCourseId = prefs?.getString("failed_courseid", "")
        failedCatName = prefs?.getString("failed_cat_name", "")
        val failedPaymentStatus = prefs?.getBoolean("failed_status", false)
        with(binding) {
            tvExtend.setOnClickListener(this@MyPurchasesActivityK)
            tvRenewNow.setOnClickListener(this@MyPurchasesActivityK)

            firebaseAnalytics = FirebaseAnalytics.getInstance(this@MyPurchasesActivityK)

            Log.d(TAG, "onCreate: .....paymentFailed....$failedPaymentStatus")
            // The banner shows only when the stored status is true and a title exists; a null
            // status (prefs missing) also passes the != false test.
            if (failedPaymentStatus != false && !failedBundleTitle.isNullOrEmpty()) {
                Log.d(TAG, "onCreate: -----$failedFinalAmount----$failedBundleTitle")
                // Repeated words are collapsed before display, for example "Gold Gold Package"
                // becomes "Gold Package".
                failedBundleTitle = removeRepeatedUnit(failedBundleTitle!!.trim())
                // Titles containing "Package" in any letter case get the branded name in front;
                // other titles are shown as they are.
                if (failedBundleTitle.toString().contains("Package", ignoreCase = true)
                ) {
                    purchasedFailed.setVisibility(android.view.View.VISIBLE)
                    val s =
                        "${getString(R.string.valmerix_infinity)} $failedBundleTitle"

                    purchaseTitle.text = s

                } else {
                    purchaseTitle.text = failedBundleTitle
                }
            } else {
                Log.d(TAG, "onCreate: //////null")
                purchasedFailed.setVisibility(android.view.View.GONE)
            }

            userCacheManager = UserCacheManager(this@MyPurchasesActivityK)
            // Subscribed users get no reward block and see the buy-together section instead;
            // everyone else gets the reward, promo code and e-money block, and the share and
            // statement views are hidden.
            if (userCacheManager!!.isSubscribed()) {
                llRewardData.setVisibility(android.view.View.GONE)
                lifecycleScope.launch {
                    llBuyTogether.setVisibility(android.view.View.VISIBLE)
                }

            } else {
                if (userCacheManager!!.isSubscribed()) {
                    tvRewards.visibility = View.GONE
                    llReward.tvCall.visibility = View.GONE
                } else {
                    tvRewards.visibility = View.VISIBLE
                    llReward.tvCall.visibility = View.VISIBLE
                    llReward.tvFaqs.text = "PROMO200"
                    val totalEmoney = prefs!!.getString("total_emoney", "0")
                    // A stored balance counts only if it is non-empty and not "0". With currency
                    // "₹" and balance "150", the view reads "₹150".
                    if (!TextUtils.isEmpty(totalEmoney) && !totalEmoney.equals(
                            "0",
                            ignoreCase = true
                        )
                    ) {
                        llReward.tvPrivacyPolicy.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this@MyPurchasesActivityK,
                                R.drawable.reward_emoney
                            ), null, null, null
                        )
                        llReward.tvPrivacyPolicy.text = prefs!!.getString("total_emoney_currency", "₹") + totalEmoney
                        (llReward.tvReport as TextView).text = getString(R.string.your_valmerix_money)
                    } else {
                        // With no balance, an earn message is shown using the stored converted
                        // amount, or an empty suffix if none is stored.
                        llReward.tvPrivacyPolicy.text =
                            "${getString(R.string.earn_a)} ${prefs!!.getString("converted_earn_emoney", "")}"
                    }
                }
                llReward.tvPrivacyPolicy.setOnClickListener(View.OnClickListener {

                })
                llReward.tvFaqs.setOnClickListener(View.OnClickListener {

                })
                shareLL.setVisibility(android.view.View.GONE)
                tvPurchaseStatement.setVisibility(android.view.View.GONE)
                sepeOne.setVisibility(android.view.View.GONE)

            }

            fetchPurchasedBundles()

            // The package list always uses this activity's single vertical layout manager, set
            // once here; each page only swaps its adapter.
            rvIncludedInPackage.layoutManager = linearLayoutManager
            rvIncludedInPackage.isNestedScrollingEnabled = false
            // Local toggle captured by the listener; the first tap shows "Show more" and hides the
            // statement, and the next tap reverses it.
            var showFullMessage = true
            tvViewallBuyTogether.setOnClickListener {
                if (showFullMessage) {
                    tvViewallBuyTogether.text = "Show more"
                    tvPurchaseStatement.setVisibility(android.view.View.GONE)
                } else {
                    tvViewallBuyTogether.text = "Show less"
                    tvPurchaseStatement.setVisibility(android.view.View.VISIBLE)
                }
                showFullMessage = !showFullMessage
            }
            tvViewallInclude.setOnClickListener {
                // Ignored until a purchase response with categories has been stored; otherwise it
                // raises the page and loads the next batch for the remembered category.
                val lastResponse = lastPurchaseResponse ?: return@setOnClickListener
                pageNumber++
                fetchBundleCourses(lastPosition, lastResponse)
            }
            retryNow.setOnClickListener {
                fetchPurchasedBundles()
            }
            // Resumes the failed payment from the stored ids; a missing bundle id becomes 0.
            purchasedFailed.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("catId", failedCatId)
                bundle.putString("catName", failedCatName)
                bundle.putInt("bundleId", failedBundleId ?: 0)
                bundle.putString("courseId", failedCourseId)
                val intent = Intent(this@MyPurchasesActivityK, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            tvPurchaseStatement.setText(CommonUtil.fromHtmlCompat(getString(R.string.wishing_statement)))
        }
        // API 33 and later register the receivers on the activity's context as not exported. Older
        // versions register them with LocalBroadcastManager. onDestroy must unregister through the
        // same route under the same version check.
        LocalBroadcastManager.getInstance(this).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.registerReceiver(
                    this@MyPurchasesActivityK,
                    infinityPurchaseReceiver,
                    IntentFilter("content_purchased"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                ContextCompat.registerReceiver(
                    this@MyPurchasesActivityK,
                    partnerCoursePurchaseReceiver,
                    IntentFilter("partner_course_purchased"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(infinityPurchaseReceiver, IntentFilter("content_purchased"))
                registerReceiver(partnerCoursePurchaseReceiver, IntentFilter("partner_course_purchased"))
            }
        }

        // Each non-null user details update is cached as JSON in UserCacheManager.
        viewModel.userDetails.observe(this) { data ->
            if (data != null) {
                userCacheManager?.setUserDetails(Gson().toJson(data))
            }
        }
        // Unsubscribed users also get the enrolled exam categories list, requested from the
        // alternate client with the same token and key parameters.
        if (!userCacheManager!!.isSubscribed()) {
            enrolledCategoryAdapter = PackageAdapter(
                this@MyPurchasesActivityK,
                enrolledCategories,
            ) { position, _ ->
                if (!CommonUtil.isNetworkAvailable(this@MyPurchasesActivityK)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(this@MyPurchasesActivityK)
                } else {
                    val bundle = Bundle()
                    // Only the category id is passed, so the payment screen opens for that
                    // category with no bundle or course extras.
                    bundle.putString("catId", enrolledCategories[position].getCatId())
                    val intent = Intent(this@MyPurchasesActivityK, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            binding.rvMyExam.isNestedScrollingEnabled = false
            binding.rvMyExam.layoutManager = LinearLayoutManager(this@MyPurchasesActivityK)
            binding.rvMyExam.adapter = enrolledCategoryAdapter
            val commonParams = CommonParams.Builder()
            commonParams.add(userCacheManager!!.getUserName(), "token")
            commonParams.add("YOUR_API_KEY", "apiKey")
            val params = CommonParams(commonParams)
            val call = RestClient.getAlternateInstance().getUserEnrolledCategory(params.asMap())
            call.enqueue(EnrolledCategoryResolver(this@MyPurchasesActivityK, params.toString()))
        }
        // The two tabs are mutually exclusive: selecting one clears the other.
        binding.tvInfinity.setOnClickListener {
            binding.tvInfinity.isSelected = true
            binding.tvPartner.isSelected = false
        }
        binding.tvPartner.setOnClickListener {
            binding.tvPartner.isSelected = true
            binding.tvInfinity.isSelected = false
        }
    }

    /**
     * Unregisters the receivers through the same route chosen in onCreate for this SDK level,
     * before the base class destroys the activity.
     */
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(infinityPurchaseReceiver)
            unregisterReceiver(partnerCoursePurchaseReceiver)
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(infinityPurchaseReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCoursePurchaseReceiver)
        }
        super.onDestroy()
    }

    override fun onStop() {
        // Stops the user details observer when the activity stops.
        viewModel.userDetails.removeObservers(this)
        super.onStop()
    }

    // Collapses runs of repeated words inside each match into their distinct words
    private fun removeRepeatedUnit(text: String): String {
        // Matches a word, any words, the same word again, and any trailing words. Inside each
        // match, words split on single spaces are deduplicated in first-seen order, so "A B A C"
        // becomes "A B C" and text with no repeat is returned unchanged.
        val regex = Regex("\\b(\\w+)(\\s+\\w+)*\\b(\\s+\\1)(\\s+\\w+)*\\b")
        return regex.replace(text) { match ->
            match.value.split(" ").distinct().joinToString(" ")
        }
    }
}
