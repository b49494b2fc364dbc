package com.valmerix.ui.gifting.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.R

/**
 * Coupon entry opened from the gifting plan step (extras "plan", the plan as JSON, and "couponCode");
 * it shows ApplyReferralFragment and answers RESULT_OK with the accepted "couponCode".
 */
class ApplyReferralActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ApplyReferralFragment()).commit()
        }
    }
}
