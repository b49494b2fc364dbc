/*
 * Acts as a one-argument callback whose constructor mode decides how each incoming value is read
 * and how the held fragment's learn screen is updated. Mode 0 treats the value as a package list,
 * copies it into a fresh list and hands it to showStudyPackages. Any other mode treats the value
 * as an enrolled-and-purchased flag. For a false flag it shows the wallet balance section and the
 * option grid, then loads category courses and study packages from cache or network. For true or
 * null it shows a referral banner, loads partner courses and hides the other sections. Bindings
 * stored on the view model record which stubs are inflated, so later calls reuse or clear them.
 */
package com.valmerix.fragment

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.valmerix.DrawableIds
import com.valmerix.databinding.CourseDetailBinding
import com.valmerix.databinding.ReferAndEarnBinding
import com.valmerix.databinding.WalletBalanceBinding
import com.valmerix.datamodels.PackageItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ApiHitUtil
import com.valmerix.util.CommonUtil
import java.util.Objects
import kotlinx.coroutines.launch

class LearnFragmentHandler(
    val fragment: LearnFragmentNew,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {

        when (mode) {

            0 -> {
                // The cast checks only the outer list type, not the element type; a null value
                // passes through as null.
                onChanged_data0(param as ArrayList<PackageItem>?)
            }

            else -> {
                // Every mode other than 0 lands here, and a null value is cast to a null Boolean.
                onChanged_data1(param as Boolean?)
            }
        }
    }

    private fun onChanged_data0(studyPackageList: ArrayList<PackageItem>?) {
        // A new list is always passed, so showStudyPackages never receives null, even when the
        // input is null or empty.
        val study = ArrayList<PackageItem>()
        if (studyPackageList != null && studyPackageList.size > 0) {
            study.addAll(studyPackageList)
        }
        fragment.showStudyPackages(study)
    }

    private fun onChanged_data1(isCatEnrolledPurchased: Boolean?) {
        val fragment: LearnFragmentNew = this.fragment
        // Only an explicit false takes this branch; null is handled like true and goes to the else
        // branch.
        if (isCatEnrolledPurchased == false) {
            // A missing balance key reads as "0", so the wallet section stays hidden until a
            // non-zero balance is stored.
            if (!fragment.viewModel.getDefaultPreferences().getString("total_emoney", "0")
                    .equals("0", false)
            ) {
                // A ViewStub has a parent only until it is inflated. Later calls therefore reach
                // the else branch, where setting visibility on the inflated stub applies to its
                // inflated view.
                if (fragment.binding.emoneyStub.parent != null) {
                    val infyAd4 = fragment.binding.emoneyStub.inflate()
                    val eMoney = fragment.viewModel.getDefaultPreferences().getString("total_emoney", "0")
                    val currency = fragment.viewModel.getDefaultPreferences()
                        .getString("total_emoney_currency", "\u20b9")
                    if (eMoney != null && !eMoney.equals("0", ignoreCase = true)) {
                        fragment.viewModel.bindEmoney = WalletBalanceBinding.bind(infyAd4)
                        val emoneyElement = fragment.viewModel.bindEmoney!!
                        fragment.logBannerView(emoneyElement.titleText.text.toString())
                        // The themed background is set only on API 23 and above; older devices
                        // keep the layout's own background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            fragment.viewModel.bindEmoney!!.balanceLayout.background =
                                ContextCompat.getDrawable(fragment.requireActivity(), DrawableIds.learn_emony_bg)
                        }
                        fragment.viewModel.bindEmoney!!.amountText.text =
                            Html.fromHtml("$currency<b>$eMoney<b>")
                        fragment.viewModel.bindEmoney!!.actionButton.setOnClickListener(
                            LearnTabClickListener(fragment, 1)
                        )

                        // Once the wallet balance is shown, both ad slots are hidden.
                        fragment.hideInfyAd1()
                        fragment.hideInfyAd2()
                    }
                } else {
                    fragment.binding.emoneyStub.setVisibility(View.VISIBLE)
                }
            }

            // category api call
            val lastApiCall_c = fragment.viewModel.getDefaultPreferences()
                .getLong("GETCATCOURSE_API_TIME", 0L)

            // A stored time of 0 means the call has never run. A time at least six hours old
            // (6*60*60*1000 = 21,600,000 ms) triggers a network request when online. Otherwise,
            // including when the data is stale but the device is offline, cached rows are read
            // through the content resolver.
            if ((lastApiCall_c == 0L || System.currentTimeMillis() - lastApiCall_c >= 6 * 60 * 60 * 1000L)
                && CommonUtil.isNetworkAvailable(fragment.requireContext())
            ) {
                if (CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    val builder = CommonParams.Builder()
                    val userData = fragment.viewModel.getUserData()
                    // userData?.getToken() yields null when there is no user data.
                    builder.addParam(userData?.getToken(), "token")
                    builder.addParam("YOUR_API_KEY", "apiKey")
                    builder.addParam(fragment.viewModel.catIdEnrolled, "catId")
                    val params = CommonParams(builder)
                    fragment.viewModel.getCatCoursesForUser(params.map)
                }
            } else {
                fragment.viewModel.loadFromDB(
                    fragment.requireActivity().contentResolver,
                    "included_category_course_learn"
                )
            }

            // The grid is bound only while no binding is stored. The enrolled branch clears this
            // binding so that a later not-enrolled update runs this block again.
            if (fragment.viewModel.bindInfinityOption == null) {
                if (fragment.binding.infinityOptionStub.parent != null) {
                    val infyAd4 = fragment.binding.infinityOptionStub.inflate()
                    fragment.viewModel.bindInfinityOption = CourseDetailBinding.bind(infyAd4)
                    val bio = fragment.viewModel.bindInfinityOption!!
                    // Options 1 to 13 use the fragment itself as listener. Options 14, 15 and 17
                    // use dedicated listeners built with mode 1, and option 16 forwards to
                    // fragment.onClick through a lambda.
                    bio.optionView1.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView2.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView3.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView4.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView5.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView6.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView7.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView8.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView9.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView10.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView11.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView12.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView13.setOnClickListener(fragment)
                    fragment.viewModel.bindInfinityOption!!.optionView14.setOnClickListener(
                        LearnFragmentClickListener(fragment, 1)
                    )
                    fragment.viewModel.bindInfinityOption!!.optionView15.setOnClickListener(
                        LearnFragmentActionListener(fragment, 1)
                    )
                    fragment.viewModel.bindInfinityOption!!.optionView16.setOnClickListener(
                        View.OnClickListener { fragment.onClick(it) }
                    )
                    fragment.viewModel.bindInfinityOption!!.optionView17.setOnClickListener(
                        LearnFragmentClickListener2(fragment, 1)
                    )

                } else {
                    // This is reached when the stub was inflated earlier and the binding was later
                    // cleared. The existing views are shown again and keep the listeners set when
                    // they were first bound.
                    fragment.binding.infinityOptionStub.setVisibility(View.VISIBLE)
                }
            }

            // Cached study packages are loaded through the discuss tab view model when categories
            // exist and the stored hit marker is empty or shouldHitApi returns false. Otherwise
            // the study package API is called directly.
            if (!fragment.isCategoriesEmpty
                && (TextUtils.isEmpty(
                    fragment.viewModel.getDefaultPreferences()!!.getString("study_package_api_hit", "")
                )
                        || !ApiHitUtil.shouldHitApi(
                    fragment.viewModel.getDefaultPreferences()
                        .getString("study_package_api_hit", "")!!
                ))
            ) {
                fragment.discussTabViewModel!!.loadData("StudyPackages")
            } else {
                val builder = CommonParams.Builder()
                builder.addParam("YOUR_API_KEY", "apiKey")
                // userCacheManager is force-unwrapped, so a null manager throws here.
                builder.addParam(fragment.viewModel.userCacheManager!!.getToken(), "token")
                val params = CommonParams(builder)
                Objects.toString(params.map)
                // The response is handled by StudyPackagesCallback, which receives the fragment,
                // its possibly null activity and the params in string form.
                RestClient.getApiService().getStudyPackages(params.map)
                    .enqueue(
                        StudyPackagesCallback(
                            fragment,
                            fragment.activity,
                            params.toString()
                        )
                    )
            }
        } else {
            // The referral banner appears when a scroll to referrals was requested, or when
            // launchCount is exactly 1.
            if (fragment.viewModel.scrollToReferrals
                || (fragment.viewModel.launchCount == 1L && fragment.viewModel.launchCount % 2 != 0L)
            ) {
                // The banner stub is inflated only once, and its binding is kept on the fragment.
                if (fragment.binding.referralStub.parent != null) {
                    fragment.bannerBinding = ReferAndEarnBinding.bind(fragment.binding.referralStub.inflate())
                }
                // The coupon is shown inside a coroutine in the view model's scope, so that work
                // may finish after this method returns and is cancelled when the view model is
                // cleared.
                fragment.viewModel.viewModelScope.launch {
                    showReferralCoupon(fragment)
                }
                fragment.bannerBinding!!.referButton.setOnClickListener(fragment)
                (fragment.bannerBinding!!.linkText as TextView).movementMethod = LinkMovementMethod.getInstance()
                if (fragment.viewModel.scrollToReferrals) {
                    // The scroll is posted to run 1000 ms later on the UI thread, after the
                    // just-inflated banner has gone through layout. It lands 20 pixels below the
                    // banner's top.
                    fragment.binding.scrollView.postDelayed({
                        fragment.bannerBinding!!.let {
                            fragment.binding.scrollView.smoothScrollTo(0, it.root.top + 20)
                        }
                    }, 1000L)
                }

                // The last argument is true only when the LiveData holds Boolean TRUE; a null
                // value counts as false.
                CommonUtil.setBannerData(
                    fragment.requireActivity(),
                    fragment.bannerBinding!!.titleText,
                    fragment.bannerBinding!!.subtitleText as TextView,
                    fragment.bannerBinding!!.referButton,
                    fragment.bannerBinding!!.bannerImage,
                    java.lang.Boolean.TRUE == fragment.viewModel.isCatEnrolledPurchased().value
                )
            }

            val lastApiCall = fragment.viewModel.getDefaultPreferences()
                .getLong("CATEGORY_COURSE_API_CALL_T", 0L)
            val data = fragment.viewModel.getDefaultPreferences().getString("PARTNER_COURSE", "")!!

            // 24 * 24 * 60 * 60000 ms is 2,073,600,000 ms, which is 24 days. The cached partner
            // courses are used when they are non-empty and were fetched within that window.
            // Otherwise the list is requested, but only when the device is online.
            if (data.isNotEmpty()
                && lastApiCall != 0L
                && System.currentTimeMillis() - lastApiCall < 24 * 24 * 60 * 60000L
            ) {
                fragment.viewModel.loadPArtnerCourseCache()
            } else if (CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                val builder = CommonParams.Builder()
                builder.addParam(fragment.viewModel.userCacheManager!!.getToken(), "token")
                builder.addParam("YOUR_API_KEY", "apiKey")
                builder.addParam(fragment.viewModel.catIdEnrolled, "CategoryIds")
                val params = CommonParams(builder)
                fragment.viewModel.getCategoriesCoursesList(params.map)
            }

            // The option grid is hidden whenever the flag is not false.
            fragment.binding.infinityOptionStub.setVisibility(View.GONE)
            // A later not-enrolled update shows the options again.
            fragment.viewModel.bindInfinityOption = null

            // The remaining hides run only while the fragment is attached.
            if (fragment.isAdded) {
                fragment.hideInfyAd1()
                fragment.hideInfyAd2()

                // Clearing the binding lets a later not-enrolled update rebind the wallet view.
                fragment.viewModel.bindEmoney = null
                fragment.binding.emoneyStub.setVisibility(View.GONE)

                // The banner timer is cancelled before the banner itself is hidden.
                if (fragment.bannerTimer != null) {
                    fragment.bannerTimer?.cancel()
                }

                fragment.hideBanner()

                fragment.binding.promoView.setVisibility(View.GONE)
            }
        }
    }
}
