/*
 * An empty, non-final ViewModel that adds no state or behaviour.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
