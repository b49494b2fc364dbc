/*
 * Routes a click to one of several unrelated actions, chosen by an integer code that is fixed at
 * construction. Three untyped slots carry the objects that each action casts them back to. The
 * actions select a six-month plan, start a paid test or open payment, submit a PDF rating, open
 * payment from a banner or coupon sheet, send an app-update click to a store page or an APK
 * download, or replay a tap on a card icon. The code and the slot contents must match, or a cast
 * throws.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.DownloadApkActivity
import com.valmerix.databinding.CardItemBinding
import com.valmerix.databinding.CouponUnlockedBinding
import com.valmerix.databinding.CourseDateBinding
import com.valmerix.databinding.InfinityBannerBinding
import com.valmerix.databinding.BottomPdfFeedackDialogBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.ForceUpdateResponse
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

// One listener for several screens; tag selects the action and obj1..obj3 hold what that action needs.
class CourseClickListener5 : View.OnClickListener {

    /**
     * Read once per click: 0 to 5 select a named branch, and any other value, such as the 6 set by
     * the card constructor, runs the fallback branch.
     */
    val tag: Int
    val obj1: Any?
    val obj3: Any?
    val obj2: Any?

    constructor(activity: Activity,
                bundleRef: Ref.ObjectRef<Bundle>,
                binding: CardItemBinding) {
        // Fixed at 6 so the card offer lands in the else branch, which expects exactly these
        // types: an Activity, the card binding, and the holder whose Bundle is logged.
        tag = 6
        obj1 = activity
        obj3 = bundleRef
        obj2 = binding
    }

    /**
     * The caller supplies the code and puts each object in the slot its branch reads; nothing
     * checks that they agree.
     */
    constructor(obj1: Any?,
                obj2: Any?,
                obj3: Any?,
                xtag: Int) {
        tag = xtag
        this.obj1 = obj1
        this.obj2 = obj2
        this.obj3 = obj3
    }

    /**
     * The clicked view is ignored except in case 2, which forwards it.
     */
    override fun onClick(v: View?) {

        when(tag) {
            // Six-month plan: only this label is selected and shown in the primary color, while
            // the other two turn grey.
            0 -> {
                val binding = obj1 as CourseDateBinding
                binding.tvOtherPlan.isSelected = false
                binding.tvOneYear.isSelected = false
                binding.tvSixMonths.isSelected = true
                val activity = obj2 as CourseActivity
                binding.tvOtherPlan.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
                binding.tvSixMonths.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                binding.tvOneYear.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
                (obj3 as Ref.ObjectRef<String>).element = CourseActivity.getDateOffsetString(180)
                // Clearing the picked date brings the hint back, since the shared holder now holds
                // the date 180 days ahead instead of any earlier calendar pick.
                binding.tvSelectedDate.setText("")
                binding.tvSelectedDate.hint = "Select a date"
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_planner6Months",
                    null)
            }
            // Retry or unlock a test: obj1 is the sheet that was tapped, obj2 the sub-course
            // screen and obj3 the content item.
            1 -> {
                (obj1 as BottomSheetDialog).dismiss()
                val activity: SubCourseActivity = obj2 as SubCourseActivity

                // The screen's own sheet is also closed if it is still showing; a null sheet is
                // skipped.
                activity.bottomSheetDialog?.apply {
                    if (isShowing)
                        activity.bottomSheetDialog!!.dismiss()
                }

                val mActivity: Activity = activity.mActivity
                // When offline, only the no-internet dialog appears and no request or navigation
                // happens.
                if (!CommonUtil.isNetworkAvailable(mActivity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.mActivity)
                } else {
                    when {
                        // Only a payment status of exactly true takes the attempt path; false or
                        // an unset value opens payment instead.
                        activity.viewModel.paymentStatusLiveData.value == true -> {

                            val quizId = (obj3 as ContentItem2).quizId
                            val sourceId = obj3.guid
                            // Both values are asserted non-null, so a missing sort type or tab
                            // throws here before any request is sent.
                            val sortType = activity.viewModel.sortType!!
                            val selectedTab = activity.viewModel.selectedTab!!
                            val dataParams = CommonParams.Builder()
                                .add(activity.userCacheManager!!.getToken(), "token")
                                .add("YOUR_API_KEY", "apiKey").add(quizId, "quizId")
                            val commonParams = CommonParams(dataParams)
                            // The request runs asynchronously, and CheckOneTimeAttemptResolver
                            // gets the response together with the source id, sort, tab, quiz id
                            // and the params as a string.
                            RestClient.getApiInterface()
                                .checkForOneTimeAttempt(commonParams.map).enqueue(
                                    CheckOneTimeAttemptResolver(
                                        activity, sourceId, sortType,selectedTab,quizId, commonParams.toString()
                                    )
                                )

                        }
                        else -> {
                            // Unpaid path: the screen view is logged, then the payment screen
                            // opens with the selected tab as the course id.
                            CommonUtil.logInfinityScreenView(activity.mActivity, "Attempted Tests attempt again")
                            val bundle = Bundle()
                            bundle.putString("courseId", activity.viewModel.selectedTab)
                            bundle.putString("source", "Paid Test")
                            bundle.putString("loader", "Locked Test \nPart of Example Infinity Package")
                            bundle.putInt("bundleId", activity.bundleId)
                            // An unset visibility value counts as true.
                            bundle.putBoolean("isInfinity", activity.viewModel.isVisibleLiveData.value?:true)
                            bundle.putBoolean("loader_icon_Invisible", true)
                            val intent = Intent(activity.mActivity, PaymentBaseActivity::class.java)
                            intent.putExtras(bundle)
                            // The result comes back to mActivity under request code 200.
                            activity.mActivity.startActivityForResult(intent, 200)
                        }
                    }
                }
            }
            // Rating submit in the PDF feedback sheet; all the work happens in the activity's
            // static handler.
            2 -> {
                ContentDisplayActivity.onRatingCommentSubmitClick(obj1 as ContentDisplayActivity, obj2 as BottomPdfFeedackDialogBinding, obj3 as Ref.ObjectRef<String>, v)
            }

            // Header banner in the recommended tests fragment: obj2 and obj3 are the category id
            // and name, and either may be null.
            3 -> {
                (obj1 as RecommendedTestFragment).run {
                    CommonUtil.logInfinityScreenView(this.activity, "LearnTab Header Test")
                    val bundle = Bundle()
                    bundle.putString("catId", obj2 as String?)
                    bundle.putString("catName", obj3 as String?)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "LearnTab Header Test")
                    bundle.putString(
                        "ad_text",
                        (binding.viewOrBanner as InfinityBannerBinding).mainText.text.toString()
                    )
                    val intent =
                        Intent(this.activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    val bundleLog = Bundle()
                    bundleLog.putString(
                        "Ad_Text",
                        (binding.viewOrBanner as InfinityBannerBinding).mainText.text.toString()
                    )
                    analytics.logEvent("LearnScr_headerTestScr_Infinity_Ad_c", bundleLog)
                }
            }
            // Coupon sheet: the category id and name come from default preferences and fall back
            // to "0", and the invite code is the text of the coupon's detail view.
            4 -> {
                val bundle = Bundle()
                (obj1 as HomeActivity).run {
                    bundle.putString("catId", homeViewModel.defaultPreferences!!.getString("catId","0"))
                    bundle.putString("catName", homeViewModel.defaultPreferences!!.getString("catName","0"))
                    bundle.putString("courseId", "0")
                    bundle.putString("inviteCode", ((obj2 as CouponUnlockedBinding).detailView as TextView).text.toString())
                    val intent = Intent(this, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // The sheet is cancelled only after payment has started and the click has been
                    // logged.
                    homeViewModel.firebaseAnalytics.logEvent(
                        "half_screen_pop_coupon_unlock_click",
                        null
                    )
                    (obj3 as BottomSheetDialog).cancel()
                }
            }
            // Update popup: the click is logged even when obj2, the update response, is null, in
            // which case nothing else happens.
            5 -> {
                (obj1 as FirebaseAnalytics).logEvent("App_update_popup_click", null)
                if (obj2 != null) {
                    val activity: AppCompatActivity = obj3 as AppCompatActivity
                    // A null or empty store URL falls through to the fixed store page in the else
                    // branch.
                    if (!TextUtils.isEmpty((obj2 as ForceUpdateResponse).playStoreVersionUrl)) {
                        val download = obj2.playStoreVersionUrl
                        // A store link opens in an external viewer; any other URL opens
                        // DownloadApkActivity with apkDownloadUrl rather than the URL checked
                        // here.
                        if (download.contains("play.google.com")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val packageManager: PackageManager = activity.packageManager
                            intent.data = Uri.parse(download.run {
                                // A referrer parameter is appended only when the URL equals the
                                // app's own store link string, ignoring case.
                                if (obj2.playStoreVersionUrl.equals(
                                        activity.getString(
                                            R.string.valmerix_play_store
                                        ), ignoreCase = true
                                    )
                                ) {
                                    (this + "&referrer=GOTIT")
                                } else {
                                    this
                                }
                            })
                            // If no installed app can handle the link, a long toast appears
                            // instead.
                            if (intent.resolveActivity(packageManager) != null) {
                                activity.startActivity(intent)
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.something_went_wrong,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // The activity finishes whether or not the link could be opened.
                            activity.finish()
                        } else {
                            val intent = Intent(activity, DownloadApkActivity::class.java)
                            intent.putExtra("url", obj2.apkDownloadUrl)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val packageManager: PackageManager = activity.packageManager
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix.bcom")
                        if (intent.resolveActivity(packageManager) != null) {
                            activity.startActivity(intent)
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.something_went_wrong,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        activity.finish()
                    }
                }
            }
            else -> {
                // Fallback, including tag 6: when online, it logs the offer-claim event with
                // whatever Bundle the holder has at click time, then taps the card's icon in code
                // so that its own listener runs.
                val activity:Activity = obj1 as Activity
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("Popup_halfScr_bnr_offer_claim_click",(obj3 as Ref.ObjectRef<Bundle>).element)
                    (obj2 as CardItemBinding).iconImage.performClick()
                }
            }
        }

    }
}
