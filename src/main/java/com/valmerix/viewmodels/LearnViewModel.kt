package com.valmerix.viewmodels

import androidx.lifecycle.ViewModel
import com.valmerix.remote.repository.MainRepository

/**
 * The Learn tab's view model as the view-model component builds it (ComponentProviders, id 12); the
 * tab itself reads its data through HomeViewModel, so this one holds only the repository it is given.
 */
class LearnViewModel(val mainRepository: MainRepository) : ViewModel()
