package com.valmerix;

/**
 * ComponentProviders extends this class and overrides its a() and b().
 */
public abstract class BaseSavedStateHost implements dagger.hilt.android.internal.lifecycle.b.b_2, dagger.hilt.internal.a {
}
