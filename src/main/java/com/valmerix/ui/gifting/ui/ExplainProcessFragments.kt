package com.valmerix.ui.gifting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valmerix.activity.ClickDispatcher
import com.valmerix.databinding.LayoutHowGiftingWorksBinding
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The gifting flow's "how it works" step. Its close and Okay buttons (ClickDispatcher's last case)
 * move on to the recipient-details step. Rebuilt from that listener, the only code that names it.
 */
class ExplainProcessFragments : Fragment() {
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val binding = LayoutHowGiftingWorksBinding.inflate(inflater, container, false)
        binding.crossGiftExplainIv.setOnClickListener(ClickDispatcher(this, 8))
        binding.tvOkay.setOnClickListener(ClickDispatcher(this, 8))
        return binding.root
    }
}
