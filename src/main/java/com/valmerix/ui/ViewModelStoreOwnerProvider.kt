/*
 * Returns the fragment held by the given ActivityProvider as the ViewModelStoreOwner on each
 * invoke.
 */
package com.valmerix.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val activityProvider: ActivityProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = activityProvider()
}
