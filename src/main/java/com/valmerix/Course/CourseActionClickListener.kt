/*
 * Routes clicks from several screens through one listener, choosing the action by an integer kind
 * given at construction. The host and payload arrive untyped and each branch casts them to what it
 * expects. The branches cover a practice popup, a course grid item, a document display sheet, a
 * renewal banner, and dialog dismissal or a dialer on a plans screen. The fallback branch treats
 * the host as a rating-sheet binding and the payload as an activity.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.DocViewerOptionListener
import com.valmerix.contentLearn.TextSizeSeekBarListener
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.DocViewChanger2Binding
import com.valmerix.datamodels.CourseItem
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click handler shared by several screens (kinds its callers construct: 1, 2, 3, 6; 0 and 5 stand
 * on their own). _actionType picks the branch, and each branch casts
 * _activity and _data to its own types, so a mismatched pair throws ClassCastException on click.
 */
class CourseActionClickListener(private val _actionType: Int, private val _activity: Any, private val _data: Any?) : View.OnClickListener {
    /**
     * Each branch does its own cleanup and navigation, so branches share no state beyond what the
     * host object holds.
     */
    override fun onClick(v: View?) {
        when(_actionType) {
            0 -> {
                (_activity as SubCourseActivity).apply {
                    // Reports the practice choice to the host before recording the click, so the
                    // host reacts first and the sheet is dismissed last.
                    onStatusChanged(0, Activity.RESULT_OK, "Practice_Attempt")
                    // The preference key is the course id followed by a fixed suffix, so each
                    // course keeps its own flag, here always set to 1.
                    viewModel.defaultPreferences.edit().putInt(viewModel.courseId+"TestClickCount",1).apply()
                    viewModel.firebaseAnalytics.logEvent("SubCourseScr_popup_prct_prct",null)
                    (_data as BottomSheetDialog).dismiss()
                }
            }
            1 -> {
                (_activity as CourseListAdapter2).apply {
                    // The counter stops at 2. The first click takes it to 1; the second takes it
                    // to 2 and hides the lock. Later clicks leave it at 2, so the icon stays
                    // hidden.
                    if (clickCount < 2)
                        clickCount++
                    val holder = _data as RecyclerView.ViewHolder
                    if (clickCount == 2) {
                        // Assumes a grid holder whenever the count reaches 2; any other holder
                        // type throws ClassCastException here.
                        val gridHolder = holder as CourseListAdapter2.GridCourseViewHolder
                        val binding = gridHolder.gridBinding
                        // A running Lottie animation is stopped before hiding, so it does not keep
                        // animating while gone.
                        if ((binding.lockIcon as LottieAnimationView).isAnimating) {
                            binding.lockIcon.cancelAnimation()
                        }
                        binding.lockIcon.visibility = View.GONE
                    }

                    // The capped count is saved on every click, so the hidden state persists
                    // across adapter instances.
                    prefs.edit().putInt("my_course_list_click_count", clickCount).apply()
                    // Uses the layout position at click time, so the callback gets the row as
                    // currently laid out.
                    callback.onChildEvent(holder.getLayoutPosition(), v)
                }
            }
            // Display options sheet: page theme and text size
            2 -> {
                (_activity as DocViewerActivity).apply {
                    mContVModel.firebaseAnalytics.logEvent("DocScr_OptDisplay_click", null)
                    // Below API 23 the options sheet is never built and only the calling sheet is
                    // dismissed.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        val view = BottomSheetDialog(_activity)
                        val binding = DocViewChanger2Binding.inflate(layoutInflater)

                        mContVModel.firebaseAnalytics.logEvent("DocScr_txt_format_click",null)
                        // Sizes other than 75, 100 and 125 all read as "(Large)".
                        when (docTextSize) {
                            75 -> binding.tvPercentage.text = "(Small)"
                            100 -> binding.tvPercentage.text = "(Default)"
                            125 -> binding.tvPercentage.text = "(Medium)"
                            else -> binding.tvPercentage.text = "(Large)"
                        }
                        // Maps size to seek bar steps of 25 starting at 75: 75 gives 0, 100 gives
                        // 1, 125 gives 2, and 150 gives 3.
                        binding.seekBar.progress = (docTextSize - 75) / 25
                        // Each control gets a listener from a different class, each built with the
                        // activity and either this binding or the new sheet.
                        binding.smallText.setOnClickListener(ActionClickListener(6, _activity, binding))
                        binding.largeText.setOnClickListener(MultiActionClickListener(10, _activity, binding))
                        binding.bgLight.setOnClickListener(CourseClickListener3(8, _activity, view))
                        binding.bgDark.setOnClickListener(DocViewerOptionListener(_activity,view, 0))
                        binding.bgPale.setOnClickListener(CourseClickListener2(6, _activity,view))
                        binding.tvReset.setOnClickListener(CourseOptionClickListener2(5, _activity, binding))

                        // Seek bar changes go to a separate listener that gets the same binding,
                        // so it can update the label and the size together.
                        binding.seekBar.setOnSeekBarChangeListener(TextSizeSeekBarListener(_activity,binding))

                        view.setContentView(binding.root)
                        // The new sheet is shown before the calling sheet is dismissed, so the
                        // screen is never left without a sheet.
                        view.show()
                        (_data as BottomSheetDialog).dismiss()
                    } else {
                        (_data as BottomSheetDialog).dismiss()
                    }
                }
            }
            3 -> {
                (_activity as LearnFragmentNew).apply {
                    androidx.activity.SharedCallbacks.logLearnEvent(this, "LearnScr_renew_ad_click", null)
                    CommonUtil.logInfinityScreenView(activity,"Learn Tab Renew Reminder")
                    val bundle = Bundle()
                    val bannerInfo = _data as CourseItem
                    // With a bundle id, the banner's category is sent; without one, the enrolled
                    // category from the view model is used.
                    if (!TextUtils.isEmpty(bannerInfo.getBundleId())) {
                        try {
                            // A non-numeric bundle id makes Integer.valueOf throw. The exception
                            // is caught and only logged, so the bundle goes without bundleId but
                            // still gets catId.
                            bundle.putInt("bundleId", Integer.valueOf(bannerInfo.getBundleId()))
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                        bundle.putString("catId", bannerInfo.getCatId().toString())
                    } else {
                        bundle.putString("catId", viewModel.getCatIdEnrolled())
                    }
                    bundle.putString("catName", viewModel.getCatNameEnrolled())
                    bundle.putString("courseId", "0")
                    bundle.putString("source","Learn Tab Renew Reminder")
                    // The banner's expiry text is sent as ad_text. blockBinding must already be
                    // set, or the !! throws.
                    bundle.putString("ad_text", blockBinding!!.tvExpires.text.toString())
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            5 -> {
                (_activity as PlansPurchaseFragment).apply {
                    // Returns early when the fragment is detached or its activity is finishing or
                    // destroyed, so no dialog is touched on a dying screen.
                    if(!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed)
                        return
                    // A null payload is allowed; the dialog is only dismissed if it exists and is
                    // showing.
                    val dialog = _data as Dialog?
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            6 -> {
                (_activity as PlansPurchaseFragment).apply {
                    // Closes the alert dialog, if any, and the bottom sheet before leaving for the
                    // dialer.
                    if (alertDialog != null && alertDialog!!.isShowing) {
                        alertDialog!!.dismiss()
                    }
                    (_data as BottomSheetDialog).dismiss()

                    val intent = Intent(Intent.ACTION_DIAL)
                    // Uses the contact number from the payment data when it is non-empty, and the
                    // built-in number when the data or its number is null or empty.
                    val phone = "tel:" + if (TextUtils.isEmpty(subscriptionViewModel.getSubscriptionPaymentData()?.getContactNumber()))
                        "5550123456"
                    else
                        subscriptionViewModel.getSubscriptionPaymentData()?.getContactNumber()

                    intent.data = Uri.parse(phone)
                    // The intent is only started when some app can handle it; otherwise the click
                    // does nothing more.
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
            else ->{
                // Resets the shared scale factor to 1 before updating the rating views with the
                // same value.
                CommonUtil.scaleFactor = 1f
                CommonUtil.setRatingViews(1f,(_activity as BottomSheetBinding),_data as Activity)
            }
        }
    }
}
