/*
 * Builds a ViewModelProvider.Factory once, on first access to the object, that knows only
 * NavControllerViewModel and creates it through ViewModelInitializer2; @JvmField exposes it to
 * Java as a static field.
 */
package androidx.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

object NavViewModelFactoryHolder {
    @JvmField
    val factory: ViewModelProvider.Factory

    init {
        val InitializerViewModelFactoryBuilder = InitializerViewModelFactoryBuilder()
        val initializer = ViewModelInitializer2()
        val kClass = NavControllerViewModel::class
        InitializerViewModelFactoryBuilder.addInitializer(kClass, initializer)
        factory = InitializerViewModelFactoryBuilder.build()
    }
}
