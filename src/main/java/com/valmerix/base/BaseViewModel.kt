package com.valmerix.base

import androidx.lifecycle.ViewModel

/** The view model of a BindingFragment. */
open class BaseViewModel : ViewModel()
