package com.valmerix.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-shot events: each value reaches at most one observer, once, and is not replayed
 * on re-subscribe or restart.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    // Use an AtomicBoolean for thread-safe state checking and modification.
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Observes the LiveData, but only triggers the observer once per value.
     */
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new ObserverGate<T>(this, observer));
    }

    /**
     * Sets a value on the LiveData.
     * The value will be emitted to active observers only once.
     */
    @MainThread
    @Override
    public void setValue(T value) {
        // The flag must be raised before super.setValue, because observers are called
        // synchronously inside it and the gate checks the flag then.
        pending.set(true);
        super.setValue(value);
    }

}
