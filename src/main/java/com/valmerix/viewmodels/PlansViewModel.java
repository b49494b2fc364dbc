/*
 * Holds the state of a plan purchase. It keeps LiveData for the plans and payment answers and for
 * the referral code, plus a selected index, gift recipient details and a bundle that callers set
 * directly. getPlans reads the latest plans answer defensively, and getBundle returns the stored
 * bundle object.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.remote.repository.MainRepository;

import retrofit2.Response;

public final class PlansViewModel extends ViewModel {

    public final MainRepository repository;
    public final MutableLiveData<Response<SubscriptionPaymentData>> subscriptionPayment = new MutableLiveData<>();
    public final MutableLiveData<Response<ViewMorePlansModel>> plans = new MutableLiveData<>();
    /** The checkout's choices: the plan picked in the list, the referral code typed, the gift's receiver and the bundle. */
    public final MutableLiveData<String> referralCode = new MutableLiveData<>();
    /**
     * Starts at 0, so the first plan counts as picked until a caller changes it. It is not checked
     * against the size of the plans list.
     */
    public int selectedPlanIndex;
    public String giftName = "", giftEmail = "", giftPhone = "";
    public ViewMorePlansModel.Filterforcourse bundle = new ViewMorePlansModel.Filterforcourse();


    public PlansViewModel(MainRepository mainRepository) {
        this.repository = mainRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /** The plans of the last answer, empty until one arrives. */
    public java.util.List<ViewMorePlansModel.PlanItem> getPlans() {
        Response<ViewMorePlansModel> response = plans.getValue();
        // Any missing link yields a new empty list, so callers can iterate without null checks.
        // The missing link may be no answer yet, a null body (as a non-2xx Retrofit answer has) or
        // a null plans list.
        if (response == null || response.body() == null || response.body().getPlans() == null) return new java.util.ArrayList<>();
        return response.body().getPlans();
    }

    public ViewMorePlansModel.Filterforcourse getBundle() {
        return bundle;
    }
}
