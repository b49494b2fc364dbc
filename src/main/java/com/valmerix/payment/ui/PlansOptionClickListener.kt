/*
 * Handles clicks by mode. Mode 0 shows the fragment's payuUiWidget with clickHandler set as x1.
 * Any other mode opens the phone-number dialog with a PlansPurchaseAction of mode 1, then
 * dismisses bottomSheetDialog2.
 */
package com.valmerix.payment.ui

import android.view.View
import com.valmerix.util.CommonUtil

class PlansOptionClickListener(private val fragment: PlansPurchaseFragment,private val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(mode){
            0->{
                fragment.apply {
                    // The isAdded check avoids showing the same dialog fragment twice, which would
                    // throw.
                    if (payuUiWidget != null && !payuUiWidget!!.isAdded) {
                        payuUiWidget?.x1 = clickHandler
                        payuUiWidget?.show(requireActivity().supportFragmentManager, "DatePicker")
                    }
                }
            }else->{
            val action = PlansPurchaseAction(fragment,1)
            CommonUtil.showPhoneNumberDialog(fragment.subscriptionViewModel.defaultPreferences, fragment.userCacheManager, fragment.requireActivity(), action)
            fragment.bottomSheetDialog2!!.dismiss()

        }
        }

    }
}
