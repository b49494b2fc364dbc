package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also provides an {@link O} dispatcher.
 */
public interface U extends LifecycleOwner {

    /**
     * Implementations return the dispatcher this owner provides.
     */
    O getOnBackPressedDispatcher();
}
