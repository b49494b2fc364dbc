package com.valmerix.viewmodels

import androidx.lifecycle.ViewModel
import com.valmerix.remote.repository.MainRepository

/** The class group chat screens' view model; their calls go through the repository. */
class GroupChatViewModel(val mainRepository: MainRepository) : com.valmerix.base.BaseViewModel()
