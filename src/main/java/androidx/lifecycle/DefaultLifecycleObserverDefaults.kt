/*
 * Declares six extension functions on DefaultLifecycleObserver, one for each lifecycle callback
 * from create through destroy, each taking the owner, ignoring it and doing nothing.
 */
package androidx.lifecycle

// Empty default implementations of the DefaultLifecycleObserver callbacks.

fun DefaultLifecycleObserver.onCreate(owner: LifecycleOwner) {}

fun DefaultLifecycleObserver.onStart(owner: LifecycleOwner) {}

fun DefaultLifecycleObserver.onResume(owner: LifecycleOwner) {}

fun DefaultLifecycleObserver.onPause(owner: LifecycleOwner) {}

fun DefaultLifecycleObserver.onStop(owner: LifecycleOwner) {}

fun DefaultLifecycleObserver.onDestroy(owner: LifecycleOwner) {}
