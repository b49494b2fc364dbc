/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.valmerix.contentLearn

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverDelegate(private val function: Function1<Any?,Unit>)
    : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate is compared by that delegate.
        if(other is Observer<*> && other is FunctionAdapter) {
            return (function == other.functionDelegate)
        }else
            return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
