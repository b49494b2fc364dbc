/*
 * A ViewModel with no fields or behaviour beyond its base class.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {

    public EmptyViewModel() {
        super();
    }
}
