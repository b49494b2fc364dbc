/*
 * Returns a new NavControllerViewModel on every call and ignores the creation extras it receives.
 */
package androidx.navigation

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer2 : (CreationExtras) -> NavControllerViewModel {
    override fun invoke(extras: CreationExtras): NavControllerViewModel {
        return NavControllerViewModel()
    }
}
