/*
 * A listener adapter that forwards country-picker changes, list item clicks, nested-scroll changes
 * and dialog confirmations to a host screen held in target. The kind value decides which host type
 * and branch run in onScrollChange and onItemClick, while onCountrySelected and onPositiveClick
 * ignore it. On each scroll, the code turns the scroll position into a percentage and checks which
 * child views are on screen. It logs each analytics event behind a boolean flag that the host owns
 * and that the branch sets after logging, so the event fires again only if the host clears that
 * flag. Item clicks open a course, open a test, or apply a referral code, depending on kind.
 */
package androidx.compose.ui.graphics.colorspace

import android.graphics.Rect
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.credentials.playservices.HiddenActivity

import com.valmerix.activity.PhoneInputActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.IndexedClickListener
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentClickListener2
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.fragment.TeacherCreatedCoursesFragment
import com.valmerix.model.Popular
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.SignupActivity
import com.valmerix.util.AppUtils2
import com.valmerix.util.NavigationUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.hbb20.CountryCodePicker

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

/**
 * A single callback object serves many listener interfaces. Methods that branch on kind use it to
 * pick behaviour, and each method casts target to the type it needs, so the pairing of target,
 * kind and interface must match or a ClassCastException follows.
 * The library-only branches (Compose's transfer-function inverse, the Facebook SDK's model-file loader, a media3
 * listener event and the credentials library's save-password failure) were dropped: nothing in the tree constructs them.
 */
class y(
    val target: Any,
    val kind: Int
) : CountryCodePicker.OnCountryChangeListener, ItemClickCallback,
    NestedScrollView.OnScrollChangeListener, CommonDialog.CommonDialogCallback {


    /**
     * The target must be a PhoneInputActivity whose binding holds a CountryCodePicker in extraView
     * and an EditText in inputText. A selected code that starts with "91" limits the input to 10
     * characters. Any other code allows 20 and then calls onOtherCountrySelected on the activity.
     */
    override fun onCountrySelected() {
        val actualThis = this.target as PhoneInputActivity
        (actualThis.binding!!.extraView as CountryCodePicker).selectedCountryCode
        if ((actualThis.binding!!.extraView as CountryCodePicker).selectedCountryCode.startsWith("91")) {
            val editText = actualThis.binding!!.inputText as EditText
            // Assigning filters replaces the EditText's whole filter array, so switching country
            // swaps one length limit for the other rather than stacking them.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        } else {
            val editText2 = actualThis.binding!!.inputText as EditText
            editText2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            actualThis.onOtherCountrySelected()
        }
    }

    /**
     * Confirming the dialog finishes the parent activity of the SignupActivity held in target.
     */
    override fun onPositiveClick() {
        val actualThis = this.target as SignupActivity
        actualThis.parent.finish()
    }


    /**
     * p1 is the new vertical scroll offset and p2 the old one. A kind of 6 drives a LearnFragment
     * host, and every other kind is treated as a LearnFragmentNew host.
     */
    override fun onScrollChange(p0: NestedScrollView, unusedScrollX: Int, p1: Int, unusedOldScrollX: Int, p2: Int) {
        when (this.kind) {
            6 -> {
                val actualThis = this.target as LearnFragment
                // Scroll offset as a percentage of the scroll range (the child's height less the
                // view's inner height). For example, scrollY 300 with a 2000 px child in a 1000 px
                // view gives 30%, which falls in the 25% bucket.
                val scrollPercent = p1.toDouble() / (p0!!.getChildAt(0).height - (p0.height - p0.paddingTop - p0.paddingBottom)) * 100.0
                // The milestones form an else-if chain, so one callback logs at most one of them.
                // Jumping from 10% straight to 60% logs only the 50 event; the 25 event waits
                // until a later scroll lands between 25% and 50% again. The 100 event needs exact
                // equality, which holds when scrollY equals the full scroll range.
                if (scrollPercent >= 25.0 && scrollPercent < 50.0 && !actualThis.isCallInitiated) {
                    actualThis.firebaseAnalytics!!.logEvent("Learn_Screen_25_Scroll", null)
                    actualThis.isCallInitiated = true
                } else if (scrollPercent >= 50.0 && scrollPercent < 100.0 && !actualThis.isBatchShown) {
                    actualThis.firebaseAnalytics!!.logEvent("Learn_Screen_50_Scroll", null)
                    actualThis.isBatchShown = true
                } else if (scrollPercent == 100.0 && !actualThis.isEnquiryShown) {
                    actualThis.firebaseAnalytics!!.logEvent("Learn_Screen_100_Scroll", null)
                    actualThis.isEnquiryShown = true
                }
                // getLocalVisibleRect overwrites rect with the checked view's own visible area and
                // returns true when any part of that view is on screen. Each block below is
                // therefore an independent "has this section appeared yet" test.
                val rect = Rect()
                actualThis.binding!!.mScroll.getHitRect(rect)
                if (actualThis.binding!!.llContactUS.root.getLocalVisibleRect(rect) && !actualThis.isCallActivated) {
                    actualThis.isCallActivated = true
                    actualThis.firebaseAnalytics!!.logEvent("Learn_Cnct_block_view", null)
                }
                if (actualThis.binding!!.rvRecentlyViewed.getLocalVisibleRect(rect) && !actualThis.isOffersLoaded) {
                    actualThis.isOffersLoaded = true
                    actualThis.firebaseAnalytics!!.logEvent("Learn_Screen_RecentViewed_Visibl", null)
                }
                if (actualThis.binding!!.scheduleCallBlock.root.getLocalVisibleRect(rect) && !actualThis.isRefreshPending) {
                    actualThis.isRefreshPending = true
                    actualThis.firebaseAnalytics!!.logEvent("Sub_scheduleCall_popup_view", null)
                }
                if (actualThis.binding!!.waterMark.root.getLocalVisibleRect(rect) && !actualThis.isFooterShown) {
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_Watermark_Footer", null)
                    actualThis.isFooterShown = true
                }
                if (actualThis.binding!!.lWebsitePromo.root.getLocalVisibleRect(rect) && !actualThis.isWebsiteClicked) {
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_website_pr_view", null)
                    actualThis.isWebsiteClicked = true
                }
                // This view only sets its flag; no event is logged for it.
                if (actualThis.binding!!.trackedView.getLocalVisibleRect(rect) && !actualThis.hasMoved) {
                    actualThis.hasMoved = true
                }
                // Unlike the other checks, this one reads referralView from the fragment itself
                // rather than from the binding.
                if (actualThis.referralView!!.getLocalVisibleRect(rect) && !actualThis.isWatermarkShown) {
                    actualThis.isWatermarkShown = true
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_invite_friend_view", null)
                }
                if (actualThis.binding!!.streakActivation.root.getLocalVisibleRect(rect) && !actualThis.isExamShown) {
                    actualThis.isExamShown = true
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_streaks_view", null)
                }
                if (actualThis.binding!!.streakProgress.root.getLocalVisibleRect(rect) && !actualThis.isCriticalCondition) {
                    actualThis.isCriticalCondition = true
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_streak_progress_view", null)
                }
                if (actualThis.binding!!.llInfinityOptions.root.getLocalVisibleRect(rect) && !actualThis.isDialogShown) {
                    actualThis.isDialogShown = true
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_other_options_view", null)
                }
                if ((actualThis.binding!!.valmerixMoney.cvWallet as CardView).getLocalVisibleRect(rect) && !actualThis.isFooterView) {
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_Emoney_view", null)
                    actualThis.isFooterView = true
                }
                if (actualThis.binding!!.llWeakTopics.root.getLocalVisibleRect(rect) && !actualThis.isHeaderPending8) {
                    actualThis.firebaseAnalytics!!.logEvent("LearnScr_improve_weakness_view", null)
                    actualThis.isHeaderPending8 = true
                }
            }
            else -> {
                // Same percentage formula as the other branch; the integer 100 is widened to
                // double. For example, scrollY 500 over a 1000 px range gives 50.0, which logs the
                // 50 event unless isSubjectOffersPending is already true.
                val scrollPercent = p1.toDouble() / (p0!!.getChildAt(0).height - (p0.height - p0.paddingTop - p0.paddingBottom)) * 100
                val actualThis = this.target as LearnFragmentNew

                if (scrollPercent >= 25.0 && scrollPercent < 50.0 && !actualThis.isHeaderPending) {
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "Learn_Screen_25_Scroll", null)
                    actualThis.isHeaderPending = true
                } else if (scrollPercent >= 50.0 && scrollPercent < 100.0 && !actualThis.isSubjectOffersPending) {
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "Learn_Screen_50_Scroll", null)
                    actualThis.isSubjectOffersPending = true
                } else if (scrollPercent == 100.0 && !actualThis.isRecyclerPending) {
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "Learn_Screen_100_Scroll", null)
                    actualThis.isRecyclerPending = true
                }

                val rect = Rect()
                actualThis.binding.scrollView.getHitRect(rect)
                // The timer offer card is shown only after isSubjectsPending has been set by the
                // stubEleven check further down. If the user cache has items, the card is hidden
                // again inside this block.
                if (actualThis.binding.stubTwo.getLocalVisibleRect(rect) || actualThis.binding.stubThree.getLocalVisibleRect(
                        rect
                    )
                ) {
                    if (actualThis.isSubjectsPending) {
                        (actualThis.binding.timerView.card as CardView).visibility = View.VISIBLE
                        if (!actualThis.viewModel.userCacheManager!!.hasItems()) {
                            (actualThis.binding.timerView.card as CardView).visibility = View.VISIBLE
                            val percentageOff = actualThis.viewModel.defaultPreferences!!.getString(
                                "PERCENTAGE_OFF",
                                ""
                            )!!
                            // PERCENTAGE_OFF takes priority, and converted_coupon_amount is used
                            // only when it is empty. For example, an empty PERCENTAGE_OFF with
                            // converted_coupon_amount "100" gives "FLAT 100 off valid till "
                            // followed by AppUtils2's tomorrow date.
                            val str = if (percentageOff.length == 0) {
                                actualThis.viewModel.defaultPreferences.getString("converted_coupon_amount", "")
                            } else {
                                actualThis.viewModel.defaultPreferences.getString("PERCENTAGE_OFF", "")
                            }
                            actualThis.binding.timerView.offerText.setText(
                                StringBuilder("FLAT ").append(str).append(" off valid till ")
                                    .append(AppUtils2.getTomorrowDate())
                                    .toString()
                            )
                            (actualThis.binding.timerView.claimButton as TextView).setOnClickListener(
                                LearnFragmentClickListener2(
                                    actualThis,
                                    2
                                )
                            )
                            (actualThis.binding.timerView.actionLayout as RelativeLayout).setOnClickListener(IndexedClickListener(0))
                        } else {
                            (actualThis.binding.timerView.card as CardView).visibility = View.GONE
                        }
                    }
                }
                // This check runs after the stubTwo/stubThree block. If both are visible in the
                // same callback, the card ends up hidden, and the flag set here lets later scrolls
                // show it.
                if (actualThis.binding.stubEleven.getLocalVisibleRect(rect)) {
                    actualThis.isSubjectsPending = true
                    (actualThis.binding.timerView.card as CardView).visibility = View.GONE
                }
                if (actualThis.binding.stubRecentlyViewed.getLocalVisibleRect(rect) && !actualThis.isTabsPending) {
                    actualThis.isTabsPending = true
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "Learn_Screen_RecentViewed_Visibl", null)
                }
                // The animation is started on every scroll callback while stubFifteen is visible,
                // with no once-only flag. The call is skipped while mainBinding is null.
                if (actualThis.binding.stubFifteen.getLocalVisibleRect(rect)) {
                    val mainBinding = actualThis.mainBinding
                    if (mainBinding != null) {
                        mainBinding.fireAnimation.playAnimation()
                    }
                }
                if (actualThis.binding.stubTwentyThree.getLocalVisibleRect(rect) && !actualThis.isFilterSelected) {
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "LearnScr_Watermark_Footer", null)
                    actualThis.isFilterSelected = true
                }
                if (actualThis.binding.referralStub.getLocalVisibleRect(rect) && !actualThis.isPaymentPending) {
                    actualThis.isPaymentPending = true
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "LearnScr_invite_friend_view", null)
                }
                if (actualThis.binding.otherOptionStub.getLocalVisibleRect(rect) && !actualThis.isEmoneyShown) {
                    actualThis.isEmoneyShown = true
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "LearnScr_other_options_view", null)
                }
                if (actualThis.binding.emoneyStub.getRootView().getLocalVisibleRect(rect) && !actualThis.isDocsScoreShown) {
                    androidx.activity.SharedCallbacks.logLearnEvent(actualThis, "LearnScr_Emoney_view", null)
                    actualThis.isDocsScoreShown = true
                }
            }
        }
    }

    /**
     * p0 is the clicked position. Kind 5 expects a TeacherCreatedCoursesFragment, kind 8 a
     * RecommendedDocFragment, and any other kind a PlansPurchaseFragment.
     */
    override fun onItemClick(p0: Int, p1: View?) {
        when (this.kind) {
            5 -> {
                val actualThis = this.target as TeacherCreatedCoursesFragment
                // Navigation runs only while the fragment is attached, so getActivity refers to a
                // live host. p0 indexes allCoursesList directly.
                if (actualThis.isAdded) {
                    NavigationUtil.openPopularItem(
                        actualThis.getActivity(),
                        (actualThis.allCoursesList[p0] as Popular).getId()
                            .toString()
                    )
                }
            }

            8 -> {
                val actualThis = this.target as RecommendedDocFragment
                // The click event is logged before the guard, so a click counts even when no test
                // is opened.
                actualThis.firebaseAnalytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                // An empty list or the position -1 opens nothing. Any other position is used as an
                // index into oldRecommendedTests.
                if (actualThis.oldRecommendedTests.size != 0 && p0 != -1) {
                    val obj = actualThis.oldRecommendedTests[p0]
                    NavigationUtil.openTestDetails(
                        obj.getId(),
                        actualThis.getActivity(),
                        obj.getCourseId(),
                        obj.getSubCourseId()
                    )
                }
            }

            else -> {
                val actualThis = this.target as PlansPurchaseFragment

                actualThis.firebaseAnalytics!!.logEvent("Sub_halfScr_popup_1_claim_btn_click", null)


                if (!TextUtils.isEmpty(actualThis.couponDiscount)) {
                    val d = actualThis.couponDiscount!!.toDouble()
                    // Visibility 0 is View.VISIBLE.
                    if (actualThis.binding.offerLayout.offerBanner.visibility == 0 && d >= 250.0) {
                        return
                    }
                    actualThis.applyReferralCode("EDRV250", "0")
                    return
                }
                // With no coupon discount stored, the code is applied unconditionally.
                actualThis.applyReferralCode("EDRV250", "0")
            }
        }
    }

}
