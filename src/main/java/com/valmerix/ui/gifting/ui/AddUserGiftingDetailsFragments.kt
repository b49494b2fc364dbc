package com.valmerix.ui.gifting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valmerix.R
import com.valmerix.activity.SwitchClickListener2
import com.valmerix.databinding.FragmentAddUserGiftingDetailsBinding
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.util.FormValidator

/**
 * The gifting flow's recipient step: name, email and phone. Its proceed button
 * (SwitchClickListener2 case 13) checks them, hands them to the host's SubscriptionViewModel and
 * opens the plan picker. Rebuilt from that listener, the only code that reads it.
 */
class AddUserGiftingDetailsFragments : Fragment() {
    var binding: FragmentAddUserGiftingDetailsBinding? = null
    lateinit var validateEditText: FormValidator
    lateinit var mViewModel: SubscriptionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        validateEditText = FormValidator(requireContext())
        mViewModel = ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
        val root = inflater.inflate(R.layout.fragment_add_user_gifting_details, container, false)
        binding = FragmentAddUserGiftingDetailsBinding(
            root, root.findViewById(R.id.etContact), root.findViewById(R.id.etEmail), root.findViewById(R.id.etName),
            root.findViewById(R.id.tilContact), root.findViewById(R.id.tilEmail), root.findViewById(R.id.tilName)
        )
        root.findViewById<TextView>(R.id.tvProceed).setOnClickListener(SwitchClickListener2(this, 13))
        return root
    }
}
