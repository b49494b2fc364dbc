/*
 * Hosts the payment screens in a NavHostFragment and lays the root out edge to edge, padding it by
 * the system bars. Activity results are passed on to the host's child fragment at index
 * defaultFlag (0), cast to PlansPurchaseFragment. When launched with a "source" extra equal to
 * "Infinity In-App Notifications", ignoring case, it records the notification click through
 * CommonUtil, using the title, description and type extras. onCreate must run before any result
 * arrives, because navHostFragment is a lateinit assigned there.
 */
package com.valmerix.payment.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import com.valmerix.R
import com.valmerix.databinding.SwitchableRootBinding
import com.valmerix.util.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@SuppressLint("DefaultLocale", "ApplySharedPref")
class PaymentBaseActivity : Hilt_PaymentBaseActivity(), View.OnClickListener {

    private lateinit var binding: SwitchableRootBinding

    private lateinit var navHostFragment: NavHostFragment

    companion object{
        val defaultFlag = 0
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This lookup sits outside the try, so an empty child list or a first fragment of another
        // type throws here. Only errors raised inside onPaymentActivityResult are caught and
        // printed.
        val fragment: PlansPurchaseFragment = navHostFragment.childFragmentManager.fragments[defaultFlag] as PlansPurchaseFragment
        try {
            fragment.onPaymentActivityResult(requestCode,resultCode,data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("ttttt", "onActivityResultBase Activity${requestCode}__$resultCode  $data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchableRootBinding(layoutInflater.inflate(R.layout.plans_activity_payment_base, null) as android.view.ViewGroup, 1)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pads CLPaymentMain by the system bar insets so content is not drawn under the bars once
        // edge to edge is on. The insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.CLPaymentMain)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fcvPaymentContainer) as NavHostFragment

        if (intent.extras != null) {
            val b = intent.extras
            // The null check comes first, because toString on a missing value would give the text
            // "null" rather than failing the match.
            if (b?.getString("source") != null && b.getString("source").toString()
                    .equals("Infinity In-App Notifications", ignoreCase = true)
            ) {
                val title = b.getString("notiTitle")
                val description = b.getString("notiDes")
                val nType = b.getString("notificationType")
                val nTypeName = b.getString("notificationTypeName")
                CommonUtil.saveNotificationClick2(this, title, description, nType, nTypeName)
            }
        }

    }

    override fun onClick(view: View) {

    }
}
