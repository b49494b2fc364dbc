/*
 * Reacts to focus changes on a view in one of two modes chosen by kind. With kind 0, focus gain
 * scrolls the host UpiDialogFragment's scroll container to a point 50 pixels below the top of its
 * action button. Any other kind shows the host PaymentOtherOptionActivity's payment widget on
 * focus gain, after handing it the activity's listener.
 */
package com.valmerix.fragment

import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.valmerix.payment.ui.PaymentOtherOptionActivity

/**
 * host is cast to a different class for each kind, so a host that does not match its kind throws
 * ClassCastException on the first focus gain.
 */
class FocusChangeHandler(
    val host: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                Log.e("sasss","asdas"+hasFocus)
                if(hasFocus){
                    with(host as UpiDialogFragment) {
                        (binding.tvSupport as NestedScrollView).scrollTo(0, binding.tvPrivacyPolicy.top+50)

                    }
                }
            }
            else -> {
                if (hasFocus) {
                    with(host as PaymentOtherOptionActivity) {
                        // The isAdded check keeps a second focus gain from showing the same dialog
                        // fragment again while it is already attached.
                        if (!paymentWidget!!.isAdded) {
                            paymentWidget!!.x1 = paymentWidgetListener
                            paymentWidget!!.show(
                                supportFragmentManager,
                                "DatePicker")
                        }
                    }
                } else {
                    if (PaymentOtherOptionActivity.isStripeSupported) {

                    }
                }
            }
        }
    }
}
