package com.valmerix.Course

import android.os.Handler
import android.os.Looper
import android.view.View
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

/**
 * The "+marks" label of a question page: shows the marks for a correct answer for 1200 ms, the
 * counterpart of CourseClickListener2's kind 8 for the negative marks.
 */
class MarksInfoClickListener(val type: Int, val binding: ItemQuizBinding, val question: Question) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.tvMarkToast.setText("+ " + question.getMarks() + " for correct")
        binding.tvMarkToast.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvMarkToast.visibility = View.GONE
        }, 1200)
    }
}
