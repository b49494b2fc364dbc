package com.valmerix;

/**
 * Has no members; it only gathers the interfaces listed here.
 */
public abstract class BaseActivityMarker implements dagger.hilt.android.internal.managers.a.a_2,
        dagger.hilt.android.internal.managers.c.c_2, dagger.hilt.internal.a {
}
