package com.valmerix.testModule.adapters

/**
 * The action value picks the branch: 0 cancels the adapter's current toast. The Facebook SDK branches
 * (1, 2 and the default) that nothing in the app constructs were copies of SDK internals and are dropped.
 */
class SdkTaskRunnable(private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // If currentToast is null, this does nothing.
            0 -> QuestionPagerAdapter.currentToast?.cancel()
        }
    }
}
