/*
 * Bottom sheet that takes a UPI id, validates it on every edit and, when it passes, stores it in
 * paymentParams and builds PayU post data for the upi method. onCreateView inflates the layout,
 * finds each required view, builds the binding and then attaches focus, text and click listeners.
 * The text watcher keeps valid and postData in step with the field and recolours the action button
 * to match. Button clicks go to ClickDispatcher with code 6 and tvFaqs clicks to
 * ActionClickListener4 with code 10, each given this fragment.
 */
package com.valmerix.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.valmerix.ColorRes
import com.valmerix.Course.ActionClickListener4
import com.valmerix.Course.ClickDispatcher
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.callback.UpiCallback
import com.valmerix.databinding.NeedHelpDrawerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PostData
import java.util.regex.Pattern

/**
 * showSendRequest reveals the send-request row and relabels the action button; when paymentParams
 * is null a matching id is not stored into it.
 */
class UpiDialogFragment(
    val showSendRequest: Boolean,
    val paymentParams: PaymentParams?,
    val listener: UpiCallback
) : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NeedHelpDrawerBinding
    /**
     * Non-null only while the latest validation passed; every failing check and the invalid branch
     * reset it to null.
     */
    var postData: PostData? = null
    /**
     * Holds the result of the last check. It is recomputed on every change of the input.
     */
    var valid = false
    /**
     * Button tints for the valid and invalid states, built in onCreateView once requireContext can
     * supply the colours.
     */
    lateinit var clsblue: ColorStateList
    lateinit var clsgrey: ColorStateList

    val emptyUpiMessage = "Please fill Upi id"

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // The dialog from the superclass is returned unchanged.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is cast to NestedScrollView below, so the layout's
        // root must be one.
        val upiDialog = inflater.inflate(LayoutRes.upi_dialog, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = IdRes.etUpi
        // The lookups are nested, so the first missing view skips the rest and control falls
        // through to the throw at the end with viewId still naming it.
        val editText = upiDialog.findViewById<TextInputEditText?>(viewId)
        if (editText != null) {
            viewId = IdRes.filledTextFieldDesignation
            val textInputLayout = upiDialog.findViewById<TextInputLayout?>(viewId)
            if (textInputLayout != null) {
                viewId = IdRes.lrSendUpiRequest
                val linearLayout = upiDialog.findViewById<LinearLayout?>(viewId)
                if (linearLayout != null) {
                    // The same root is passed twice to the binding; the focus handler later
                    // scrolls it through binding.tvSupport.
                    val cvRight = upiDialog as NestedScrollView
                    viewId = IdRes.tv_learn_upi
                    val textView = upiDialog.findViewById<TextView?>(viewId)
                    if (textView != null) {
                        viewId = IdRes.tvVerify
                        val textView1 = upiDialog.findViewById<TextView?>(viewId)
                        if (textView1 != null) {
                            binding = NeedHelpDrawerBinding(
                                cvRight,
                                editText,
                                textInputLayout,
                                linearLayout,
                                cvRight,
                                textView,
                                textView1
                            )
                            clsblue = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.blue_white
                                )
                            )
                            clsgrey = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.grey
                                )
                            )
                            // The send-request row is made visible only here; otherwise it keeps
                            // the visibility set in the layout.
                            if (showSendRequest) {
                                (binding.tvScheduleCall as LinearLayout).visibility = View.VISIBLE
                                binding.tvPrivacyPolicy.text = "Send UPI Request"
                            }

                            (binding.ivImage as TextInputEditText).onFocusChangeListener = FocusChangeHandler(this,0)
                            binding.tvFaqs.setOnClickListener(
                                ActionClickListener4(
                                    this,
                                    10
                                )
                            )
                            (binding.ivImage as TextInputEditText).addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                    Log.e("sasss","beforeTextChanged"+count)
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {   Log.e("sasss","oneTextChanged"+count)

                                }

                                // Runs after each edit and recomputes valid from the whole current
                                // text, so deleting characters can turn a valid id invalid again.
                                override fun afterTextChanged(s: Editable?) {
                                    s.toString()
                                    Log.e("sasss","afterTextChanged"+s?.length)


                                    // Validation runs on every change, whatever the length of
                                    // the input.
                                    if (s != null) {
                                        val upiInput = binding.ivImage as TextInputEditText
                                        val upiLayout = binding.tvReport as TextInputLayout
                                        // Checks run in order, and each branch's last expression
                                        // becomes valid: empty after trim, longer than 50 after
                                        // trim, missing @ or ending in @, then the pattern.
                                        // Examples: "   " gives the fill message, "abc" and "abc@"
                                        // are invalid, "name@bank" goes on to build post data.
                                        valid = if (upiInput.text != null && upiInput.text.toString().trim().isEmpty()) {
                                            upiLayout.error =
                                                " Please fill Upi id"
                                            upiLayout.isErrorEnabled = true
                                            false
                                        } else {
                                            // Length is measured on the trimmed text, so
                                            // surrounding spaces do not count toward the 50 limit.
                                            if (upiInput.text.toString().trim().length > 50) {
                                                upiLayout.error =
                                                    "Please fill a valid Upi id"
                                                upiLayout.isErrorEnabled = true
                                                false
                                            } else if (upiInput.text.toString().trim().contains("@") && !upiInput.text.toString().endsWith("@", false)
                                            ) {
                                                // The whole trimmed string must be 2 to 50 letters,
                                                // digits, dots, @, underscores or hyphens;
                                                // "john.doe@okbank" matches, while "john doe@bank"
                                                // fails on the space.
                                                val upiPattern =
                                                    "^[a-zA-Z0-9.@_-]{2,50}$"
                                                var str =
                                                    upiInput.text.toString()
                                                        .trim()
                                                val pattern =
                                                    Pattern.compile(upiPattern)
                                                val matcher = pattern.matcher(str)
                                                if (matcher.matches()) {
                                                    // The trimmed id is written into paymentParams
                                                    // before the post data is built, so those params
                                                    // carry it.
                                                    paymentParams?.let {
                                                        paymentParams.setVpa(str)
                                                    }
                                                    Log.e(
                                                        "pay_",
                                                        "verify$paymentParams--$postData"
                                                    )

                                                    // A failure while building the post data is
                                                    // logged, postData is cleared and the input
                                                    // counts as invalid.
                                                    try {
                                                        // Post data is built for the "upi" method from the
                                                        // params just updated; true, as the try's last
                                                        // expression, becomes valid.
                                                        postData =
                                                            com.payu.india.PostParams.PaymentPostParams(
                                                                paymentParams,
                                                                "upi"
                                                            ).getPaymentPostParams()
                                                        true
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                        postData = null
                                                        upiLayout.error =
                                                            "Please fill a valid Upi id"
                                                        upiLayout.isErrorEnabled =
                                                            true
                                                        false
                                                    }
                                                } else {
                                                    upiLayout.error =
                                                        "Please fill a valid Upi id"
                                                    upiLayout.isErrorEnabled =
                                                        true
                                                    false
                                                }
                                            } else {
                                                upiLayout.error =
                                                    "Please fill a valid Upi id"
                                                upiLayout.isErrorEnabled = true
                                                false
                                            }
                                        }
                                        Log.e("sasss", "isvalid $valid")
                                        // A pass clears the error and tints the button blue; a
                                        // failure keeps the error message set by its branch and
                                        // tints it grey.
                                        if (valid) {
                                            upiLayout.error = ""
                                            upiLayout.isErrorEnabled = false
                                            binding.tvPrivacyPolicy.backgroundTintList =
                                                clsblue
                                            binding.tvPrivacyPolicy.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    ColorRes.white_black
                                                )
                                            )
                                        } else {
                                            // Clearing here too means post data built from an
                                            // earlier valid entry does not outlive a failing edit.
                                            postData = null
                                            binding.tvPrivacyPolicy.backgroundTintList =
                                                clsgrey
                                            binding.tvPrivacyPolicy.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    ColorRes.white
                                                )
                                            )
                                        }
                                    }
                                }
                            })
                            // Code 6 routes the action button's clicks through ClickDispatcher
                            // with this fragment.
                            binding.tvPrivacyPolicy.setOnClickListener(ClickDispatcher(this, 6))
                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that was not found, and
        // the exception means the sheet cannot create its view without all five views.
        val missingId = upiDialog.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
