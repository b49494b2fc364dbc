/*
 * A Runnable that reports its position to the adapter listener's onQuestionSelected; the listener
 * must be non-null.
 */
package com.valmerix.testModule.adapters

class AdapterCallbackRunnable(
    private val adapter: QuestionPagerAdapter,
    private val position: Int
) : Runnable {
    override fun run() {
        adapter.listener!!.onQuestionSelected(position)
    }
}
