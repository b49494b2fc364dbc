package com.valmerix.ui.activities

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of NewCompProfileActivity: its Hilt-injected binding activity, typed by the binding alone.
 */
abstract class AbstractActivity2<VB : ViewBinding> : Hilt_NewCompProfileActivity<ViewModel, VB>()
