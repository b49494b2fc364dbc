/*
 * Replaces the Back key in a dialog on AskAIChapterSelectionActivity with a limit sheet. On Back
 * release it builds a new BottomSheetDialog, stores it in the activity's bottomSheet field, fills
 * it from RequestCancelBinding and shows it. The promo text forwards clicks to
 * ActionClickListener7 with code 3, and the buy-now text opens the payment screen.
 */
package com.valmerix.activity

import android.view.View

import android.content.DialogInterface
import android.os.Build
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valmerix.Course.ActionClickListener7
import com.valmerix.R
import com.valmerix.databinding.RequestCancelBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class AskAiLimitKeyListener(val activity: AskAIChapterSelectionActivity) : DialogInterface.OnKeyListener {
    override fun onKey(
            dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent
    ): Boolean {
        // Only the key-up event is matched, so one press builds one sheet.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            (activity).bottomSheet = BottomSheetDialog(
                    (activity),
                    R.style.AppBottomSheetDialogTheme3
            )

            val binding = RequestCancelBinding.inflateRequestCancel((activity).layoutInflater)
            (activity).bottomSheet!!.setContentView(binding.root as ConstraintLayout)

            // Below API 24 the image view keeps whatever the layout defines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val drawable = ContextCompat.getDrawable((activity),
                                R.drawable.ic_round_ai_limit)
                (binding.promoLayout as ImageView).setImageDrawable(drawable)
            }

            val clickListener = ActionClickListener7((activity), 3)
            binding.promoText.setOnClickListener(clickListener)

            val buyNowListener = View.OnClickListener { activity.openPaymentScreen() }
            (binding.buyNowText as TextView).setOnClickListener(buyNowListener)

            (activity).bottomSheet!!.show()
            // Returning true consumes Back, so the dialog does not handle it itself; other keys
            // return false and pass through.
            return true
        }
        return false
    }
}
