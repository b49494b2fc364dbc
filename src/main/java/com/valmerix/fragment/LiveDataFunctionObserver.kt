package com.valmerix.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a one-argument Kotlin function as a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers around the same function are equal.
 */
class LiveDataFunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) = function(value)
        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        override fun hashCode() = function.hashCode()
    }
