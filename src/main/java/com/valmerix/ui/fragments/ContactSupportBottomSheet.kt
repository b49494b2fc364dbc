/*
 * Shows a contact-support form as a bottom sheet and sends what the user enters to the server.
 * onCreateView finds the form's views, wraps them in CountryCodeFormBinding, and hooks every input
 * to updateSubmitButton, which only restyles the submit view as the user types. The click handler
 * on binding.messageText runs its own checks through FormValidator, then logs an analytics event,
 * dismisses the sheet, notifies the host through BottomSheetListener and queues the request. The
 * host context must implement BottomSheetListener: onAttach throws otherwise, and onDetach clears
 * the reference.
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StyleRes
import com.valmerix.databinding.CountryCodeFormBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker

class ContactSupportBottomSheet : HiltBottomSheetBaseP() {

    lateinit var binding: CountryCodeFormBinding
    var telephonyManager: TelephonyManager? = null
    lateinit var formValidator: FormValidator

    /**
     * Stays "IN" only when telephonyManager is null, because onCreateView overwrites it with the
     * network country whenever the manager exists.
     */
    var countryIso: String = "IN" // Default country

    lateinit var analytics: FirebaseAnalytics
    /**
     * Set in onAttach and cleared in onDetach, so the submit handler calls it with ?. and skips it
     * once the sheet is detached.
     */
    var listener: BottomSheetListener? = null

    interface BottomSheetListener {
        fun onSubmit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host context that does not implement the interface makes attachment fail with a
        // RuntimeException naming that context.
        if (context is BottomSheetListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BottomSheetListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is set before DialogFragment builds its dialog.
        setStyle(STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme3)
        telephonyManager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        formValidator = FormValidator(requireActivity())

        analytics = FirebaseAnalytics.getInstance(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        val view =
            inflater.inflate(LayoutRes.fragment_contact_support_bottom_sheet, container, false)

        // Raised when a view required by the binding is absent from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException that carries the resource name, so a layout
        // without one of these ids fails here when the view is inflated, not later.
        val countryCodePicker = view.findViewById<CountryCodePicker>(IdRes.countryCodePicker)
            ?: throw missingView(IdRes.countryCodePicker)
        val emailInput = view.findViewById<EditText>(IdRes.etEmail)
            ?: throw missingView(IdRes.etEmail)
        // The fields do not follow their ids: phoneInput reads etName, otpInput reads etPhone and
        // codeInput reads etUserInput, and the rest of the class uses these names.
        val phoneInput = view.findViewById<EditText>(IdRes.etName)
            ?: throw missingView(IdRes.etName)
        val otpInput = view.findViewById<EditText>(IdRes.etPhone)
            ?: throw missingView(IdRes.etPhone)
        val codeInput = view.findViewById<EditText>(IdRes.etUserInput)
            ?: throw missingView(IdRes.etUserInput)
        val ivFeedback = view.findViewById<ImageView>(IdRes.ivFeedback)
            ?: throw missingView(IdRes.ivFeedback)
        val llPhone = view.findViewById<LinearLayout>(IdRes.llPhone)
            ?: throw missingView(IdRes.llPhone)
        val txtHeading = view.findViewById<TextView>(IdRes.tvFeedback)
            ?: throw missingView(IdRes.tvFeedback)
        val btnSubmit = view.findViewById<TextView>(IdRes.tvFeedbackSubmit)
            ?: throw missingView(IdRes.tvFeedbackSubmit)
        val txtSubheading = view.findViewById<TextView>(IdRes.tvOurTeam)
            ?: throw missingView(IdRes.tvOurTeam)


        // The arguments are positional, and the cast makes a layout whose root is not a ScrollView
        // fail with ClassCastException.
        binding = CountryCodeFormBinding(
            view as ScrollView,countryCodePicker, codeInput, emailInput, otpInput, phoneInput, ivFeedback, btnSubmit
        )

        // Only logs the formatted full number on each validity change; the isValidNumber flag is
        // not read.
        countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber: Boolean ->
            Log.d("CountryPicker", "Number is valid: FORMATTED NUM ${countryCodePicker.formattedFullNumber}")
        }

        // Real-time validation for emailInput
        binding.emailInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })

        // Same watcher as for emailInput, so editing any of the four fields restyles the submit
        // button.
        binding.phoneInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })


        binding.otpInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })


        binding.codeInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitButton()
            }
        })


        // Set onClick listener for Submit button
        binding.messageText.setOnClickListener {
            // Without a network the no-internet dialog is shown and no field is validated.
            if (!CommonUtil.isNetworkAvailable(requireContext())) {
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return@setOnClickListener
            }
            // The && chain stops at the first failing check in the order email, phone, OTP, so
            // later validators are not called on that click.
            if (formValidator.validateEmail(binding.emailInput) &&
                formValidator.validatePhone(binding.phoneInput) &&
                formValidator.validateOtp(binding.otpInput)
            ) {
                // Text is trimmed first, so a description of only spaces counts as empty and gets
                // the "Please add description" error.
                if (TextUtils.isEmpty(binding.codeInput.text.toString().trim()) ) {
                    formValidator.showError(binding.codeInput, "Please add description")
                    return@setOnClickListener
                }
            } else {
                return@setOnClickListener
            }

            // The click handler does not depend on the button style from updateSubmitButton; it
            // runs whenever all checks here pass.
            analytics.logEvent("LoginScr_contact_support_submit",null)
            dismiss()
            val builder = CommonParams.Builder()
            // In every add call the value comes first and the parameter name second; for example,
            // the emailInput text is sent under "emailId".
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(binding.phoneInput.text.toString(), "name")
            builder.add(binding.emailInput.text.toString(), "emailId")
            // Sends the picker's dialing code for the selected country, separate from the number
            // below.
            builder.add(binding.countryCodePicker.selectedCountryCode, "countrycode")
            // The raw otpInput text is sent as "contactnumber", not the picker's formatted full
            // number.
            builder.add(binding.otpInput.text.toString(), "contactnumber")
            builder.add(binding.codeInput.text.toString(), "message")
            val commonParams = CommonParams(builder)

            // The host is told about the submit before the request is queued, so it hears of it
            // whatever the response turns out to be.
            listener?.onSubmit()

            // The serialized params go to the resolver together with the
            // "contactsupport_saveuserdata" tag.
            RestClient.getInstance()
                .contactSupport(
                    commonParams.toMap()
                ).enqueue(
                    SilentResponseResolver(
                        requireActivity(),
                        false,
                        false,
                        "contactsupport_saveuserdata",
                        commonParams.toString()
                    )
                )
        }

        // Set CountryCodePicker change listener
        binding.countryCodePicker.setOnCountryChangeListener {
            // Registers otpInput with the picker again each time the country changes.
            binding.countryCodePicker.registerCarrierNumberEditText(binding.otpInput)
        }

        // Registered before the country is preset below, so isValidFullNumber in
        // updateSubmitButton checks otpInput against the selected country.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.otpInput)

        // Automatically detect and set country based on phone carrier
        telephonyManager?.let {
            // Replaces the "IN" default with the network's country code, and the picker switches
            // to that country.
            countryIso = it.networkCountryIso
            binding.countryCodePicker.setCountryForNameCode(countryIso)
        }




        // The root is the ScrollView that was cast when the binding was built.
        return binding.root
    }

    /**
     * ANDs the checks for all fields into isValid and applies a style; it never enables or
     * disables the view.
     */
    fun updateSubmitButton() {
        var isValid = true
        val email = binding.emailInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        val otp = binding.otpInput.text.toString().trim()
        val code = binding.codeInput.text.toString().trim()

        // binding.emailInput must match the platform EMAIL_ADDRESS pattern, and its text is sent
        // below under "emailId".
        isValid = isValid && !FormValidator.isEmpty(binding.emailInput) && android.util.Patterns.EMAIL_ADDRESS.toRegex().matches(email)
        // This also requires a trimmed length of at least 3 on top of the pattern match.
        isValid = isValid && !FormValidator.isEmpty(binding.emailInput) && email.length >= 3
        // isOtpValid means the field is not empty and the picker accepts the number for the
        // selected country.
        val isOtpValid = !FormValidator.isEmpty(binding.otpInput) &&
            binding.countryCodePicker.isValidFullNumber()
        // The number counts as valid only when otpInput is not empty and the picker accepts it as
        // a full number, which relies on the registration in onCreateView.
        isValid = isValid && isOtpValid
        // Because code is trimmed, "  " becomes "" and fails, while "a" passes.
        isValid = isValid && !FormValidator.isEmpty(binding.codeInput) && code.length >= 1

        if (isValid) {
            binding.messageText.setBackgroundResource(DrawableIds.btn_common_rounded_corner_blue_4)
            // Only the valid branch sets the text colour, so after a return to grey the text keeps
            // white_black.
            binding.messageText.setTextColor(resources.getColor(ColorRes.white_black))
        } else {
            binding.messageText.setBackgroundResource(DrawableIds.btn_common_rounded_corner_grey_4)
            // This event is logged on every call that finds the form invalid, that is, on each
            // edit while any check fails.
            analytics.logEvent("SignupScr_create_ac_grey",null)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so that the listener is null, not stale, after detach.
        listener = null
    }
}
