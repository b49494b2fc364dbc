/*
 * Runs the email sign-up screen and a Google credential sign-up path. onCreate binds the layout,
 * applies the stored night mode and window styling, and creates the validator, preferences and
 * analytics. It then adds text watchers that recolour the submit button through updateSignUpButton
 * on every edit. onClick dispatches on view id. The submit branch re-validates name, email,
 * password and terms in order, then enqueues a signUp call handled by SignUpResponseResolver. The
 * Google branch goes through ActivityGate to GoogleSigninClass, whose callback sends a socialLogin
 * request on an IO thread and observes it on the main thread. Preferences supply the referrer,
 * advertiser id and clicked link to both requests.
 */
package com.valmerix.signin_signup.ui

import android.animation.ObjectAnimator
import android.app.UiModeManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.Course.CourseActionHandler
import com.valmerix.callback.CallbackHolder
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ActivityNewSignUpBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSigninClass
import com.valmerix.util.ActivityGate
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.valmerix.util.InputFilters
import com.valmerix.util.PopupDialogs
import com.valmerix.util.ServerKeyCallback
import com.valmerix.util.UserCacheManager
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Also acts as the one click listener for the Google button, submit button, login link and
 * password eye; onClick tells them apart by view id.
 */
class NewSignUpActivity: HiltInjectedSignUpActivity(), View.OnClickListener {

    lateinit var binding: ActivityNewSignUpBinding
    /**
     * Created in onCreate just before GoogleSigninClass is built, which is why the non-null
     * assertion there holds.
     */
    private var credentialManager: androidx.credentials.CredentialManager? = null
    private var signInHelper: GoogleSigninClass? = null
    private var formValidator: FormValidator? = null
    @JvmField var vibrator: Vibrator? = null
    @JvmField var analytics: FirebaseAnalytics? = null
    /**
     * Always empty; sent as the sex field of the Google sign-up request.
     */
    private val gender = ""
    @JvmField var preferences: SharedPreferences? = null
    var googleSignInClient: GoogleSignInClient? = null
    @JvmField var userCacheManager: UserCacheManager? = null
    @JvmField var googleButtonText: TextView? = null
    /**
     * Set the first time the name passes validation, so SignupScr_first_filled is logged at most
     * once per activity instance.
     */
    private var firstFieldFilled = false

    /**
     * Tracks whether the password is shown as plain text; the eye icon in onClick flips it.
     */
    private var passwordVisible = false
    /**
     * Bold asset font loaded in onCreate and reapplied to the password field whenever its
     * inputType changes.
     */
    private var typeface: Typeface? = null
    /**
     * Read from the clicked_link preference in onCreate and appended to the sign-up
     * registrationUrl after any install referrer.
     */
    @JvmField var clickedLink: String? = null
    @JvmField var placeholder: String = ""
    /**
     * Handles a Google sign-in intent result for request code 810; a null data intent returns
     * early, and each failure path shows a message and dismisses the LoadingDialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 810) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data ?: return)
            if (result != null) {
                if (result.isSuccess) {
                    result.signInAccount
                } else {
                    // A user cancel gets its own message; every other status code falls back to
                    // the generic error text.
                    if (result.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        Toast.makeText(this, R.string.google_login_cancelled, Toast.LENGTH_LONG)
                            .show()
                        LoadingDialog.dismissDialog()
                    } else {
                        Toast.makeText(
                            this, getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        LoadingDialog.dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * Once AppConstants.exitPopupCount exceeds 3 the back press goes through normally; otherwise
     * an exit popup is shown and the logged event name carries the count, e.g.
     * LoginScr_exit_popup_google_2.
     */
    override fun onBackPressed() {
        if (AppConstants.exitPopupCount > 3) {
            super.onBackPressed()
        } else {
            analytics?.logEvent("LoginScr_exit_popup_google_" + AppConstants.exitPopupCount, null)
            PopupDialogs.instance.showExitPopup(object :
                CallbackHolder {
                override fun onContinue() {
                    // Continuing re-runs the Google button click, so the same gate and sign-in
                    // path in onClick apply.
                    binding?.rlGoogleButton?.callOnClick()
                }

                override fun onExit() {
                    finish()
                }
            })
        }
    }

    override fun onClick(v: View) {
        // Local non-null copy of the binding so the branches below can use it without safe calls.
        val binding = binding ?: return
        if (v.id == R.id.rlGoogleButton) {
            // Records the chosen entry under home_method before the Google flow starts.
            preferences?.edit()?.putString("home_method", "google")?.apply()
            analytics?.logEvent("SignupScr_google_button_click", null)
            // The gate is given this activity before canProceed is asked; sign-in starts only when
            // it allows.
            ActivityGate.activity = this
            if (ActivityGate.instance.canProceed()) {
                signInHelper?.signIn()
            }

        } else if (v.id == R.id.tvLogin) {
            preferences?.edit()?.putString("home_method", "login")?.apply()
            analytics?.logEvent("SignupScr_already_login_click", null)
            // The login screen replaces this one; finish keeps sign-up off the back stack.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else if (v.id == R.id.btnSignUp) {
            CommonUtil.hideKeyboard(this, v)
            val fnValidation = formValidator ?: return
            // Checks run in a fixed order and stop at the first failure, so only one error appears
            // at a time: name, email, empty password, short password, whitespace in password, then
            // terms.
            if (fnValidation.validateName(binding.etFirstName)) {
                if (fnValidation.validateEmail(binding.etEmail)) {
                    val etPassword = binding.etPassword
                    // Trimmed of leading and trailing spaces and control characters; the length
                    // and whitespace checks below use this value.
                    val passwordInput = etPassword.text.toString().trim { it <= ' ' }
                    // Context and analytics for the password checks come from the validator, not
                    // from this activity.
                    val validatorContext = fnValidation.context
                    val validatorAnalytics = fnValidation.analytics
                    if (fnValidation.isFieldEmpty(etPassword)) {
                        // The popup event is logged only when the validator's context is a
                        // LoginActivity.
                        if (validatorContext is LoginActivity) {
                            validatorAnalytics?.logEvent("LoginScr_invalid_password_popup", null)
                        }
                        fnValidation.showError(
                            etPassword,
                            validatorContext.getString(R.string.error_password_field_empty)
                        )
                        return
                    }
                    // A trimmed length under 6 fails, e.g. '12345' has length 5 and shows the
                    // minimum-length error.
                    if (!TextUtils.isEmpty(passwordInput) && passwordInput.length < 6) {
                        if (validatorContext is LoginActivity) {
                            validatorAnalytics?.logEvent("LoginScr_invalid_password_popup", null)
                        }
                        fnValidation.showError(
                            etPassword,
                            validatorContext.getString(R.string.error_password_minimum_6_characters)
                        )
                        return
                    }
                    // Any whitespace left inside the trimmed password, such as 'abc def', is
                    // rejected.
                    val whitespace = Regex("\\s")
                    if (!TextUtils.isEmpty(passwordInput) && whitespace.containsMatchIn(passwordInput)) {
                        fnValidation.showError(
                            etPassword,
                            validatorContext.getString(R.string.error_password_not_contain_space)
                        )
                        return
                    }
                    // Without accepted terms a one-button dialog appears whose callback does
                    // nothing, so the form stays as it is.
                    if (!binding.cbTerms.isChecked) {
                        CommonDialog(this).showDialog(
                            null,
                            "Please accept the Terms and " +
                                    "Conditions to proceed further",
                            getString(
                                R.string.okay
                            ),
                            false,
                            EmptyDialogCallback()
                        )
                    } else {
                        // Hides the soft keyboard from whichever view holds focus before the
                        // request is made.
                        if (this.currentFocus != null) {
                            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                        }
                        // Disabled before the request is enqueued so further taps cannot send a
                        // second sign-up.
                        binding.btnSignUp.isEnabled = false
                        val referrer = preferences?.getString("install_referrer", "")
                            ?: ""
                        // Built from non-empty parts only: referrer 'abc' and link 'x' give
                        // 'Referrer: abc URL: x', while a link alone gives ' URL: x' with a
                        // leading space.
                        val referral = StringBuilder()
                        if (!TextUtils.isEmpty(referrer)) {
                            referral.append("Referrer: ").append(referrer)
                        }
                        if (!TextUtils.isEmpty(clickedLink)) {
                            referral.append(" URL: ").append(clickedLink)
                        }
                        val mobile = ""
                        val name = binding.etFirstName.text.toString().trim { it <= ' ' }
                        val email = binding.etEmail.text.toString().trim { it <= ' ' }
                        val password = binding.etPassword.text.toString().trim { it <= ' ' }

                        // Each add takes the value first and the field name second.
                        val params = CommonParams.Builder()
                        params.add("YOUR_API_KEY", "apiKey")
                        params.add(name, "FullName")
                        params.add(email, "Email")
                        params.add(mobile, "PhoneNumber")
                        params.add(binding.etPassword.text.toString(), "Password")
                        params.add("m", "Gender")
                        params.add(557, "AppVersion")
                        params.add(referral.toString(), "registrationUrl")
                        params.add(
                            preferences?.getString(
                                "AndroidAdvertiserId",
                                ""
                            ) ?: "",
                            "AndroidAdvertiserId"
                        )
                        params.add("${AppConstants.carrierName}", "ER_CarrierName")
                        params.add("${AppConstants.countryCode}", "ER_CountryCode")
                        // The finished map is sent with signUp; its string form, the email, the
                        // trimmed password and the name go to SignUpResponseResolver, which
                        // receives this activity twice.
                        val mParams = CommonParams(params)
                        val callSignUp =
                            RestClient.getApiInterface().signUp(mParams.getMap())

                        callSignUp.enqueue(
                            SignUpResponseResolver(
                                this,
                                this,
                                mParams.toString(), email, password, name
                            )
                        )
                    }
                }
            }
        }
        else if (v.id == R.id.ivShow) {
            // Switching inputType flips between plain text and the masked type, and the icon
            // follows the new state.
            if (!passwordVisible) {
                passwordVisible = true
                binding.ivShow.setImageResource(R.drawable.ic_eye_show)
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                binding.ivShow.setImageResource(R.drawable.ic_eye_hide)
                binding.etPassword.inputType = 129
            }
            // Changing inputType can replace the field's typeface, so the asset font is set again
            // after each toggle.
            binding.etPassword.typeface = typeface
            // Moves the cursor to the end of the trimmed text; any exception here is swallowed.
            try {
                binding.etPassword
                    .setSelection(binding.etPassword.text.toString().trim().length)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Order matters: the view is inflated and bound first, night mode is applied, and then
     * setContentView runs; fields, listeners and the server-key request follow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_new_sign_up, null, false)
        binding = ActivityNewSignUpBinding.bind(view)

        // A stored mode of 'dark_mode_no' or 'dark_mode_yes' forces light or dark, and any other
        // value follows the system. On Android 12 and later the platform UiModeManager is used;
        // earlier versions go through AppCompatDelegate.
        val darkMode = CommonUtil.getDarkMode(this)
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager?
        when (darkMode) {
            "dark_mode_no" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }

            "dark_mode_yes" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }

        setContentView(binding?.root)
        // Asks for dark status-bar icons, matching the light #ECF9FF and white colours used below.
        WindowCompat.getInsetsController(window, binding?.root!!)
            .isAppearanceLightStatusBars = true
        // Above API 34 the window draws edge to edge and hides the navigation bars; on API 24 to
        // 34 the status bar is tinted #ECF9FF, and below that it is white.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val decorView = window.decorView
            val decorWindow = window
            val keyboardController = androidx.core.view.SoftwareKeyboardControllerCompat(decorView)
            // Insets controller implementation picked per API level
            val insetsController: androidx.core.view.WindowInsetsControllerCompat = androidx.core.view.WindowInsetsControllerCompat(decorWindow, decorView)
            insetsController.setSystemBarsBehavior(2)
            insetsController.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
        }  else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.statusBarColor = Color.parseColor("#ECF9FF")
        } else {
            window.statusBarColor = Color.parseColor("#FFFFFF")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The drawable is mutated before recolouring so the new colours do not change other
            // users of the same resource.
            val gradient: GradientDrawable? = ContextCompat.getDrawable(this,  R.drawable.gradient_login) as GradientDrawable?
            if (gradient != null) {
                val mutatedGradient: GradientDrawable = gradient.mutate() as GradientDrawable
                mutatedGradient.colors = intArrayOf(Color.parseColor("#ECF9FF"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF"))
                binding?.root?.background = mutatedGradient
            }
            binding?.root?.setBackgroundResource(R.drawable.gradient_login)
            binding?.clSignupBG?.setBackgroundResource(R.drawable.gradient_login);
            // Puts the Google icon at the start of the button text.
            binding?.tvGoogleButton?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_google_color,
                0,
                0,
                0);
        }

        val callbackManager = CallbackManager.Factory.create();
        userCacheManager = UserCacheManager(this)
        formValidator = FormValidator(this)

        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        analytics = FirebaseAnalytics.getInstance(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Empty string when no link has been stored.
        clickedLink = preferences?.getString("clicked_link", "")

        typeface = Typeface.createFromAsset(this.assets, "fonts/lato_bold.ttf")

        // Handle terms and conditions link
        binding?.tvTerms?.text =
            CommonUtil.fromHtmlCompat(getString(R.string.terms_and_conditions))
        binding?.tvTerms?.movementMethod = LinkMovementMethod.getInstance()

        // Kept as a field so setGoogleButtonText and the pulse animation can reach the Google
        // label.
        googleButtonText = findViewById<TextView>(R.id.tvGoogleButton)
        val tvLogin = findViewById<TextView>(R.id.tvLogin)!!

        credentialManager = androidx.credentials.CredentialManager.create(this)
        // The callback receives a Google ID token credential; all its work is posted to the UI
        // thread because it touches views.
        signInHelper = GoogleSigninClass(
            getString(R.string.default_web_client_id),
            credentialManager!!,
            this,
            object : GoogleSignInCallback {
                override fun onCredentialReceived(response: GoogleIdTokenCredential) {
                    runOnUiThread {
                    val id =  response.id
                    val first_name = response.givenName
                    val last_name = response.familyName
                    val name = response.displayName
                            val profile_pic = response.profilePictureUri?.toString() ?: ""
                    try {
                        val rootView = binding?.root
                        CommonUtil.hideKeyboard(this@NewSignUpActivity, rootView)
                        // The placeholder overlay and changed label show that sign-up is under way
                        // while the request runs.
                        binding?.rlPlaceholder?.visibility = View.VISIBLE
                        setGoogleButtonText(getString(R.string.signin_up))
                        // Fades the label from alpha 0 to 1 over 500 ms and back, repeating
                        // without end; the animator is handed to the observer with the request.
                        val animator = ObjectAnimator.ofFloat(
                            googleButtonText, View.ALPHA, 0.0f, 1f
                        )
                        animator.duration = 500
                        animator.repeatCount = ObjectAnimator.INFINITE
                        animator.repeatMode = ObjectAnimator.REVERSE
                        animator.start()

                        val referrer = preferences?.getString("install_referrer", "") ?: ""
                        // The field set is a social login: blank birthday and access token, the
                        // constant empty gender, and userType g+.
                        val params = CommonParams.Builder()
                        params.add("YOUR_API_KEY", "apiKey")
                        params.add(id, "email")
                        params.add(first_name, "first_name")
                        params.add(last_name, "last_name")
                        params.add("", "birthday_date")
                        params.add(gender, "sex")
                        params.add("", "access_token")
                        params.add(profile_pic, "pic_big")
                        params.add(name, "socialUserID")
                        params.add("g+", "userType")
                        params.add(557, "AppVersion")
                        params.add(referrer, "registrationUrl")
                        params.add(
                            preferences?.getString("AndroidAdvertiserId", "") ?: "",
                            "AndroidAdvertiserId"
                        )
                        params.add("${AppConstants.carrierName}", "ER_CarrierName")
                        params.add("${AppConstants.countryCode}", "ER_CountryCode")
                        val mParams = CommonParams(params)

                        // Subscribed on the IO scheduler, with its result delivered on the main
                        // thread to GoogleSignUpObserver.
                        RestClient.getRxApiInterface().socialLogin(mParams.getMap())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(GoogleSignUpObserver(this@NewSignUpActivity, animator))
                    } catch (e: Exception) {
                        // Exceptions while building or sending the request are printed and not
                        // rethrown.
                        e.printStackTrace()

                    }}
                }

            }
        )
        // The colour is written as six hex digits after masking off alpha, e.g. 0xFF1A73E8 becomes
        // #1a73e8, so only Sign in takes the primary colour.
        tvLogin.text =
            CommonUtil.fromHtmlCompat("Already have an account? <font color='" + String.format(
                "#%06x", ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ) and 0xffffff
            ) + "'><b>Sign in</b></font>")


        CommonUtil.getDarkMode(this)

        // Email gets both filters and the password only the text filter; their rules live in
        // InputFilters.
        binding?.etEmail?.filters =
            arrayOf(InputFilters.emailFilter, InputFilters.textFilter)
        binding?.etPassword?.filters = arrayOf(InputFilters.textFilter)

        // Each of the three watchers re-evaluates the submit button after every edit.
        binding?.etEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateSignUpButton()
            }
        })

        binding?.etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateSignUpButton()
            }
        })


        binding?.etFirstName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateSignUpButton()

                val input = s.toString()
                // Runs of two or more whitespace characters become one space, e.g. 'Ann  Lee'
                // becomes 'Ann Lee'. setText fires this watcher again, but the second pass finds
                // nothing to change, so it stops.
                val trimmed = input.replace(Regex("\\s{2,}"), " ")
                if (trimmed != input) {
                    binding?.etFirstName?.setText(trimmed)
                    // Puts the cursor back at the end after the replacement.
                    binding?.etFirstName?.setSelection(trimmed.length)
                }
                // After a trailing space the keyboard action becomes Next.
                if (s.isNotEmpty() && s[s.length - 1] == ' ') binding?.etFirstName?.imeOptions =
                    EditorInfo.IME_ACTION_NEXT
            }
        })

        binding?.cbTerms?.setOnCheckedChangeListener(TermsCheckListener(this))

        // Done on the password keyboard runs the same submit path as tapping the button and
        // consumes the event; other actions fall through to default handling.
        binding?.etPassword?.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                binding?.btnSignUp?.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Shared by both branches below: it is invoked at once when keys are cached, or handed to
        // ServerKeyCallback otherwise.
        val serverKeyHandler = CourseActionHandler(this, 2)
        Log.e("sssss", "__getServerkeys")
        val serverPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // An empty server_key_1 preference means keys are not stored yet, so they are fetched;
        // otherwise the handler runs immediately with true.
        if (TextUtils.isEmpty(serverPreferences.getString("server_key_1", ""))) {
            val serverKeyParams = CommonParams.Builder()
            serverKeyParams.add("YOUR_API_KEY", "apiKey")
            RestClient.getApiInterface()
                .getServerKeys(CommonParams(serverKeyParams).getMap())
                .enqueue(ServerKeyCallback(serverPreferences, serverKeyHandler))
        } else {
            serverKeyHandler.invoke(true)
        }
        // All four clickable views route to onClick, which dispatches on their ids.
        binding?.rlGoogleButton?.setOnClickListener(this)
        binding?.btnSignUp?.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        binding?.ivShow?.setOnClickListener(this)
        analytics?.logEvent("SignupScr_view", null)
        // The back arrow uses the same exit-popup logic as the system back key.
        binding?.ivSignUpBack?.setOnClickListener {
            onBackPressed()
        }

        binding?.svSignUp?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Detects the soft keyboard by comparing the visible frame with the root view height:
            // a 2000 px root with a 1200 px visible frame leaves an 800 px gap, which exceeds 15
            // percent (300 px), so the keyboard counts as open.
            override fun onGlobalLayout() {
                val r = Rect()
                binding?.root?.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding?.root?.rootView?.height ?: 0
                val keypadHeight = screenHeight - r.height()
                if (keypadHeight > screenHeight * 0.15) { // keyboard is opened
                    binding?.rlGoogleButton?.visibility = View.GONE
                    // Scrolling is posted so it runs after the current layout pass; while typing,
                    // the Google button is hidden and the form shows its end.
                    binding?.svSignUp?.post { binding?.svSignUp?.fullScroll(View.FOCUS_DOWN) }
                } else { // keyboard is closed
                    binding?.rlGoogleButton?.visibility = View.VISIBLE
                    binding?.svSignUp?.post { binding?.svSignUp?.fullScroll(View.FOCUS_UP) }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Registers this activity with PopupDialogs each time it returns to the foreground.
        PopupDialogs.activity = this
    }

    /**
     * Null-safe setter for the Google button label.
     */
    fun setGoogleButtonText(text: String?) {
        if (googleButtonText != null) googleButtonText!!.text = text
    }

    override fun onStop() {
        super.onStop()
        // Signs the GoogleSignInClient out each time the activity stops, if one has been set.
        if (googleSignInClient != null) {
            googleSignInClient!!.signOut()
        }
    }

    /**
     * Only changes the button's colours and logs analytics, never isEnabled, so onClick still
     * validates on submit. Each text watcher calls it, so the blue or grey event is logged once
     * per edit.
     */
    fun updateSignUpButton() {
        val binding = binding ?: return
        val email = binding.etEmail.text.toString().trim { it <= ' ' }
        val password = binding.etPassword.text.toString().trim { it <= ' ' }
        // The name is normalised before measuring: runs of spaces collapse to one and runs of dots
        // to one dot, e.g. 'Jo..  Ann' becomes 'Jo. Ann'.
        val name = binding.etFirstName.text.toString().trim { it <= ' ' }.replace(Regex("[ ]{2,}"), " ")
            .replace(Regex("\\.+"), ".")

        val formValidator = formValidator ?: return

        // Email must be non-empty and match the platform email pattern; the password needs a
        // trimmed length of at least 6.
        val b = (!formValidator.isFieldEmpty(binding.etEmail) && email.matches(Patterns.EMAIL_ADDRESS.toRegex()))
        val c = (!formValidator.isFieldEmpty(binding.etPassword) && password.length >= 6)
        // The name passes with 3 to 24 characters and at least two words: 'Al B' (4 chars, 2
        // words) passes, while 'Alice' fails with one word.
        val a = (!formValidator.isFieldEmpty(binding.etFirstName) && name.length >= 3 && name.length <= 24 && name.split("\\s+".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray().size >= 2)
        val d = binding.cbTerms.isChecked
        if (a && !firstFieldFilled) {
            analytics?.logEvent("SignupScr_first_filled", null)
            firstFieldFilled = true
        }
        // All four checks must hold for the active look; any single failure gives the grey look.
        if (b && c && a && d) {
            binding.btnSignUp.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white_only
                )
            )
            binding.btnSignUp.setBackgroundResource(R.drawable.rounded_corner_login_enable)
            analytics?.logEvent("SignupScr_create_ac_blue", null)
        } else {
            binding.btnSignUp.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.login_hint
                )
            )
            binding.btnSignUp.setBackgroundResource(R.drawable.rounded_corner_login_disable)
            analytics?.logEvent("SignupScr_create_ac_grey", null)
        }
    }

    companion object {

        const val defaultIndex: Int = 0
    }
}
