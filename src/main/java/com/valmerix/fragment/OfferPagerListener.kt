/*
 * Reacts to paging through the banners held in fragment.enrolledCourses. When a page settles or is
 * selected, the banner's expiryDate is parsed and the expiry time is saved in default preferences
 * under a key chosen by banner type. If the expiry is close enough, a countdown starts through
 * LearnFragmentNew.startPriceTimer; otherwise retryNumberText is hidden. onPageSelected also
 * rebuilds the row of indicator dots. onPageScrollStateChanged switches the pager's scroll
 * duration factor between dragging and idle.
 */
package com.valmerix.fragment

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.valmerix.ColorRes
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.TruecallerErrorDialogBinding
import com.valmerix.util.AppUtils
import com.valmerix.util.ViewPagerCustomDuration

class OfferPagerListener(
    val fragment: LearnFragmentNew,
    val binding: TruecallerErrorDialogBinding
) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // positionOffset is 0 only when a page rests fully in place, so this block runs once the
        // scroll settles instead of on every frame; the bounds check keeps position inside
        // enrolledCourses.
        if (positionOffset == 0f && position > -1 && position < fragment.enrolledCourses.size) {
            // The element is cast to BannerData, so every element of enrolledCourses reached here
            // must be a BannerData or null.
            val bannerObj = fragment.enrolledCourses[position] as com.valmerix.datamodels.BannerData?
            fragment.logBannerView(bannerObj?.type!!)
            if (TextUtils.isEmpty(bannerObj!!.expiryDate))
                binding.retryNumberText.visibility = View.INVISIBLE
            else {
                try {
                    val offerTime = AppConstants.dateFormatUsTime.parse(bannerObj.expiryDate!!)!!.time
                    val currentTimestamp = System.currentTimeMillis()
                    // FlashSale and LowestPrice each store their expiry and remove the other
                    // type's key, so after this block at most one of the two timer keys remains;
                    // other types leave both keys untouched.
                    if (bannerObj.type == "FlashSale") {
                        fragment.getViewModel().getDefaultPreferences().edit()
                            .putLong("timerForFlashSale", offerTime).apply()
                        fragment.getViewModel().getDefaultPreferences().edit()
                            .remove("timerForLps").apply()
                    }
                    if (bannerObj.type == "LowestPrice") {
                        fragment.getViewModel().getDefaultPreferences().edit()
                            .putLong("timerForLps", offerTime).apply()
                        fragment.getViewModel().getDefaultPreferences().edit()
                            .remove("timerForFlashSale").apply()
                    }

                    // An expiry already in the past hides retryNumberText.
                    if (currentTimestamp < offerTime) {
                        // Example: with the expiry at 10:00 tomorrow and the time now 16:00 today,
                        // timeLate is 64,800,000 ms (18 hours), which is under the limit, so the
                        // timer starts with that remaining time.
                        val timeLate = offerTime - currentTimestamp
                        // The countdown is shown only when less than 48 hours remain
                        if (timeLate < 172800000)
                            LearnFragmentNew.startPriceTimer(timeLate, binding, fragment)
                        else
                            binding.retryNumberText.visibility = View.INVISIBLE
                    } else
                        binding.retryNumberText.visibility = View.INVISIBLE
                }catch (e: Exception){
                    // A date that fails to parse, or a null returned from parse, ends up here and
                    // hides the countdown.
                    e.printStackTrace()
                    binding.retryNumberText.visibility = View.INVISIBLE
                }
            }
        }
    }
    override fun onPageSelected(position: Int) {
        if (position > -1 && position < fragment.enrolledCourses.size) {
            val binding = binding
            if (fragment.isAdded) {
                val imagePositionSelected = position
                val numImages = fragment.enrolledCourses.size
                // One bullet TextView per banner is created in the faded color, after the old ones
                // are removed so dots do not pile up across selections; the selected index is then
                // recolored black.
                val dots = arrayOfNulls<TextView>(numImages)
                (binding.errorImage as LinearLayout).removeAllViews()
                val rightMargin = AppUtils.dpToPx(2)
                for (i in 0 until numImages) {
                    dots[i] = TextView(fragment.activity)
                    dots[i]!!.setPadding(0, 0, rightMargin, 0)
                    dots[i]!!.text = Html.fromHtml("&#8226;")
                    dots[i]!!.textSize = 25f
                    dots[i]!!.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireActivity(),
                            ColorRes.transparent_black_50
                        )
                    )
                    (binding.errorImage as LinearLayout).addView(dots[i])
                }
                if (numImages != 0) {
                    dots[imagePositionSelected]!!.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireActivity(),
                            ColorRes.pure_black_only
                        )
                    )
                }
            }
            // Unlike onPageScrolled, the timer keys here are written only when the expiry is still
            // ahead, and the other type's key is not removed.
            val bannerDataObj = fragment.enrolledCourses[position] as com.valmerix.datamodels.BannerData?

            if (TextUtils.isEmpty(bannerDataObj?.expiryDate))
                binding.retryNumberText.visibility = View.INVISIBLE
            else {
                try {
                    val offerTime = AppConstants.dateFormatUsTime.parse(bannerDataObj?.expiryDate!!)!!.time
                    val currentTimestamp = System.currentTimeMillis()

                    if (currentTimestamp < offerTime) {
                        val timeLate = offerTime - currentTimestamp
                        if (bannerDataObj?.type == "FlashSale")
                            fragment.getViewModel().getDefaultPreferences().edit()
                                .putLong("timerForFlashSale", offerTime).apply()
                        if (bannerDataObj?.type == "LowestPrice")
                            fragment.getViewModel().getDefaultPreferences().edit()
                                .putLong("timerForLps", offerTime).apply()

                        if (timeLate < 172800000) {
                            LearnFragmentNew.startPriceTimer(timeLate, binding, fragment)
                        } else
                            binding.retryNumberText.visibility = View.INVISIBLE
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    binding.retryNumberText.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The pager view must be a ViewPagerCustomDuration or the cast throws; the factor is 0.5
        // while dragging and 6.0 once idle, and SETTLING keeps whichever factor was last set.
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                     (binding.loginWithOtpText as ViewPagerCustomDuration).setScrollDurationFactor(0.5)
            }

            ViewPager.SCROLL_STATE_IDLE -> {
                      (binding.loginWithOtpText as ViewPagerCustomDuration).setScrollDurationFactor(6.0)
            }
        }
    }
}
