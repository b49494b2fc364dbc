/*
 * Subclasses give a layout id, a view model and its binding variable id. onCreateView inflates the
 * layout and stores the binding. onViewCreated then sets the view's lifecycle owner, binds the
 * view model and calls bindView, so bindView always receives a binding that is already wired up.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Data-binding fragment: inflates layoutId, binds viewModel under viewModelId with the view's
 * lifecycle, then hands the binding to bindView.
 */
abstract class BindingFragment<T : ViewDataBinding, V : ViewModel> : Fragment() {

    abstract val viewModel: V
    abstract val viewModelId: Int
    abstract val layoutId: Int
    abstract fun bindView(binding: T)

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Has the same precondition as binding: it is valid only after onCreateView.
     */
    fun requireBinding(): T = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here, because the fragment manager adds it to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle is used instead of the fragment's, so bound observers stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(viewModelId, viewModel)
        bindView(binding)
    }
}
