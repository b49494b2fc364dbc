/*
 * One click handler dispatches to unrelated screen actions by an integer caseIndex fixed at
 * construction. Each branch casts target to its own type, so a mismatched pair throws
 * ClassCastException on click, and an index outside 0 to 13 does nothing. Branches work directly
 * on the target's public fields, bindings and view models, or forward to a static helper on the
 * target's class. No state is kept in the listener; whatever a branch changes, such as a page
 * counter, print job or view-model field, is written onto its target.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.valmerix.StringRes
import com.valmerix.IdRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.contentLearn.ContentDisplay_old
import com.valmerix.contentLearn.CustomWebViewNew
import com.valmerix.databinding.ActivityFlashCardNewBinding
import com.valmerix.databinding.LayoutAdBinding
import com.valmerix.fragment.AttemptedTestsFragment
import com.valmerix.fragment.FragmentCallbackHandler
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.fragment.TopDoubtsFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentGatewayCheckAction
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.gifting.ui.AddUserGiftingDetailsFragments
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.AttemptedTestCoroutine
import com.google.android.material.search.SearchView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Handles clicks for many unrelated screens, chosen by caseIndex. target must match the cast of
 * its case.
 * The material SearchView clear and text-field end-icon kinds (14 and above) ran only library internals and nothing constructs them, so they are left out.
 */
class SwitchClickListener2(val target: Any, val caseIndex: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (caseIndex) {
      0 -> ContentDisplayActivity.onToolbarBackClick(target as ContentDisplayActivity, v)
      1 -> {
        val activity = target as DocDownloadActivity
        // Printing proceeds only while getDownloadCount reports fewer than 15. The same analytics
        // event is logged on both paths, so it counts attempts rather than completed prints.
        if (activity.getDownloadCount() < 15) {
          activity.analytics!!.logEvent("DocScr_Download_pdf", null)
          // The stored counter is increased before the print starts, so a click that later fails
          // or returns early for a running job still counts.
          val downloadCount = activity.prefs!!.getInt("download_count", 0)
          activity.prefs!!.edit().putInt("download_count", downloadCount + 1).apply()
          try {
            val printManager = activity.getSystemService("print") as PrintManager
            Log.d("printjob", "started")
            val jobName = "${activity.getString(StringRes.app_name)} Document"
            val printAdapter: PrintDocumentAdapter =
              (activity.binding.wvDoc as CustomWebViewNew).createPrintDocumentAdapter("StudyApp_" + activity.htmlTitle)
            val printAttributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
            // A previous job that is still running is left alone
            val currentJob: PrintJob? = activity.printJob
            // A new job starts when there is no earlier job, when the earlier one has completed,
            // or when it was cancelled. Only a job that is neither completed nor cancelled makes
            // the click return.
            if (currentJob != null && !currentJob.isCompleted) {
              val runningJob: PrintJob? = activity.printJob
              if (runningJob != null && !runningJob.isCancelled) {
                return
              }
            }
            // Keeping the returned job lets the next click detect it as still running.
            activity.printJob = printManager.print(jobName, printAdapter, printAttributes)
          } catch (e: Exception) {
            Log.e("PrintError", "Failed to start print job", e)
            Toast.makeText(activity, "Print failed: " + e.message, Toast.LENGTH_LONG).show()
          }
        } else {
          activity.analytics!!.logEvent("DocScr_Download_pdf", null)
          // The duration argument 1 equals Toast.LENGTH_LONG.
          Toast.makeText(activity, "Weekly limit reached. Please try again next week.", 1).show()
        }
      }
      2 -> (target as NotificationActivity).loadNotifications()
      3 -> (target as TestCourseActivity).onBackPressed()
      4 -> {
        val commonDialog = target as CommonDialog
        val dialogListener = commonDialog.listener
        // The listener runs before dismissal, so its callback still sees the dialog showing.
        dialogListener.onButtonClick()
        commonDialog.dialog.dismiss()
      }
      5 -> ContentDisplay_old.onCalendarClick(target as ContentDisplay_old, v)
      6 -> {
        val fragment = target as AttemptedTestsFragment
        // The page counter advances before the network check, so a click while offline still moves
        // the next request one page forward.
        fragment.attemptedCount++
        if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
          com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
        } else {
          (fragment.binding!!.gifImage as ProgressBar).setVisibility(View.VISIBLE)
          // add takes the value first and the key second. The resulting map carries the key, user
          // id, page number and token for the attempted-tests request.
          val built = CommonParams.Builder()
          built.add("YOUR_API_KEY", "apiKey")
          built.add(fragment.userCacheManager!!.getUserId(), "UserId")
          built.add(fragment.attemptedCount, "page")
          built.add(fragment.userCacheManager!!.getToken(), "token")
          val commonParams = CommonParams(built)
          val myActivityViewModel = fragment.viewModel
          val paramsMap = commonParams.getMap()
          myActivityViewModel.loadAttemptedTests(paramsMap)
          val liveData = fragment.viewModel.attemptedTestResponse
          val viewLifecycleOwner = fragment.viewLifecycleOwner
          val functionObserver = com.valmerix.ui.activities.FunctionObserver<Any?>(
            FragmentCallbackHandler(fragment, 0)
          )
          // The observer is attached only on the first online click; later clicks reload into the
          // same LiveData and rely on that observer, built around FragmentCallbackHandler case 0.
          if (!liveData.hasObservers()) {
            liveData.observe(viewLifecycleOwner, functionObserver)
          }
        }
      }
      7 -> {
        val fragment = target as RecommendedCourseFragment
        CommonUtil.logInfinityScreenView(fragment.getActivity(), "LearnTab Header Course old")
        val bundle = Bundle()
        // These extras go to PaymentBaseActivity together with the banner's current ad text, and
        // courseId is always "0" from this header.
        bundle.putString("catId", fragment.savedCategoryId)
        bundle.putString("catName", fragment.savedCategoryName)
        bundle.putString("courseId", "0")
        bundle.putString("source", "Learn Tab Header Course")
        bundle.putString("ad_text_old", (fragment.binding.infinityBanner as com.valmerix.databinding.InfinityBannerBinding).adMainText.getText().toString())
        val intent = Intent(fragment.getActivity(), PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        // 0 is PackageManager.PERMISSION_GRANTED. With REORDER_TASKS held, an existing
        // PaymentBaseActivity in the task is brought forward rather than a new one stacked.
        if (ContextCompat.checkSelfPermission(fragment.getActivity()!!, "android.permission.REORDER_TASKS") == 0) {
          intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        fragment.startActivity(intent)
        // The analytics bundle reads the banner text again after startActivity, under a key cased
        // differently from the intent extra.
        val bundle2 = Bundle()
        bundle2.putString("Ad_Text_old", (fragment.binding.infinityBanner as com.valmerix.databinding.InfinityBannerBinding).adMainText.getText().toString())
        fragment.analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_c_o", bundle2)
      }
      8 -> {
        val fragment2 = target as TopDoubtsFragment
        fragment2.analytics!!.logEvent("StudyGrp_tutorial_click", null)
        CommonUtil.playYoutubeVideo(fragment2.requireActivity(), fragment2.fixedCode)
      }
      9 -> {
        val paymentOtherOptionActivity = target as PaymentOtherOptionActivity
        paymentOtherOptionActivity.disableButtonClick(v!!)
        val subscriptionViewModel = paymentOtherOptionActivity.subscriptionViewModel
        subscriptionViewModel.userData = paymentOtherOptionActivity.userCacheManager!!.getUserData()
        // The method label is set before the branch, so both the phone-dialog route and the direct
        // route see "Netbanking".
        paymentOtherOptionActivity.paymentOptionString = "Netbanking"
        paymentOtherOptionActivity.firebaseAnalytics!!.logEvent("Sub_intnational_pay_NetBanking_click", null)
        // When Razorpay is supported, the user is shown the phone-number dialog with
        // PaymentGatewayCheckAction case 1 as its follow-up. Otherwise initiatePayment(1) runs at
        // once, so both routes carry option 1.
        if (paymentOtherOptionActivity.isRazorPaySupported) {
          CommonUtil.showPhoneNumberDialog(
            paymentOtherOptionActivity.defaultPreferences,
            paymentOtherOptionActivity.userCacheManager,
            paymentOtherOptionActivity,
            PaymentGatewayCheckAction(paymentOtherOptionActivity, 1)
          )
        } else {
          paymentOtherOptionActivity.initiatePayment(1)
        }
      }
      10 -> {
        val questionAdapter = target as QuestionPagerAdapter
        (questionAdapter.activity.getSystemService("vibrator") as Vibrator).vibrate(70L)
        questionAdapter.firebaseAnalytics.logEvent("TestScr_submit_btn_click", null)
        // Submission is forwarded only when a listener is attached. Without one, the click only
        // vibrates for 70 ms and logs the event.
        if (questionAdapter.listener != null) {
          questionAdapter.listener!!.onSubmit()
        }
      }
      11 -> AnalysisFragNewKot.reloadUserLevel(target as AnalysisFragNewKot, v!!)
      12 -> {
        val activity2 = target as FlashCardActivityNew
        // The current page index is passed so the activity can advance from it to the next slide.
        activity2.goToNextSlide(activity2.binding.viewPager.currentItem)
      }
      13 -> {
        val addUserGiftingDetailsFragments = target as AddUserGiftingDetailsFragments
        FirebaseAnalytics.getInstance(
          addUserGiftingDetailsFragments.requireContext()
        ).logEvent(
          "Popup_gift_user_details_proceed_click",
          null
        )
        val giftingBinding = addUserGiftingDetailsFragments.binding!!
        // The checks run in order: name, email, email format, contact, then contact format. Only
        // the first failing field gets an error per click. A null text skips that field's empty
        // check and falls through to the next one.
        if (giftingBinding.etName.text != null && giftingBinding.etName.text.length == 0) {
          giftingBinding.tilName.setError("Please enter name")
        } else if (giftingBinding.etEmail.text != null && giftingBinding.etEmail.text.length == 0) {
          giftingBinding.tilEmail.setError("Please enter email")
        } else {
          // Reading the lateinit validator fails if it was never initialised
          addUserGiftingDetailsFragments.validateEditText
          // A non-empty email that does not fully match Patterns.EMAIL_ADDRESS stops here, so the
          // contact fields are not checked on this click.
          if (!Patterns.EMAIL_ADDRESS.matcher(
              giftingBinding.etEmail.text.toString()
            ).matches()
          ) {
            giftingBinding.tilEmail.setError("Enter your valid email")
          } else if (giftingBinding.etContact.text != null && giftingBinding.etContact.text.length == 0) {
            giftingBinding.tilContact.setError("Please enter contact number")
          } else if (!Pattern.compile(
              Patterns.PHONE.toString()
            ).matcher(giftingBinding.etContact.text.toString()).matches()
          ) {
            giftingBinding.tilContact.setError("Enter your valid mobile number")
          } else {
            val bundle3 = Bundle()
            // The view-model fields are written only after every check passes, so the
            // plan-selection screen reached next reads validated values. The bundle passed to
            // navigate is empty.
            addUserGiftingDetailsFragments.mViewModel.recipientEmail =
              giftingBinding.etEmail.text.toString()
            addUserGiftingDetailsFragments.mViewModel.recipientName =
              giftingBinding.etName.text.toString()
            addUserGiftingDetailsFragments.mViewModel.recipientContact =
              giftingBinding.etContact.text.toString()
            androidx.navigation.fragment.NavHostFragment.findNavController(addUserGiftingDetailsFragments).navigate(
              IdRes.action_addUserGiftingDetailsFragments_to_selectPlanFragment,
              bundle3
            )
          }
        }
      }
    }
  }
}
