/*
 * A ViewModel with no state or behaviour of its own.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.ViewModel;

public final class SimpleViewModel extends ViewModel {

    public SimpleViewModel() {
        super();
    }
}
