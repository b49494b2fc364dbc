package com.valmerix.activity

/**
 * Runs a deferred UI action on [target], chosen by [action]. The easypay branch (any other action)
 * that nothing in the app constructs was a copy of SDK internals and is dropped.
 */
class DeferredActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val tvHurry = (target as TestActivity).binding.tvHurry
                // Fades tvHurry out over 200 ms, and ActionRunnable runs only after the fade ends.
                tvHurry.animate().alpha(0f).setDuration(200)
                    .withEndAction(ActionRunnable(tvHurry, 0)).start()
            }
        }
    }
}
