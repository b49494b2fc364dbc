/*
 * Updates the get-started card's counter and progress bar to progress[0] out of total, and decides
 * whether activation is finished. When the done count first equals the number of activation items,
 * it shows the congratulations layout, hides the pending sections, and records completion in the
 * fragment's flags and in preferences. If completion was already stored, it calls
 * updateGetStartedBlock(false) instead. A count above the item count stores completion without the
 * congratulations view. A count of zero changes only the counter and bar.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.util.CommonUtil

class GetStartedProgressCoroutine(private val fragment: LearnFragmentNew, private val progress: IntArray, private val total: Int) {
    /**
     * Touches views directly, so callers must run it on the main thread.
     */
    fun run() {
        fragment.binding.layoutGetStarted.tvDoneCount.text = String.format("%s/%s", progress[0], total)
        fragment.binding.layoutGetStarted.progressDone.max = total
        fragment.binding.layoutGetStarted.progressDone.progress = progress[0]
        if (progress[0] != 0) {
            if (progress[0] == fragment.activationItems.size) {
                if (!fragment.viewModel.defaultPreferences.getBoolean("USER_ACTIVATION_COMPLETE_NEW", false)) {
                    fragment.binding.layoutGetStarted.tvTitle.text = String.format("Congrats %s!", CommonUtil.getUserFirstName(fragment.requireActivity()))
                    fragment.binding.layoutGetStarted.tvSubtitle.text = CommonUtil.fromHtmlCompat("You’re all set for your ${fragment.viewModel.getCatNameEnrolled()} preparation<br>Happy learning with StudyApp!")
                    fragment.binding.layoutGetStarted.pendingHeader.visibility = View.GONE
                    fragment.binding.layoutGetStarted.pendingList.visibility = View.GONE
                    fragment.binding.layoutGetStarted.pendingFooter.visibility = View.GONE
                    fragment.binding.layoutGetStarted.pendingAction.visibility = View.GONE
                    fragment.binding.layoutGetStarted.completedLayout.visibility = View.VISIBLE
                    fragment.isActivationComplete = true
                    // The map must already exist; the double-bang throws if fillActivationStatus
                    // has not created it.
                    fragment.activationStatusMap!!.set("USER_ACTIVATION_COMPLETE_NEW", true)
                    fragment.viewModel.defaultPreferences.edit().putBoolean("USER_ACTIVATION_COMPLETE_NEW", true).apply()
                } else {
                    fragment.updateGetStartedBlock(false)
                }
            } else if (progress[0] > fragment.activationItems.size) {
                fragment.viewModel.defaultPreferences.edit().putBoolean("USER_ACTIVATION_COMPLETE_NEW", true).apply()
                fragment.updateGetStartedBlock(false)
            }
        }
    }
}
