package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valmerix.base.BaseViewModel

/**
 * Base of the data-bound tab fragments: inflates the subclass's layout, hands it its view model
 * under the binding variable, and lets the subclass set up its views.
 */
abstract class BaseTabFragment : Fragment() {
    var binding: ViewDataBinding? = null

    abstract fun getLayoutResId(): Int

    abstract fun getBindingVariable(): Int

    abstract val viewModel: BaseViewModel

    abstract fun initViews(dataBinding: ViewDataBinding)

    /** The host screen's factory, which builds the app's view models with their repository. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        binding = dataBinding
        dataBinding.setVariable(getBindingVariable(), viewModel)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        initViews(dataBinding)
        return dataBinding.root
    }
}
