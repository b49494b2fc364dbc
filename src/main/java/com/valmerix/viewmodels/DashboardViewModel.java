/*
 * A ViewModel with no state: neither constructor keeps anything, and the int argument is ignored.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    public DashboardViewModel() {
        new MutableLiveData<>();
    }

    public DashboardViewModel(int i) { }
}
