package com.valmerix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.remote.repository.MainRepository

/** A flashcard deck: its content page and the extra details (progress) the server answers. */
class FlashCardViewModel(val repository: MainRepository) : ViewModel() {
    val pageResponse = MutableLiveData<Any?>()
    val progress: LiveData<Any?> = MutableLiveData()
}
