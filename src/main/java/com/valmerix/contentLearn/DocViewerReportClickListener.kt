/*
 * Handles the document screen's report-problem click and the closing of the share section, chosen
 * by the action code. For action 0, a signed-in user who is neither guest nor anonymous is sent
 * into phone verification. This goes through the Truecaller OAuth flow when the SDK reports it
 * usable, and through PhoneNumberPrompt otherwise. Every other user, including when no cached user
 * exists, gets a bottom sheet whose two options are handled by ActionClickListener8 and
 * ActionClickListener with code 3. Any other action hides the rating card's share container, which
 * is how the share section's report button closes it.
 */
package com.valmerix.contentLearn

import android.view.View
import com.valmerix.Course.ActionClickListener8
import com.valmerix.activity.ActionClickListener
import com.valmerix.databinding.DialogReportProblemBinding
import com.valmerix.sdkSingletonClasses.TruecallerSdkProvider
import com.valmerix.util.PhoneNumberPrompt
import com.google.android.material.bottomsheet.BottomSheetDialog

class DocViewerReportClickListener (val activity: DocViewerActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        with(activity) {
            when (action) {
                0 -> {
                    val createOAuthFlowInstance =
                        TruecallerSdkProvider.getInstance(this) // pass the context

                    val userData = mContVModel.userCacheManager?.getUserData()

                    if (userData != null && !userData.isGuest && !userData.isAnonymous) {
                        if (createOAuthFlowInstance.isOAuthFlowUsable) {
                            // The activity is passed as the host of the authorization flow.
                            createOAuthFlowInstance.getAuthorizationCode(this) // start the auth flow
                        } else {
                            PhoneNumberPrompt.showVerificationDialog(this, "")
                        }
                    } else {
                        mContVModel.firebaseAnalytics.logEvent("DocScr_report_problem_click", null)
                        val view1 = DialogReportProblemBinding.inflate(layoutInflater)
                        val view = view1.root
                        val suggestion1Dialog = BottomSheetDialog(this)
                        suggestion1Dialog.setCanceledOnTouchOutside(true)
                        suggestion1Dialog.setContentView(view)
                        suggestion1Dialog.setCancelable(false)
                        // This repeats the outside-touch setting after setCancelable(false). In
                        // the platform Dialog that makes the sheet cancelable again, so back press
                        // also closes it.
                        suggestion1Dialog.setCanceledOnTouchOutside(true)
                        try {
                            // Showing is skipped for a finishing or destroyed activity, and any
                            // other show failure is caught. The view event is logged only when
                            // show is attempted.
                            if (!isFinishing && !isDestroyed) {
                                mContVModel.firebaseAnalytics.logEvent("Share_popup1_view", null)
                                suggestion1Dialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        view1.tvVideoDocument.text = "Document"
                        // Listeners are attached after show, which works because taps are handled
                        // later on the main thread. Both option listeners get the dialog, the
                        // activity and the binding, so either can reach the sheet and its views.
                        view1.tvVideoDocument.setOnClickListener(
                            ActionClickListener8(
                                suggestion1Dialog,
                                this,
                                view1,
                                3
                            )
                        )
                        view1.tvApp.setOnClickListener(ActionClickListener(suggestion1Dialog, this, view1, 3))
                    }
                }
                else -> binding2?.ratingBinding!!.shareSection.shareContainer.visibility = View.GONE
            }
        }
    }
}
