package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.remote.repository.MainRepository

/** Gifting a plan: the plans on offer and the subscription details the server answers. */
class GiftViewModel(val repository: MainRepository) : ViewModel() {
    val plans = MutableLiveData<Any?>()
    val subscriptionPayment = MutableLiveData<Any?>()
}
