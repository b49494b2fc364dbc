/*
 * Swaps the feedback bottom sheet for a confirmation sheet once the AddFeedback request returns.
 * On success the original sheet is dismissed and a new sheet is built from the same
 * FeedbackSheetBinding layout, with the form, submit button and footer hidden and the confirmation
 * block shown. A stored rating-dialog counter is then raised, and the new sheet is shown and
 * handed to dismissSheetAfterDelay. On error only the original sheet is dismissed.
 */
package com.valmerix.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valmerix.R
import com.valmerix.databinding.FeedbackSheetBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class FeedbackResponseResolver(
    val bottomSheet: BottomSheetDialog,
    private val learnFragmentNew: LearnFragmentNew,
    activity: FragmentActivity,
    string: String
) :
    ResponseResolver<FeedbackResponse?>(activity, true, true, "AddFeedback", string) {
    override fun success(addFeedbackResponse: FeedbackResponse?) {
        bottomSheet.dismiss()
        val reachOutMessage = learnFragmentNew.getString(R.string.our_team_will_reach_out)

        val b = FeedbackSheetBinding.inflate(learnFragmentNew.requireActivity().layoutInflater)
        val h1 = BottomSheetDialog(learnFragmentNew.requireActivity(), R.style.AppBottomSheetDialogTheme3)
        b.feedbackForm.visibility=View.GONE
        b.submitButton.visibility=View.GONE
        b.footerText.visibility=View.GONE
        b.confirmationLayout.visibility=View.VISIBLE
        b.ivHeader.setImageResource(R.drawable.ic_feedback_new)
        reachOutMessage?.let {
            b.tvMessage.text=it
            b.tvHeading.text= "Your call is scheduled"
        }
        h1.setContentView(b.root)
        // Reads RATINGDIALOG_COUNT, which is 0 when absent, and writes it back one higher, so 2
        // becomes 3 on each successful submission.
        var i=learnFragmentNew.viewModel.defaultPreferences.getInt("RATINGDIALOG_COUNT",0)
        androidx.compose.animation.a.c(learnFragmentNew).putInt("RATINGDIALOG_COUNT",i+1).apply()
        val clickListener = RatingAndBundleClickListener(learnFragmentNew, 0)
        b.actionButton.setOnClickListener(clickListener)

        try{
            // Showing a dialog on a finishing or destroyed activity fails with a window error, so
            // the show is skipped in that case; any other exception from show is printed and
            // swallowed.
            if (!learnFragmentNew.requireActivity().isFinishing && !learnFragmentNew.requireActivity().isDestroyed){
                h1.show()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        // The delayed dismissal runs in the fragment's lifecycleScope, so it is cancelled if that
        // lifecycle is destroyed first.
        learnFragmentNew.lifecycleScope.launch {
            dismissSheetAfterDelay(h1)
        }
    }

    override fun onError(msg: APIError?) {
        bottomSheet.dismiss()
    }

}
