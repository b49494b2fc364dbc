package com.valmerix.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import com.valmerix.DrawableIds
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.databinding.BottomSheetDetailedLearningAnalysisBinding
import com.valmerix.databinding.DashboardBinding
import com.valmerix.databinding.ReferralBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.QuizStatsModel
import com.valmerix.datamodels.Test
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

@Keep
class AnalysisFragNewKot : BaseFragment() {
    private lateinit var userCacheManager: UserCacheManager
    lateinit var binding: DashboardBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var defaultPreferences: SharedPreferences? = null
    /**
     * Starts empty but may be null; highlightPosition treats null as size 4.
     */
    private var mResponseList: ArrayList<CoursesListForStatsFilterData>? = ArrayList()
    private var test = ArrayList<Any>()
    var enrolledCategory: CourseDictionary? = null
        private set
    var insightView: Boolean = false
        private set
    /**
     * Searched in order by getTitle, so its order decides which test wins when values tie.
     */
    private var testArrayListReversed = ArrayList<Test>()

    /**
     * Null until set; treated the same as false when choosing which activity to finish.
     */
    private var isFromMyAnalysis: Boolean? = null

    private fun showLevelPopupNew(mS: QuizStatsModel?) {
        val mInstance = requireActivity().getSharedPreferences("user_level", Context.MODE_PRIVATE)
        val binding = BottomSheetDetailedLearningAnalysisBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(requireContext(), StyleRes.AppBottomSheetDialogTheme2)
        dialog.setContentView(binding.getRoot())
        dialog.show()
        dialog.f().K(1800, false)

        val temp = androidx.compose.foundation.layout.O.j(binding.couponValue, "VALMERIX200")
            .append(getString(StringRes.earn_a)).append(' ')
            .append(defaultPreferences!!.getString("converted_earn_emoney", "")).toString()
        binding.learnEarnValue.setText(temp)

        // With no stats, only the fixed texts and click listeners are set. No level or counts are
        // shown, and nothing is written to "user_level".
        if (mS != null) {
            val mUserLevelPoints = mS.upvoteCount
            // A zero upvote count hides the row but still writes the "+0" texts, so the texts stay
            // consistent if the row is shown later.
            if (mUserLevelPoints != 0) {
                binding.upvotesLayout.setVisibility(View.VISIBLE)
                binding.upvoteValue.setText(java.lang.String.format("+%s", *arrayOf<Any>(mS.upvotePoints)))
                androidx.compose.ui.graphics.colorspace.e.n(
                    arrayOf<Any>(mS.upvoteCount),
                    1,
                    "For every %s upvotes",
                    binding.upvoteText
                )
            } else {
                binding.upvoteValue.setText("+0")
                binding.upvoteText.setText("For 0 upvotes")
                binding.upvotesLayout.setVisibility(View.GONE)
            }
            // When joiningBonus is 0, the value keeps whatever the layout holds.
            if (mS.joiningBonus != 0)
                binding.joiningBonusValue.setText(java.lang.String.format("+%s", *arrayOf<Any>(mS.joiningBonus)))

            binding.correctAnswerValue.setText(
                java.lang.String.format(
                    "+%s", *arrayOf<Any>(
                        mS.correctAnswerPoints
                    )
                )
            )
            // Integer division: 57 learning minutes shows "+5", and 1 to 9 minutes show "+0".
            if (mS.learningMinutes != 0)
                androidx.compose.ui.graphics.colorspace.e.n(
                    arrayOf<Any>(mS.learningMinutes / 10),
                    1,
                    "+%s",
                    binding.valueText
                )
            else
                binding.valueText.setText("+0")

            binding.nameText.setText(
                java.lang.String.format(
                    "For %s learning minutes", *arrayOf<Any>(
                        mS.learningMinutes
                    )
                )
            )
            binding.correctAnswerText.setText(
                java.lang.String.format(
                    "For %s correct answers", *arrayOf<Any>(
                        mS.correctAnswers
                    )
                )
            )

            // Each count is committed by its own apply(), so readers of "user_level" may briefly
            // see some keys updated before others.
            mInstance.edit().putInt(
                "content",
                mS.contentCount
            ).apply()
            mInstance.edit().putInt(
                "test",
                mS.testCount
            ).apply()
            mInstance.edit().putInt(
                "correct_answers",
                mS.correctAnswers
            ).apply()
            binding.myLearningLevelValue.setText("" + mS.learningLevel)
        }

        binding.closeImage.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        binding.learnShareLayout.setOnClickListener(View.OnClickListener {
            val inviteFriendBottomSheet: ReferEarnDialogFragment =
                ReferEarnDialogFragment()
            inviteFriendBottomSheet.show(parentFragmentManager, "ReferEarn")
        })
        binding.couponCodeLayout.setOnClickListener(View.OnClickListener {
            // Offline taps return here, so the payment screen never opens without a network.
            if (!CommonUtil.isNetworkAvailable(
                    requireActivity()
                )
            ) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return@OnClickListener
            }
            val mBundle = Bundle()
            mBundle.putString(
                "catId",
                defaultPreferences!!.getString("catId", "0")
            )
            mBundle.putString(
                "catName",
                defaultPreferences!!.getString("catName", "0")
            )
            mBundle.putString("courseId", "0")
            mBundle.putString("inviteCode", "VALMERIX200")

            val mIntent: Intent = Intent(
                requireActivity(),
                PaymentBaseActivity::class.java
            )
            mIntent.putExtras(mBundle)
            startActivity(mIntent)
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showNoDataView(shouldShow: Boolean, daysType: Int) {
        // daysType 0 and any value other than 1, 7 or 30 fall back to the generic message from
        // resources.
        val noDataMessage: String =
            if (daysType == 0) StringBuilder().append(userCacheManager.getUserIdentifier()).append(
                ", "
            ).append(getString(StringRes.you_have_not_attempted_any_test)).toString()
                .toString() else (if (daysType == 1) userCacheManager.getUserIdentifier() + ", You have not attempted any tests yesterday" else (if (daysType == 7) userCacheManager.getUserIdentifier() + ", You have not attempted any tests in the last 7 days" else if (daysType == 30) userCacheManager.getUserIdentifier() + ", You have not attempted any tests in the last 30 days" else StringBuilder().append(userCacheManager.getUserIdentifier()).append(
                ", "
            )
                .append(getString(StringRes.you_have_not_attempted_any_test))
                .toString()))

        if (shouldShow) {
            binding.bottomList.setVisibility(android.view.View.GONE)
            binding.dividerNine.setVisibility(android.view.View.GONE)
            binding.cardView.setVisibility(android.view.View.GONE)
            binding.includedSection.contentLayout.setVisibility(android.view.View.VISIBLE)
            // 111 is the not-enough-activity state. It uses fixed texts, and its action ends the
            // host activity instead of opening unattempted tests.
            if (daysType == 111) {
                binding.scrollContainer.setVisibility(android.view.View.GONE)
                binding.footerLayout.setVisibility(android.view.View.GONE)
                binding.textEighteen.setVisibility(android.view.View.GONE)
                binding.iconTwo.setVisibility(android.view.View.GONE)
                binding.statsLayout.setVisibility(android.view.View.GONE)

                binding.includedSection.headerIcon.setImageResource(DrawableIds.ic_emptystate)
                binding.includedSection.headerText.setText("You don’t have enough activity to generate analysis")
                binding.includedSection.actionText.setText("Continue Learning")
            } else {
                binding.footerLayout.setVisibility(android.view.View.VISIBLE)
                binding.statsLayout.setVisibility(android.view.View.VISIBLE)

                binding.includedSection.headerIcon.setImageResource(DrawableIds.ic_test)
                binding.includedSection.headerText.setText(noDataMessage)
                binding.includedSection.actionText.setText(getString(StringRes.attempt_a_test))
            }
            binding.includedSection.actionText.setVisibility(android.view.View.VISIBLE)
            binding.includedSection.actionText.setOnClickListener {
                if (daysType == 111) {
                    // A null isFromMyAnalysis counts as false. The host must then be a
                    // BaseFragActivity, or the cast throws.
                    if (isFromMyAnalysis != null && isFromMyAnalysis != false) {
                        (activity as RecommendedTestActivity).finish()
                    } else {
                        (activity as BaseFragActivity).finish()
                    }
                } else {
                    try {
                        startActivity(
                            Intent(
                                requireContext(),
                                UnAttemptedTestActivity::class.java
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // A missing activity is only logged, so the tap does nothing visible.
                        e.printStackTrace()
                    }
                }
            }

        } else if (daysType == 11) {
            binding.includedSection.contentLayout.setVisibility(android.view.View.GONE)
        } else {
            binding.includedSection.contentLayout.setVisibility(android.view.View.GONE)
            binding.footerLayout.setVisibility(android.view.View.VISIBLE)
            binding.dividerNine.setVisibility(android.view.View.VISIBLE)
            binding.bottomList.setVisibility(android.view.View.VISIBLE)
        }
    }

    private fun showReferralDemoDialog() {
        val popupBinding: ReferralBinding =
            ReferralBinding.bind(layoutInflater.inflate(LayoutRes.layout_learn_and_earn, null, false))

        firebaseAnalytics.logEvent("Popup_LearnEarn_view", null)
        popupBinding.tvReferralMessage1.setText(StringRes.learn_earn)
        popupBinding.tvShareWhatsapp.setVisibility(View.VISIBLE)
        // The coupon text changes only when a stored code exists; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(defaultPreferences!!.getString("user_coupon_code", ""))) {
            val couponCode =
                defaultPreferences!!.getString("user_coupon_code", "")
            popupBinding.tvReferralMessage3.setText(couponCode)
        }

        val earnEMoney = defaultPreferences!!.getString("converted_earn_emoney", "")

        // Without an earn amount, none of the four message views is filled and they keep their
        // layout text.
        if (!TextUtils.isEmpty(earnEMoney)) {
            val formatted_string =
                "Share LearnNest app with your invite code and earn " + earnEMoney + " for every friend"
            val htmlcontent: Spanned =
                CommonUtil.fromHtmlCompat(formatted_string)
            popupBinding.tvReferralMessageTitle.text = htmlcontent

            val htmlcontent2: Spanned =
                CommonUtil.fromHtmlCompat("<b>Invite your friends<br></b> to study<br> on LearnNest App")
            popupBinding.tvShareCode2.text = htmlcontent2

            val htmlcontent3: Spanned =
                CommonUtil.fromHtmlCompat("<b>Friend signs up<br></b>using your<br>invite link/code")
            popupBinding.tvInviteCode.text = htmlcontent3


            val htmlcontent4: Spanned =
                CommonUtil.fromHtmlCompat("You both get<br><b>" + earnEMoney + " as LearnNest<br>Money</b>")
            popupBinding.tvReferralMessage.text = htmlcontent4
        }
        val dialog = BottomSheetDialog(
            requireActivity()
        )
        dialog.setContentView(popupBinding.root)
        dialog.f().L(BottomSheetBehavior.STATE_EXPANDED)


        popupBinding.llShareInviteCode.setOnClickListener {
            firebaseAnalytics.logEvent("Share_popup1_share", null)

            dialog.dismiss()
            // The invite-code row and the image both share with mode 1; only the WhatsApp button
            // uses 0.
            AppUtils2.shareReferral(
                1,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }

        popupBinding.ivGirl.setOnClickListener {
            firebaseAnalytics.logEvent("Popup_LearnEarn_share_click", null)
            dialog.dismiss()
            AppUtils2.shareReferral(
                1,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }


        popupBinding.tvShareWhatsapp.setOnClickListener {
            firebaseAnalytics.logEvent("Share_popup1_whatsapp", null)
            dialog.dismiss()
            AppUtils2.shareReferral(
                0,
                requireActivity(),
                firebaseAnalytics,
                ""
            )
        }

        // The view event is logged only if show() does not throw.
        try {
            dialog.show()
            firebaseAnalytics.logEvent("Share_popup1_view", null)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun startShimmerHideView() {
        binding.bottomList.setVisibility(android.view.View.GONE)
        binding.listSection.quoteText.setText(CommonUtil.getNextQuote(requireContext()))
        CommonUtil.showShimmer(binding.listSection.shimmerLayout)
    }

    private fun stopShimmerAndHideVIews() {
        CommonUtil.hideShimmer(binding.listSection.shimmerLayout)
        binding.bottomList.setVisibility(android.view.View.GONE)
        binding.dividerNine.setVisibility(android.view.View.GONE)
        binding.footerLayout.setVisibility(android.view.View.GONE)
    }

    private fun stopShimmerAndShowView() {
        CommonUtil.hideShimmer(binding.listSection.shimmerLayout)
        binding.recyclerFour.setVisibility(android.view.View.VISIBLE)
        binding.bottomList.setVisibility(android.view.View.VISIBLE)
    }

    fun getTitle(mQuizes: Float, filterType: Int): String? {
        for (model in testArrayListReversed) {
            if (filterType == 2) {
                // Compares floats exactly, so the chart value must equal the stored percentile
                // (filterType 2) or accuracy (filterType 1) as converted by toFloat(). The first
                // match in testArrayListReversed wins; any other filterType, or no match, gives ""
                // rather than null.
                if (mQuizes == model.percentile.toFloat()) {
                    return model.title
                }
            } else if (filterType == 1) {
                if (mQuizes == model.accuracy.toFloat()) {
                    return model.title
                }
            }
        }
        return ""
    }

    fun highlightPosition(position: Int) {
        // Positions 0 to 2 never trigger the forward scroll.
        if (position >= 3) {
            Log.d("AnalysisActivity", "highlightPosition: ---->4")
            binding.recyclerFour.layoutManager?.smoothScrollToPosition(
                binding.recyclerFour,
                null,
                position + 2
            )
        }
        // A null mResponseList compares position with 0. This check runs after the one above, so
        // both scrolls can be requested. For example, with 10 items and position 6, the first asks
        // for 8 and then this asks for 3.
        if (position == (mResponseList?.let { it.size - 4 } ?: 0)) {
            binding.recyclerFour.layoutManager?.smoothScrollToPosition(
                binding.recyclerFour,
                null,
                position - 3
            )
        }
    }

    companion object {
        private fun setupWaveChartLambda92Lambda91(
            fragment: AnalysisFragNewKot,
            dataSet: ILineDataSet,
            dataProvider: LineDataProvider
        ): Float {
            // The result comes only from the fragment's left axis; dataSet and dataProvider are
            // not read.
            return fragment.binding.lineChart.axisLeft.D
        }
    }
}
