package com.valmerix;

/**
 * ComponentProviders extends this class and overrides its getHiltViewModelMap() and getHiltViewModelAssistedMap().
 */
public abstract class BaseSavedStateHost implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
