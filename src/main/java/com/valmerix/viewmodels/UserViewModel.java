/*
 * Holds the MainRepository and one LiveData wrapping a Retrofit Response of BundlesBoughtTogether.
 * The class has no methods, so callers set and observe userDetails directly.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.BundlesBoughtTogether;
import com.valmerix.remote.repository.MainRepository;

import retrofit2.Response;

public final class UserViewModel extends ViewModel {

    public final MainRepository mainRepository;

    public final MutableLiveData<Response<BundlesBoughtTogether>> userDetails = new MutableLiveData<>();

    public UserViewModel(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
    }
}
