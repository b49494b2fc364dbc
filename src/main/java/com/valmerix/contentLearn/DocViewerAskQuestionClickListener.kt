/*
 * Builds the document screen's ask-question click handling, and the action code given at
 * construction picks what happens. Action 0 may first ask a signed-in user who is neither guest
 * nor anonymous for a phone number. It then builds a bottom sheet from
 * DialogRelatedQuestionBinding, wires its close, secondary and primary buttons to Course
 * listeners, and shows it. Action 1 forwards to the screen's own ask-question button. Any other
 * code hides the rating section's rate container, which is how the rating flow's later button
 * closes it. All state is read from and written to DocViewerActivity through the with block.
 */
package com.valmerix.contentLearn

import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.valmerix.Course.CourseClickListener4
import com.valmerix.Course.CourseDialogClickListener
import com.valmerix.Course.CourseOptionClickListener2
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.util.PhoneNumberPrompt
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class DocViewerAskQuestionClickListener(val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        with(activity) {
            when (action) {
                0 -> {
                    // The dialog sits in an ObjectRef so the three listeners below get one shared
                    // holder and see whichever dialog instance it points to when they run.
                    var dialogRelatedQuestion = Ref.ObjectRef<BottomSheetDialog>()
                    dialogRelatedQuestion.element = BottomSheetDialog(this)

                    mContVModel.userCacheManager?.getUserData()
                    val preferences: SharedPreferences = mDocPreferences!!


                    var userCache = mContVModel.userCacheManager?.getUserData();
                    if (userCache != null && !userCache.isGuest && !userCache.isAnonymous) {
                        val savedTime = preferences.getLong("phonenumber_skip_time", 0)
                        val currentTime = System.currentTimeMillis()
                        val diff = currentTime - savedTime
                        Log.e("phone", "__diff" + diff)
                        // The prompt appears when no skip time was saved (the default 0 is read)
                        // or when at least 3,600,000 ms have passed. A skip saved 30 minutes
                        // earlier gives diff 1,800,000, so no prompt is shown. The question dialog
                        // still opens in either case.
                        if (savedTime <= 0L || diff >= 60 * 60 * 1000) { // 1 hour
                            PhoneNumberPrompt.showVerificationDialog(
                                this,
                                "Phone number is required to proceed with the selected payment option."
                            )
                        }
                    }

                    mContVModel.firebaseAnalytics.logEvent("DocScr_ask_ques_click", null)
                    // If the held dialog is showing, it is dismissed. Otherwise the holder gets a
                    // fresh BottomSheetDialog before the layout is set on it.
                    val isDialogShowing = dialogRelatedQuestion.element!!.isShowing
                    if (isDialogShowing) dialogRelatedQuestion.element!!.dismiss()
                    else dialogRelatedQuestion.element = BottomSheetDialog(this)
                    val binding = DialogRelatedQuestionBinding.inflate(layoutInflater)
                    dialogRelatedQuestion.element!!.setContentView(binding.root)

                    val textWatcher: TextWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence,
                            i: Int,
                            i1: Int,
                            i2: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence,
                            i: Int,
                            i1: Int,
                            i2: Int,
                        ) {
                            // The submit button is enabled only when the text has non-whitespace
                            // content, so "   " leaves it disabled. This check runs on each edit,
                            // not when the dialog is created.
                            binding.buttons.primaryText.isEnabled =
                                binding.etQuestion.text.toString().trim().isNotEmpty()
                        }

                        override fun afterTextChanged(editable: Editable) {}
                    }
                    binding.etQuestion.addTextChangedListener(textWatcher)

                    binding.buttons.secondaryText.setOnClickListener(
                        CourseDialogClickListener(
                            binding,
                            this,
                            dialogRelatedQuestion,
                            1
                        )
                    )
                    binding.ivClose.setOnClickListener(
                        CourseOptionClickListener2(
                            6,
                            dialogRelatedQuestion,
                            binding
                        )
                    )
                    binding.buttons.primaryText.setOnClickListener(
                        CourseClickListener4(
                            8,
                            dialogRelatedQuestion,
                            binding
                        )
                    )
                    dialogRelatedQuestion.element!!.setCancelable(false)
                    // In the platform Dialog, turning on outside-touch cancelling also makes the
                    // dialog cancelable again, so after these two calls both back press and
                    // outside taps close it.
                    dialogRelatedQuestion.element!!.setCanceledOnTouchOutside(true)
                    try {
                        // Showing a dialog for a finishing or destroyed activity fails, so that
                        // case is skipped. Any other failure from show is caught and printed
                        // instead of ending the click.
                        if (!isFinishing && !isDestroyed) dialogRelatedQuestion.element!!.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // callOnClick runs the button's listener directly, without the click sound or
                // accessibility event that performClick adds. A null binding2 or button makes this
                // a no-op.
                1 -> binding2?.askQuestionButton?.callOnClick()
                else -> binding2?.ratingBinding!!.ratingSection.rateContainer.visibility = View.GONE
            }
        }
    }
}
