/*
 * Type 0 opens the streak details bottom sheet when the network is available, and shows a
 * no-internet dialog otherwise. Any other type hides the closable banner.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.util.CommonUtil

class StreakClickListener(private val fragment: LearnFragmentNew, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
					com.valmerix.util.CommonUtil.showNoInternetDialog(fragment.requireActivity())
				} else {
					val currentClickTime = System.currentTimeMillis()
					// Allows at most one sheet per second, using the same timestamp as the streak
					// toast in LearnFragmentClickListener2.
					if (currentClickTime - fragment.lastHowToImproveClickTime > 1000) {
						fragment.lastHowToImproveClickTime = currentClickTime
						fragment.viewModel.firebaseAnalytics?.logEvent("LearnScr_streaks_click", null)
						with(StreakDetailsBottomSheet()) {
							// The sheet is shown as a child of the fragment, under a fixed tag.
							show(fragment.childFragmentManager, "MyStreakBottomSheet")
						}
					}
				}
			}
			else -> {
				fragment.binding.closableBanner.visibility = View.GONE
			}
		}
	}

}
