package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valmerix.StringRes
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.GetStartedAdapter
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.databinding.PlanDialogBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.datamodels.ContentDateComparator
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.HomeViewModel
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener,
    PaymentRelatedDetailsListener {
    lateinit var binding: StubsLayoutBinding
    lateinit var learnViewModel: HomeViewModel
    var bindingPromo: PlanDialogBinding? = null
    var hasBannerLoaded = false
    var calendar: Calendar? = null
    var adapter: GetStartedAdapter? = null
    var preferenceFlags: LinkedHashMap<String, Boolean>? = null
    var courses: ArrayList<Course>? = null
    var courseListAdapter: CourseListAdapter2? = null
    var categoryAdapter: CategoryAdapter3? = null
    var fragmentContext: Context? = null
    var purchasedCourseAdapter: PurchasedCourseAdapter? = null
    var isScreenLoaded = false

    fun setGreeting() {
        // Greeting logic
        binding.layoutGreeting.tvHi.text = String.format("Hi %s!", CommonUtil.toTitleCase(CommonUtil.getUserFirstName(activity)))

        // Without an enrolled category name, the greeting falls back to the generic text.
        val hasCategory = learnViewModel.catNameEnrolled.isNotEmpty()
        if (hasCategory) {
            val helloTxt = "Let's get started for %s with Brightpath"
            binding.layoutGreeting.tvGetStarted.text = String.format(helloTxt, learnViewModel.catNameEnrolled)
        } else {
            binding.layoutGreeting.tvGetStarted.text = "Let's get started"
        }
    }

    /**
     * For "custom", the stored category name is spliced into the event name. For example, catName
     * "Maths" gives "Bnr_DrkBluMaths_view". A missing catName gives "Bnr_DrkBlu_view".
     */
    fun logBannerView(name: String) {
        when (name) {
            "custom" -> {
                val catName = learnViewModel.defaultPreferences.getString("catName", "")
                learnViewModel.firebaseAnalytics.logEvent("Bnr_DrkBlu${catName}_view", null)
            }
            else -> learnViewModel.firebaseAnalytics.logEvent("Bnr_${name}_view", null)
        }
    }

    fun logBannerClick(name: String) {
        when (name) {
            "custom" -> {
                val catName = learnViewModel.defaultPreferences.getString("catName", "")
                learnViewModel.firebaseAnalytics.logEvent("Bnr_DrkBlu${catName}_click", null)
            }
            else -> learnViewModel.firebaseAnalytics.logEvent("Bnr_${name}_click", null)
        }
    }

    fun loadLearnData() {
        // Enrolled-course observation is set up on every screen size. Stub inflation and the fetch
        // run only on large screens.
        observeEnrolledCourses()
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())) {
            return
        }
        // A ViewStub leaves its parent once inflated, and inflating it again would throw. A null
        // parent therefore means it is already inflated.
        if (binding.layoutContent.stubCourses.getParent() != null) {
            binding.layoutContent.stubCourses.inflate()
        }
        learnViewModel.viewModelScope.launch {
            learnViewModel.getEnrolledCourses()
        }
    }

    fun fetchOfflineNotifications() {
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.userName, "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key("0", "catId")
        val params = CommonParams(builder)
        learnViewModel.getOfflineNotifications(params.map)
    }

    fun submitRating(rating: Int, feedback: String) {
        // The event is logged before the screen-size check, so it is recorded on every device even
        // when nothing is sent.
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_NPS_bnr_feedback", null)
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.userName, "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key(rating, "rating")
        builder.key(feedback, "message")
        builder.key(1, "feedbacktype")
        builder.key("5.5.7_bcom", "appversion")
        val params = CommonParams(builder)
        learnViewModel.saveUserRating(params.map)
        learnViewModel.saveRatingResponse
            ?.observe(getViewLifecycleOwner()) {}
    }

    /**
     * Unlike the other fetches, this one is not limited to large screens.
     */
    fun fetchUnattemptedTests(courseId: String?) {
        val builder = CommonParams.Builder()
        builder.key("YOUR_API_KEY", "apiKey")
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.userName, "token")
        builder.key(courseId, "courseId")
        val params = CommonParams(builder)

        Objects.toString(params.map)

        val bundle = Bundle()
        bundle.putString("apiname", "getUnAttemptedTestWithCourseId")
        bundle.putString("userid", "" + learnViewModel.userCacheManager!!.userId)
        learnViewModel.firebaseAnalytics.logEvent("UnAttemptedTestFragment", bundle)

        // onErrorResumeNext re-emits the same error, and onError ignores it, so a failed request
        // shows nothing to the user.
        val responseObservable =
            RestClient.getApiService().getUnAttemptedTestWithCourseId(params.map)
                .doOnError { }
                .onErrorResumeNext { throwable: Throwable ->
                    Observable.error<PracticeChaptersResponse>(throwable)
                }

        responseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PracticeChaptersResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: PracticeChaptersResponse){
                    // The response is delivered on the main thread, possibly after the fragment
                    // has been detached. Nothing is shown in that case.
                    if (isAdded) {
                        if (response.success) {
                            // A successful response with null data throws here.
                            showUTGuageDialog(response.data!!, courseId)
                        } else {
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    fun fetchStreakData(startDate: String?, endDate: String) {
        if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
            return
        }
        val builder = CommonParams.Builder()
        val userCacheManager = learnViewModel.userCacheManager!!
        builder.key(userCacheManager.userName, "token")
        builder.key("YOUR_API_KEY", "apiKey")
        builder.key(startDate, "startDate")
        builder.key(endDate, "endDate")
        val params = CommonParams(builder)
        learnViewModel.getStreakDataForDates(params.map)
    }

    // Shows the class renewal card for the category still to be purchased
    fun showRenewCard() {
        // Marks a banner as loaded. The ad block is hidden so that only the renewal card shows.
        hasBannerLoaded = true
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_classRenew", null)
        (binding.layoutContent.layoutAd.clAdRoot as ConstraintLayout).visibility = View.GONE
        (binding.layoutContent.layoutClassRenew.cvClassRenew as CardView).visibility = View.VISIBLE
        (binding.layoutContent.layoutClassRenew.tvRenewCategory as TextView).text = learnViewModel.userData
            ?.getShowFutureAdCat()?.getToBePurchaseCategoryName()

        (binding.layoutContent.layoutClassRenew.tvRenewMessage as TextView).text = "Unlock your path to\n" + learnViewModel.userData?.getShowFutureAdCat()
            ?.getToBePurchaseCategoryName() + " success now!"
        (binding.layoutContent.layoutClassRenew.cvClassRenew as CardView).setOnClickListener { v: View? -> dismissClassRenewalCard() }
    }

    // Shows the renewal timer or offer for the course whose end date is near
    fun updateRenewBanner() {
        // Course items are sorted with ContentDateComparator first, so every "first match" scan
        // below depends on that order.
        if (learnViewModel.userData?.getCourseItems() != null) {
            Collections.sort(learnViewModel.userData?.getCourseItems(), ContentDateComparator())
        }

        // Logic to determine the correct category for the banner
        val userData = learnViewModel.userData!!
        val searchCatId = learnViewModel.catIdEnrolled

        // Find the end date of the active course that matches the enrolled category
        var endDate: String? = null
        // The active course in the enrolled category wins. Its numeric catId is compared as text,
        // ignoring case, against catIdEnrolled.
        for (course in userData.getCourseItems()) {
            if (course.isActive() && course.getCatId().toString().equals(searchCatId, ignoreCase = true)) {
                endDate = course.getEndDate()
                break
            }
        }

        // With no such course, only the first course whose end date parses decides the banner.
        // Courses with unparseable dates are skipped. If none parse, the method returns without
        // changing the banner's visibility.
        if (endDate == null) {
            // Use the first course whose end date can be parsed
            val courseItems = learnViewModel.userData?.getCourseItems()!!
            for (course in courseItems) {
                val expiryInfo = AppUtils2.parseTimeWindow(course.getEndDate()) ?: continue
                // The 21-day check runs before the 60-day one, so the timer is chosen whenever
                // both windows hold.
                if (expiryInfo.isIn21Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    startRenewAdTimer(expiryInfo.timeDiff)
                    return
                }
                if (expiryInfo.isIn60Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    showOfferBlock()
                    return
                }
                binding.layoutRenewOffer.visibility = View.GONE
                return
            }
            return
        }

        val expiryInfo = AppUtils2.parseTimeWindow(endDate)
        // An end date that cannot be parsed hides the renewal banner.
        if (expiryInfo == null) {
            binding.layoutRenewOffer.visibility = View.GONE
            return
        }
        if (expiryInfo.isIn21Days) {
            startRenewAdTimer(expiryInfo.timeDiff)
            return
        }
        if (expiryInfo.isIn60Days) {
            showOfferBlock()
            return
        }
        // The enrolled course is outside both windows, so the banner is hidden. The first other
        // course with a parseable end date may still show the timer or the offer.
        binding.layoutRenewOffer.visibility = View.GONE
        val courseItems = learnViewModel.userData?.getCourseItems()!!
        for (course in courseItems) {
            val courseExpiryInfo = AppUtils2.parseTimeWindow(course.getEndDate())
            if (courseExpiryInfo != null) {
                if (courseExpiryInfo.isIn21Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    startRenewAdTimer(courseExpiryInfo.timeDiff)
                    return
                }
                if (courseExpiryInfo.isIn60Days) {
                    if (!course.isActive()) {
                        course.getCatName()!!
                        course.getCatId().toString()
                    }
                    showOfferBlock()
                    return
                }
                binding.layoutRenewOffer.visibility = View.GONE
                return
            }
        }
    }

    private fun showBannerText(str: String?) {

        binding.layoutContent.tvBannerMessage.text = str
        binding.layoutContent.tvBannerMessage.visibility = View.VISIBLE

        // The message hides after 3 seconds. The coroutine runs in the fragment's lifecycleScope,
        // so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            delay(3000)
            binding.layoutContent.tvBannerMessage.visibility = View.GONE
        }
    }

    /**
     * Returns courses tagged with the subject, either as a category name or as a sub-category
     * name. Matching ignores case. Throws if courses is null.
     */
    fun getCoursesBySubject(
        subjectName: String
    ): ArrayList<Course> {
        if (subjectName.equals("all", ignoreCase = true)) {
            // "all" returns the courses list itself rather than a copy, so changes a caller makes
            // to the result also change courses.
            return courses!!
        }
        val filteredList = ArrayList<Course>()
        for (course in courses!!) {
            // Check if course.getCategoryIdList() is null or empty, and continue if so
            if (course.getCategoryIdList() == null || course.getCategoryIdList().size == 0) {
                continue
            }
            for (categoryId in course.getCategoryIdList()) {
                if (categoryId.getName().equals(subjectName, ignoreCase = true)) {
                    filteredList.add(course)
                    // This break leaves the category loop. The one inside the sub-category loop
                    // only leaves that loop, so a course can be added more than once.
                    break
                }

                // Check if categoryId.getCategoryId() is null or empty, and continue if so
                if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                    continue
                }
                for (subCategory in categoryId.getCategoryId()) {
                    if (subCategory.getName().equals(subjectName, ignoreCase = true)) {
                        filteredList.add(course)
                        break
                    }
                }
            }
        }

        // Remove duplicates while preserving order
        val uniqueCourses = HashSet<Int?>()
        val deduplicatedList = ArrayList<Course>()
        for (course in filteredList) {
            if (uniqueCourses.add(course.getCouId())) {
                deduplicatedList.add(course)
            }
        }

        filteredList.clear()
        filteredList.addAll(deduplicatedList)
        return filteredList
    }

    // Counts the keys whose flag is set in the default preferences
    fun getEnabledPreferenceCount(): Int {
        val keys = preferenceFlags!!.keys
        var count = 0
        for (key in keys) {
            val defaultPreferences: SharedPreferences = learnViewModel.defaultPreferences!!
            if (defaultPreferences.getBoolean(key, false)) {
                count++
            }
        }
        return count
    }

    /**
     * With subject "all", a topic match under any category counts. Otherwise the topic must sit
     * under a category whose name equals the subject. Both comparisons ignore case.
     */
    fun getCoursesBySubjectAndTopic(
        subjectName: String, topicName: String
    ): ArrayList<Course> {
        val filteredList = ArrayList<Course>()

        for (course in courses!!) {
            // Check if course.getCategoryIdList() is null or empty, and continue if so
            if (course.getCategoryIdList() == null || course.getCategoryIdList().size == 0) {
                continue
            }
            for (categoryId in course.getCategoryIdList()) {
                if (subjectName.equals("all", ignoreCase = true)) {
                    // Check if categoryId.getCategoryId() is null or empty, and continue if so
                    if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                        continue
                    }
                    for (subCategory in categoryId.getCategoryId()) {
                        if (subCategory.getName().equals(topicName, ignoreCase = true)) {
                            filteredList.add(course)
                            // Only the sub-category loop is left, so later categories can add the
                            // same course again. The pass below removes those duplicates.
                            break
                        }
                    }
                    // Proceed to the next category after checking all subcategories for "All"
                    continue
                }

                // Check if the subject matches
                if (categoryId.getName().equals(subjectName, ignoreCase = true)) {
                    // Check if categoryId.getCategoryId() is null or empty, and continue if so
                    if (categoryId.getCategoryId() == null || categoryId.getCategoryId().size == 0) {
                        continue
                    }
                    for (subCategory in categoryId.getCategoryId()) {
                        if (subCategory.getName().equals(topicName, ignoreCase = true)) {
                            filteredList.add(course)
                            break
                        }
                    }
                }
            }
        }

        // Remove duplicate courses while preserving order
        val uniqueCourses = HashSet<Int?>()
        val deduplicatedList = ArrayList<Course>()
        for (course in filteredList) {
            if (uniqueCourses.add(course.getCouId())) {
                deduplicatedList.add(course)
            }
        }

        filteredList.clear()
        filteredList.addAll(deduplicatedList)
        return filteredList
    }

    fun hideBanner() {
        // The hidden state is saved with apply(), which writes asynchronously. The views are
        // hidden immediately.
        learnViewModel.defaultPreferences.edit().putBoolean("BANNER_VISIBLE_ON_LEARN", false).apply()
        binding.cvLearnBanner.visibility = View.GONE
        binding.viewBannerDivider.visibility = View.GONE
    }

    fun hideInfyAd1() {
        binding.layoutInfyAd1.visibility = View.GONE
        // The view model reference is cleared together with the view.
        learnViewModel.bindInfyAd_1 = null
    }

    fun hideInfyAd2() {
        binding.layoutInfyAd2.visibility = View.GONE
        learnViewModel.bindInfyAd_2 = null
    }

    fun inviteFriend() {
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_invite_friend_click", null)

        // With no stored coupon code, a link is requested (large screens only) and shared once the
        // response arrives. Otherwise the stored code is shared directly.
        if (TextUtils.isEmpty(
                learnViewModel.defaultPreferences.getString("user_coupon_code", "")
            )
        ) {
            if (!com.valmerix.util.CommonUtil.isLargeScreen(requireActivity())){
                return
            }
            val builder = CommonParams.Builder()
            val userCacheManager = learnViewModel.userCacheManager!!
            builder.key(userCacheManager.userName, "token")
            builder.key("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder)
            learnViewModel.getUserSpecificCouponInstallLink(params.map)

            // A null response shares nothing.
            learnViewModel.couponInstallLinkResponse?.observe(getViewLifecycleOwner()) { response ->
                if (response != null) {
                    val msg = "Hey, I am using the Brightpath app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:${response.data}"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(Intent.createChooser(intent, "Share using"))
                }
            }
        } else {
            if (isAdded) {
                val couponCode = learnViewModel.defaultPreferences.getString("user_coupon_code", "")
                // The code is read again here; if it is empty by now, a toast is shown instead of
                // the share sheet.
                if (!TextUtils.isEmpty(couponCode)) {
                    val msg =
                        "Hey, I am using the Brightpath app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out:$couponCode"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(Intent.createChooser(intent, "Share using"))
                } else {
                    Toast.makeText(
                        activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
