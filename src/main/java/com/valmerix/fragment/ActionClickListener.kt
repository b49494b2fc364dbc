/*
 * Handles a click in one of two modes picked by actionType: mode 0 opens a date picker for an exam
 * date, and any other value submits feedback typed into a bottom sheet. The untyped context,
 * callbackRef and binding are cast per mode, so the caller must pass the matching set: a
 * LearnFragmentNew, a Ref.ObjectRef<String> and a MultiVariantBinding for mode 0, or an Activity,
 * a FeedbackCallback and a BottomSheetBinding otherwise. A mismatch throws ClassCastException at
 * click time, not at construction.
 */
package com.valmerix.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.valmerix.Course.callbacks.FeedbackCallback
import com.valmerix.databinding.BottomSheetBinding
import com.valmerix.databinding.MultiVariantBinding
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val context: Any,
    private val callbackRef: Any,
    private val binding: ViewBinding,
    private val dialog: BottomSheetDialog,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // The picker opens on today's date, and Calendar.MONTH is zero-based, which is the
                // form DatePickerDialog takes.
                val c = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]
                val fragment = context as LearnFragmentNew
                val listener = ExamDateSetListener(binding as MultiVariantBinding, fragment, dialog, callbackRef as Ref.ObjectRef<String>)
                DatePickerDialog(fragment.requireActivity(), listener, year, month, day).show()
            }
            else -> {
                val actContext = context as Activity
                FirebaseAnalytics.getInstance(actContext).logEvent("CourseScr_feedback_submit_click", null)
                val scaleFactor = CommonUtil.scaleFactor
                val callback = callbackRef as FeedbackCallback
                val bindingSheet = binding as BottomSheetBinding

                val editText = bindingSheet.feedbackInput
                // A scaleFactor of 4 or more skips the length check and submits whatever was
                // typed, even empty text.
                if (scaleFactor >= 4) {
                    callback.onSubmit(editText.text.toString())
                    dialog.dismiss()
                } else {
                    val editable = editText.text
                    val text = editable?.toString()?.trim() ?: ""

                    // Emptiness is tested on the trimmed text but the 10-character minimum on the
                    // untrimmed text, so "hello" with two leading and three trailing spaces (10
                    // chars) passes. On rejection only a toast shows and the sheet stays open.
                    if (TextUtils.isEmpty(text) || editText.text.toString().length < 10) {
                        Toast.makeText(actContext, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        callback.onSubmit(editText.text.toString())
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
