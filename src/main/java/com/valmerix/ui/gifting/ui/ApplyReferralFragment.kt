package com.valmerix.ui.gifting.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valmerix.R
import com.valmerix.datamodels.CouponResponse
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Coupon entry of the gifting plan step: the code is checked with ApplyReferral_v1 for the plan's
 * bundle. A valid code goes back to ApplyReferralActivity's caller ("couponCode"), or, shown inside
 * the gifting screen, reloads its plans with the code.
 */
class ApplyReferralFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_apply_referral, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.etReferralCode)
        val message = view.findViewById<TextView>(R.id.tvReferralMessage)
        val extras = requireActivity().intent
        // The plan ApplyReferralActivity was opened for; inside the gifting screen its view model's bundle
        val plan = extras.getStringExtra("plan")?.let { Gson().fromJson(it, ViewMorePlansModel.PlanItem::class.java) }
        input.setText(extras.getStringExtra("couponCode"))
        view.findViewById<View>(R.id.tvApplyReferralCode).setOnClickListener {
            val code = input.text.toString().trim()
            if (code.isEmpty()) {
                message.text = "Enter a coupon code"
                return@setOnClickListener
            }
            val viewModel = ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
            val builder = CommonParams.Builder()
            builder.add(UserCacheManager.getInstance(requireContext()).getToken(), "token")
            builder.add(code, "referralCode")
            builder.add((plan?.bundleId ?: viewModel.bundleId).toString(), "bundleid")
            builder.add(viewModel.currencyType, "currencyType")
            RestClient.getApi().applyReferral(CommonParams(builder).map).enqueue(object : Callback<CouponResponse> {
                override fun onResponse(call: Call<CouponResponse>, response: Response<CouponResponse>) {
                    if (!isAdded) return
                    if (response.body()?.isValid != true) {
                        message.text = "This coupon is not valid"
                        return
                    }
                    val host = requireActivity()
                    if (host is ApplyReferralActivity) {
                        host.setResult(Activity.RESULT_OK, Intent().putExtra("couponCode", code))
                        host.finish()
                    } else {
                        (host as GiftingActivity).applyCoupon(code)
                        parentFragmentManager.popBackStack()
                    }
                }

                override fun onFailure(call: Call<CouponResponse>, t: Throwable) {
                    if (isAdded) message.text = "Could not check the coupon, try again"
                }
            })
        }
    }
}
