/*
 * Supplies a HomeViewModel to ViewModelProvider, built from the repository field. That field must
 * be assigned before the provider first calls create, or lateinit throws.
 */
package com.valmerix.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valmerix.remote.repository.MainRepository
import com.valmerix.viewmodels.HomeViewModel

class HomeViewModelFactory : ViewModelProvider.Factory {
    lateinit var repository: MainRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(repository) as T
}
