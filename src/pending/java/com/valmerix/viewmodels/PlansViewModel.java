package com.valmerix.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.remote.repository.MainRepository;

import retrofit2.Response;

/**
 * Holds raw Retrofit responses for plan listing and subscription payment, so observers see the
 * HTTP status as well as the body.
 */
public final class PlansViewModel extends ViewModel {

    public final MainRepository repository;
    public final MutableLiveData<Response<SubscriptionPaymentData>> subscriptionPayment = new MutableLiveData<>();
    public final MutableLiveData<Response<ViewMorePlansModel>> plans = new MutableLiveData<>();


    public PlansViewModel(MainRepository mainRepository) {
        this.repository = mainRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
