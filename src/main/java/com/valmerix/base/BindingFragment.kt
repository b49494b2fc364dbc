/*
 * Inflates a data-binding layout, then in onViewCreated creates the view model, ties the binding
 * to the view lifecycle and binds the model into the layout variable before handing the binding to
 * the subclass's setupView. A companion helper reports whether the device has a usable internet
 * connection.
 */
package com.valmerix.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BindingFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment() {

    abstract fun getViewModelId(): Int
	abstract fun getLayoutId(): Int
    abstract fun createViewModel(): V
    abstract fun setupView(binding: T)

	/**
	 * binding is assigned in onCreateView and viewModel in onViewCreated, so reading either before
	 * those callbacks throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: T
	lateinit var viewModel: V

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()

		// Using the view lifecycle owner rather than the fragment makes LiveData bindings stop
		// observing when the view is destroyed while the fragment itself lives on.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setVariable(getViewModelId(), viewModel)

        setupView(binding)
	}

	companion object {
		@JvmStatic
		fun isNetworkConnected(activity: FragmentActivity): Boolean {
			val connectivityManager =
				activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

			// From API 23 the active network must report both the internet and validated
			// capabilities; older devices fall back to the deprecated NetworkInfo check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				val activeNetwork = connectivityManager.activeNetwork ?: return false
				val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
				if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					|| !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
					return false
				}

			} else {

				val networkInfo = connectivityManager.activeNetworkInfo
				if (networkInfo == null || !networkInfo.isConnectedOrConnecting || !networkInfo.isAvailable) {
					return false
				}

			}

			return true
		}
	}
}
