package com.valmerix.util

import android.app.Activity
import android.os.Bundle
import com.valmerix.databinding.ActivitySubscriptionPaymentBinding
import com.valmerix.datamodels.ViewMorePlansModel
import kotlin.jvm.internal.Ref

/**
 * What the half-screen plans popup shares with its rows (ViewMorePlansAdapter3, PlanClickListener2):
 * the plans shown, the host, the analytics parameters of the popup and the footer whose pay button
 * shows the chosen plan's price.
 */
class PlansPopupState(
    val activity: Activity,
    val plans: ArrayList<ViewMorePlansModel.PlanItem?>,
    val currencySymbol: String,
    val footerBinding: ActivitySubscriptionPaymentBinding,
    val eventParams: Ref.ObjectRef<Bundle> = Ref.ObjectRef<Bundle>().apply { element = Bundle() }
)
