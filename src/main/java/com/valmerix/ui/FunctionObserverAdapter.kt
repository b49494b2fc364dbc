/*
 * Wraps a function as a LiveData Observer, so each value from onChanged goes straight to it, and
 * exposes that function through FunctionAdapter.
 */
package com.valmerix.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    
    override fun getFunctionDelegate(): Function<*> = function
    
    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around the same
     * function count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) && function == other.functionDelegate
    }
    
    override fun hashCode(): Int = function.hashCode()
}
