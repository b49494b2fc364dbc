/*
 * Holds the six views of one unattempted-test row. UnAttemptedTestAdapter.onCreateViewHolder fills
 * these lateinit fields right after construction. Reading one of them before that throws.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

public class UnAttemptedTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    public lateinit var quizTitleView: TextView
    public lateinit var totalQuestionView: TextView
    public lateinit var totalTimeView: TextView
    public lateinit var chapterNameView: TextView
    public lateinit var unlockView: TextView
    public lateinit var containerView: LinearLayout
}
