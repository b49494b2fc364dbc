/*
 * Serves two click actions on the learn screen, chosen by type. Type 0 confirms the category
 * banner and hides it for good through a stored preference flag. Any other type opens an exam-date
 * bottom sheet. A nested picker in that sheet fills a captured timestamp, and the done button then
 * hands that timestamp to the view model.
 */
package com.valmerix.fragment

import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.databinding.DialogSpecificPickerBinding
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExamDateClickListener(private val fragment: LearnFragmentNew, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				Toast.makeText(
					fragment.activity,
					fragment.getString(R.string.thank_you_confirmation),
					Toast.LENGTH_LONG
				).show()
				fragment.binding.removeCategoryBanner.visibility = View.GONE
				// The flag is stored so the banner can stay hidden on later visits.
				fragment.viewModel.defaultPreferences.edit()
					.putBoolean("removeCategoryBannerShown", true)
					.apply()
			}
			else -> {
				fragment.viewModel.firebaseAnalytics.logEvent("Learn_examDate_dialog_show", null)
				// Shared by the closures below: the picker writes it and the done button reads it,
				// so done only saves after a date has been chosen.
				var selectedExamTimeStamp = ""
				val binding = DatePlannerBsdBinding.inflate(fragment.layoutInflater)

				val dialog = BottomSheetDialog(
					fragment.requireActivity(),
					R.style.TransparentBottomSheetDialog
				)
				dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
				dialog.setContentView(binding.root)
				binding.doneTextView.setOnClickListener {
					if (selectedExamTimeStamp.isNotEmpty()) {
						fragment.viewModel.updateExamDate(selectedExamTimeStamp)
						dialog.dismiss()
					} else {
						Toast.makeText(
							fragment.requireContext(),
							fragment.getString(R.string.msg_select_exam_date),
							Toast.LENGTH_SHORT
						).show()
					}
				}
				binding.cancelTextView.setOnClickListener {
					fragment.viewModel.firebaseAnalytics.logEvent("Learn_examDate_dialog_cancel", null)
					// Cancelling also tells the fragment not to show the exam-date banner.
					fragment.showExamDateBanner = false
					dialog.dismiss()
				}
				binding.datePickerLayout.setOnClickListener {
					val dialogView = DialogSpecificPickerBinding.inflate(fragment.layoutInflater)
					val examDialog = BottomSheetDialog(
						fragment.requireContext(),
						R.style.TransparentBottomSheetDialog
					)
					examDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
					examDialog.setContentView(dialogView.root)

					val datePicker = dialogView.datePicker as android.widget.DatePicker
					dialogView.tvDone.setOnClickListener {
						// DatePicker months are zero-based, so month index 2 is shown as 3 in the
						// field, and the timestamp form below pads it to 03.
						val date = "${datePicker.year}/${datePicker.month + 1}/${datePicker.dayOfMonth}"
						val timeStampValue = "${datePicker.year}-${
							(datePicker.month + 1).toString().padStart(2, '0')
						}-${datePicker.dayOfMonth.toString().padStart(2, '0')} 00:00:00.000000"
						binding.searchEditText.text = date
						// If the conversion returns null, the previous selection is kept rather
						// than cleared.
						selectedExamTimeStamp = CommonUtil.convertDateToTimeStamp(timeStampValue) ?: selectedExamTimeStamp
						examDialog.dismiss()
					}
					examDialog.show()
				}
				dialog.show()
			}
		}
	}

}
