package com.valmerix.testModule.adapters

import android.view.View
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

/** The page's check button: shows the answer state (result, solution) of its question. */
class ButtonCheckClickListener(
    val question: Question,
    val adapter: QuestionPagerAdapter,
    val binding: ItemQuizBinding,
    val blueBgSelector: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = adapter.questions?.indexOf(question) ?: -1
        if (position >= 0) adapter.showAnswerState(position)
    }
}
