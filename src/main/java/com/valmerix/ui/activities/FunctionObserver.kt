package com.valmerix.ui.activities

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to a function: the profile screen's response handlers.
 */
class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
