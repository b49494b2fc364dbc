package com.valmerix.util

import androidx.lifecycle.MutableLiveData

/** Whether a network is there, posted by NetworkStateCallback from the system's callbacks. */
class ConnectionCallback : MutableLiveData<Boolean>()
