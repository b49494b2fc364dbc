package com.valmerix.Course

import android.app.DatePickerDialog
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.databinding.DatePlannerBsdBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Clicks in the forms their callers build: kind 2 a course row of CourseNameAdapter (its listener
 * declares nothing to call), kind 3 the header planner's exam-date field (a date picker that writes
 * the picked date), kind 4 the Learn tab's support sheet (sends the message).
 */
class ActionClickListener5(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val fragment = first as HeaderPlannerFragment
                @Suppress("UNCHECKED_CAST")
                val dateRef = second as Ref.ObjectRef<Any>
                val binding = third as DatePlannerBsdBinding
                val today = Calendar.getInstance()
                DatePickerDialog(fragment.requireActivity(), { _, year, month, day ->
                    val picked = Calendar.getInstance()
                    picked.set(year, month, day, 0, 0, 0)
                    // Only a day after today counts, as on the Learn tab's exam-date picker.
                    if (!picked.after(today)) {
                        Toast.makeText(fragment.requireActivity(), "Please select a future date.", Toast.LENGTH_SHORT).show()
                    } else {
                        val mm = (month + 1).toString().padStart(2, '0')
                        val dd = day.toString().padStart(2, '0')
                        dateRef.element = "$year-$mm-$dd 00:00"
                        binding.searchEditText.text = "$dd/$mm/$year"
                    }
                }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).show()
            }
            4 -> {
                val binding = first as FeedbackDialogBinding
                val fragment = second as LearnFragmentNew
                val dialog = third as BottomSheetDialog
                val message = (binding.editText as TextView).text.toString().trim()
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(fragment.requireActivity(), "Please write your message", Toast.LENGTH_SHORT).show()
                    return
                }
                fragment.viewModel.firebaseAnalytics.logEvent("Learn_Support_Submit", null)
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add("LEARN_SUPPORT", "screen_name")
                builder.add(fragment.viewModel.userData?.getToken(), "token")
                builder.add(message, "message")
                builder.add(1, "rating")
                builder.add("Model: ${Build.MODEL} Android Version: ${Build.VERSION.RELEASE}", "deviceInfo")
                RestClient.getInstance().sendFeedback(CommonParams(builder).map).enqueue(object : Callback<FeedbackResponse> {
                    override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
                        if (!fragment.isAdded) return
                        dialog.dismiss()
                        Toast.makeText(fragment.requireActivity(), "Thank you! We will get back to you soon.", Toast.LENGTH_LONG).show()
                    }

                    override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                        if (fragment.isAdded) Toast.makeText(fragment.requireActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show()
                    }
                })
            }
            else -> {
                // kind 2: CourseNameAdapter.CourseClickListener declares no method, so the row has
                // nothing to hand the course to.
            }
        }
    }
}
