/*
 * Shows the outcome of joining a class. Status 400 opens a non-cancelable error dialog with the
 * server message and an FAQ link. Any other status opens a cancelable congratulations dialog that
 * names the class. Either dialog is stored in activity.dialog, replacing the previous reference,
 * and is shown only while the activity is neither finishing nor destroyed. The class name comes
 * from the ClassInfo passed to the constructor, not from the response. A null response or an
 * APIError shows nothing.
 */
package com.valmerix.home

import android.widget.TextView
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valmerix.R
import com.valmerix.databinding.CongratulationsDialogBinding
import com.valmerix.databinding.FeedbackDialogBinding
import com.valmerix.datamodels.ClassInfo
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class JoinClassResolver(
    private val activity: HomeActivity,
    private val classInfo: ClassInfo,
    token: String
): ResponseResolver<FeedbackResponse>(activity,"Class_JoinClass", token) {
    override fun success(data: FeedbackResponse?) {
        if (data != null) {
            if (data.getStatus() == 400) {
                val messageValue = data.getMessage()
                activity.dialog = Dialog(activity)
                activity.dialog!!.setCancelable(false)
                val feedbackDialogBinding = FeedbackDialogBinding.inflateErrorDialog(activity.layoutInflater)
                activity.dialog!!.setContentView(feedbackDialogBinding.root)
                (feedbackDialogBinding.submitText as TextView).setText(R.string.snap)
                (feedbackDialogBinding.feedbackIcon as TextView).text = messageValue
                // The FAQ link is the only listener attached in this branch, and back presses do
                // not close this dialog because it is non-cancelable.
                feedbackDialogBinding.faqText.setOnClickListener {
                    activity.openFAQs()
                }
                // Both dialogs get a transparent window background, so only the inflated layout's
                // own shape is visible.
                activity.dialog!!.window!!?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
                try {
                    if (!activity.isFinishing) {
                        if (!activity.isDestroyed()){
                            activity.dialog!!.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val messageValue = data.getMessage()
                activity.dialog = Dialog(activity)
                // In this branch a back press or an outside tap closes the dialog.
                activity.dialog!!.setCancelable(true)
                val congratulationBinding = CongratulationsDialogBinding.inflateCongratulationsDialog(activity.layoutInflater)
                activity.dialog!!.setContentView(congratulationBinding.root)
                congratulationBinding.secondaryView.text = classInfo.getClassName()
                congratulationBinding.viewPager.text = messageValue
                activity.dialog!!.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                // Taps on the image are handled by ActionClickListener, which receives the
                // activity and the classInfo passed to the constructor.
                congratulationBinding.imageView.setOnClickListener(
                    com.android.wonderslate.appinapp.views.ActionClickListener(
                        7, activity, classInfo
                    )
                )
                try {
                    if (!activity.isFinishing) {
                        if (!activity.isDestroyed()){
                            activity.dialog!!.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onError(error: APIError) {
    }
}
