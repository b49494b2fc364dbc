/*
 * Handles clicks with one listener whose mode picks among three actions. Mode 0 submits the
 * ask-question dialog through ContentDisplay_old.submitAskQuestion. Mode 1 logs an exit event and
 * finishes the activity hosting a LearnFragmentNew. Any other mode claims an offer when a network
 * is available. The untyped constructor values are cast differently per branch, so the caller must
 * supply the types the chosen mode uses.
 */
package com.valmerix.contentLearn

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class InfinityOfferClickListener(
    val context: Any?,
    val data: Any?,
    val dialog: Any?,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                ContentDisplay_old.submitAskQuestion(
                    (context as DialogRelatedQuestionBinding),
                    (data as ContentDisplay_old),
                    (dialog as Ref.ObjectRef<*>), view
                )
            }
            1 -> {
                with(context as LearnFragmentNew){
                    // The branch is skipped when the fragment is not added, since requireActivity
                    // would then throw.
                    if (isAdded) {
                        val bundle2 = Bundle()
                        // data must be the String sent as the event's "type" value.
                        bundle2.putString("type",data as String)
                        viewModel.firebaseAnalytics.logEvent("Act_checklist_Exitpop_quit", bundle2)
                        // The sheet is dismissed only if it is showing, before the activity
                        // finishes.
                        if(((dialog) as BottomSheetDialog).isShowing)
                            (dialog).dismiss()
                        requireActivity().finish()
                    }
                }

            }
            else -> {
                // Without a network only the no-internet dialog appears, and the callback is not
                // invoked.
                if(!CommonUtil.isNetworkAvailable(context as Activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(context)
                else {
                    ((data) as ItemClickCallback).onItemClick(0, view)
                    CommonUtil.logInfinityScreenView(context,"Learn Tab Banner Ad")
                    val bundle2 = Bundle()
                            bundle2.putString("Type", "special offers")
                            FirebaseAnalytics.getInstance(context).logEvent(
                                "Popup_halfScr_offer_claim_click",
                                bundle2
                            )
                            (dialog as BottomSheetDialog).dismiss()

                }
            }
        }
    }
}
