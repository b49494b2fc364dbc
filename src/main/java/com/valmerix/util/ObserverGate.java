/*
 * Passes a value to the wrapped observer only while the SingleEventLiveData's pending flag is set;
 * compareAndSet clears it atomically, so of several observers only the first to run gets each
 * value, and a redelivery after lifecycle restart is dropped.
 */
package com.valmerix.util;

import androidx.lifecycle.Observer;

public final class ObserverGate<T> implements Observer<T> {
    public final SingleEventLiveData<T> source;
    public final Observer<? super T> observer;

    public ObserverGate(SingleEventLiveData<T> source, Observer<? super T> observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (source.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
