/*
 * Top-level ViewModelProvider.Factory helpers exposed under the JVM class name s: b drops the
 * extras and calls the one-argument create, c converts the KClass through b.B and keeps the
 * extras, and d builds a factory from the given initializers.
 */
@file:JvmName("s")

package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.lifecycle.viewmodel.internal.ViewModelProviders

import com.payu.custombrowser.widgets.b

import kotlin.reflect.KClass

public fun a(
    factory: ViewModelProvider.Factory,
    modelClass: Class<*>,
): ViewModel {
    return ViewModelProviders.unsupportedCreateViewModel()
}

@Suppress("UNCHECKED_CAST")
public fun b(
    factory: ViewModelProvider.Factory,
    modelClass: Class<*>,
    extras: CreationExtras,
): ViewModel {
    return factory.create(modelClass as Class<ViewModel>)
}

@Suppress("UNCHECKED_CAST")
public fun c(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<*>,
    extras: CreationExtras,
): ViewModel {
    return factory.create(b.B(modelClass) as Class<ViewModel>, extras)
}

public fun d(vararg initializers: ViewModelInitializer<*>): ViewModelProvider.Factory {
    return ViewModelProvider.Factory.from(*initializers)
}
