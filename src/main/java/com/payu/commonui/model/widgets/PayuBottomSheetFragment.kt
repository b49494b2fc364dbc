/*
 * The layout id goes from the arguments to onCreate, then to onCreateView, and the inflated view
 * reaches the listener in onViewCreated, so the arguments must hold the id before the fragment is
 * created. A listener may be set directly or, if it is still null at attach time, taken from the
 * host context. The dialog is built with the PayU bottom sheet theme, cannot be dismissed by an
 * outside touch, and does not size itself to its content.
 */
package com.payu.commonui.model.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.commonui.R

/** A simple [BottomSheetDialogFragment] subclass for PayU.
 * It inflates the layout passed in the "layoutId" argument and hands the inflated view
 * to its [BottomSheetListener], which is also told when the bottom sheet is cancelled.
 */
internal class PayuBottomSheetFragment() : BottomSheetDialogFragment() {
    internal var listener: BottomSheetListener? = null

    var layoutId: Int? = null

    override fun getTheme(): Int {
        return R.style.PayU_BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener assigned before attach takes precedence over the host context.
        if (null == listener && context is BottomSheetListener) {
            listener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.handleBottomSheetClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle lacks the key, getInt yields 0, and onCreateView would then try to
            // inflate that value.
            layoutId = it.getInt("layoutId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.PayU_BottomSheetDialogTheme)
        // Only outside touches are blocked; a back press can still cancel the dialog and reach
        // onCancel.
        dialog.setCanceledOnTouchOutside(false)
        val behavior = dialog.behavior
        // With fit-to-contents off, the sheet uses separate half-expanded and expanded states
        // instead of matching its content height.
        behavior.isFitToContents = false
        return dialog
    }

    /**
     * The view is inflated without attaching it to the container, because the dialog attaches the
     * returned view itself. layoutId!! throws if neither the arguments nor a direct assignment set
     * an id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here we inflate the layout passed in the arguments
        return inflater.inflate(layoutId!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.getInflatedView(view, this)
    }


    interface BottomSheetListener {
        fun getInflatedView(view: View, bottomSheetFragment: PayuBottomSheetFragment)
        fun handleBottomSheetClose()
    }
}
