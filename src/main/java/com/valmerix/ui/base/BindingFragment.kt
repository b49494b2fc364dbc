/*
 * Fragment base that creates its view through the supplied inflate function, keeps the binding
 * while the view exists and hands it to onBindingCreated before returning the root.
 */
package com.valmerix.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

open class BindingFragment<T : ViewBinding>(val inflateMethod: (LayoutInflater, ViewGroup?, Boolean) -> T) : Fragment() {

    var binding: T? = null



    /**
     * Final so subclasses set up views in onBindingCreated; false is passed for attaching because
     * the fragment manager adds the root to the container itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflateMethod(inflater, container, false)
        binding = view
        onBindingCreated(view)
        return view.root
    }

    open fun onBindingCreated(binding: T) {}


    /**
     * Clearing here keeps the fragment from holding views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // binding is null before onCreateView and after onDestroyView, so callers must null-check it.
        binding = null
    }
}
