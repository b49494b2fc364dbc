/*
 * Type 0 opens the Play Store only when the stored rating-dialog count is exactly 3. Any other
 * type requests a bundle id for the user's future-ad category.
 */
package com.valmerix.fragment

import android.view.View
import com.valmerix.util.CommonUtil

class RatingAndBundleClickListener(private val fragment: LearnFragmentNew, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				val ratingDialog = fragment.viewModel.defaultPreferences!!.getInt("RATINGDIALOG_COUNT", 0)
				if (ratingDialog == 3) {
					CommonUtil.openPlayStore(fragment.requireActivity())
				}
			}
			else -> {
				// With no category present, catId.toString() passes the string "null".
				fragment.viewModel.callApiForGetBundleID(
					fragment.viewModel.userData?.showFutureAdCat?.catName,
					fragment.viewModel.userData?.showFutureAdCat?.catId.toString(),
					fragment.requireActivity()
				)
			}
		}
	}

}
