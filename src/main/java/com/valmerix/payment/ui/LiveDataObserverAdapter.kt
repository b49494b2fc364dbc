/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equals and hashCode follow the wrapped
 * lambda, so two wrappers around one lambda compare equal.
 */
package com.valmerix.payment.ui

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter<T>(private val callback: (T?) -> Unit) : androidx.lifecycle.Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only another object that is both an Observer and a FunctionAdapter can be equal.
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
