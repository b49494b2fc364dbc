package com.valmerix.signin_signup.ui

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valmerix.IdRes
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.Course.ActionClickListener
import com.valmerix.Course.BoundClickListener
import com.valmerix.callback.CallbackHolder
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.ActivityLoginBinding
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.RetryRunnable
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSigninClass
import com.valmerix.ui.fragments.ContactSupportBottomSheet
import com.valmerix.util.AppUiHelper
import com.valmerix.util.AppUtils
import com.valmerix.util.InputFilters
import com.valmerix.util.CommonUtil
import com.valmerix.util.FacebookLoginHolder
import com.valmerix.util.FormValidator
import com.valmerix.util.UserCacheManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.api.client.json.gson.GsonFactory
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Objects

class LoginActivity : LoginActivityBase(), View.OnClickListener,
    ContactSupportBottomSheet.BottomSheetListener {

    companion object {
        @JvmField
        val DEFAULT_CODE = 0

        init {
            GsonFactory.getDefaultInstance()
            com.google.api.client.http.javanet.NetHttpTransport()
        }
    }

    val gender = ""
    var firstFieldFilled = false
    var extra = ""
    @JvmField var firstName: String? = ""
    @JvmField var isRedirected = false

    fun signInWithCredentials(userName: String, password: String) {
        val registrationUrl = StringBuilder()
        val referrer = preferences.getString("install_referrer", "")
        if (!TextUtils.isEmpty(referrer)) {
            registrationUrl.append("Referrer: ")
            registrationUrl.append(referrer)
        }
        if (!TextUtils.isEmpty(clickedLink)) {
            registrationUrl.append(" URL: ")
            registrationUrl.append(clickedLink)
        }
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(userName, "userName")
        builder.put(password, "Password")
        builder.put(557, "AppVersion")
        builder.put(registrationUrl.toString(), "registrationUrl")
        builder.put("" + AppConstants.carrierNameKey, "ER_CarrierName")
        builder.put("" + AppConstants.countryCodeKey, "ER_CountryCode")
        val params = CommonParams(builder)
        RestClient.getInstance().signIn(params.params)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginResponseObserver(this))
    }

    lateinit var binding: ActivityLoginBinding
    lateinit var vibrator: Vibrator
    lateinit var userCacheManager: UserCacheManager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var preferences: SharedPreferences
    @JvmField var clickedLink: String? = null
    @JvmField var userData: UserData? = null
    lateinit var formValidator: FormValidator
    @JvmField var canSubmit = true
    var passwordVisible = false
    lateinit var googleButtonText: TextView
    lateinit var credentialManager: androidx.credentials.CredentialManager
    lateinit var signInHelper: GoogleSigninClass

    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(LayoutRes.activity_login, null, false)
        val btnLogin: TextView = view.findViewById<TextView>(IdRes.btnLogin)
            ?: throw missingView(view, IdRes.btnLogin)
        val btnLogin1: TextView = view.findViewById<TextView>(IdRes.btnLogin1)
            ?: throw missingView(view, IdRes.btnLogin1)
        val clloginbg: ConstraintLayout = view.findViewById<ConstraintLayout>(IdRes.clloginbg)
            ?: throw missingView(view, IdRes.clloginbg)
        val cvGoogleButton: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.cvGoogleButton)
            ?: throw missingView(view, IdRes.cvGoogleButton)
        val cvLoginButton: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.cvLoginButton)
            ?: throw missingView(view, IdRes.cvLoginButton)
        val etEmail: EditText = view.findViewById<EditText>(IdRes.etEmail)
            ?: throw missingView(view, IdRes.etEmail)
        val etPassword: EditText = view.findViewById<EditText>(IdRes.etPassword)
            ?: throw missingView(view, IdRes.etPassword)
        val ivLoginBack: ImageView = view.findViewById<ImageView>(IdRes.ivLoginBack)
            ?: throw missingView(view, IdRes.ivLoginBack)
        val ivLogo: ImageView = view.findViewById<ImageView>(IdRes.ivLogo)
            ?: throw missingView(view, IdRes.ivLogo)
        val ivShow: ImageView = view.findViewById<ImageView>(IdRes.ivShow)
            ?: throw missingView(view, IdRes.ivShow)
        val llOR: LinearLayout = view.findViewById<LinearLayout>(IdRes.llOR)
            ?: throw missingView(view, IdRes.llOR)
        val rlPassword: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.rlPassword)
            ?: throw missingView(view, IdRes.rlPassword)
        val rlPlaceholder: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.rlPlaceholder)
            ?: throw missingView(view, IdRes.rlPlaceholder)
        val loginRoot: ConstraintLayout = view as ConstraintLayout
        val svLogin: ScrollView = view.findViewById<ScrollView>(IdRes.svLogin)
            ?: throw missingView(view, IdRes.svLogin)
        val tvDontHaveAcoount: TextView = view.findViewById<TextView>(IdRes.tvDontHaveAcoount)
            ?: throw missingView(view, IdRes.tvDontHaveAcoount)
        val tvGoogleButton: TextView = view.findViewById<TextView>(IdRes.tvGoogleButton)
            ?: throw missingView(view, IdRes.tvGoogleButton)
        val tvLoginWithOTP: RelativeLayout = view.findViewById<RelativeLayout>(IdRes.tvLoginWithOTP)
            ?: throw missingView(view, IdRes.tvLoginWithOTP)
        val tvLoginWithOTP1: TextView = view.findViewById<TextView>(IdRes.tvLoginWithOTP1)
            ?: throw missingView(view, IdRes.tvLoginWithOTP1)
        val tvSignUp: TextView = view.findViewById<TextView>(IdRes.tvSignUp)
            ?: throw missingView(view, IdRes.tvSignUp)
        val tvTitleWelcome: TextView = view.findViewById<TextView>(IdRes.tvTitleWelcome)
            ?: throw missingView(view, IdRes.tvTitleWelcome)
        val tvTroubleSignIn: TextView = view.findViewById<TextView>(IdRes.tvTroubleSignIn)
            ?: throw missingView(view, IdRes.tvTroubleSignIn)
        binding = ActivityLoginBinding(
            loginRoot, btnLogin, btnLogin1, clloginbg, cvGoogleButton, etEmail, etPassword,
            ivLoginBack,
            ivLogo, ivShow, rlPlaceholder, loginRoot, svLogin, tvDontHaveAcoount, tvGoogleButton,
            tvLoginWithOTP,
            tvSignUp, tvTroubleSignIn
        )
        setContentView(binding.root)

        val rootKeyboardController = androidx.core.view.SoftwareKeyboardControllerCompat(binding.root)
        val sdkInt = Build.VERSION.SDK_INT
        val rootInsetsController: androidx.core.view.WindowInsetsControllerCompat = androidx.core.view.WindowInsetsControllerCompat(window, binding.root)
        rootInsetsController.setAppearanceLightStatusBars(true)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
            val decorView: View = getWindow().decorView
            val decorWindow: Window = getWindow()
            val decorKeyboardController = androidx.core.view.SoftwareKeyboardControllerCompat(decorView)
            val decorSdkInt = Build.VERSION.SDK_INT
            val n0Var: androidx.core.view.WindowInsetsControllerCompat = androidx.core.view.WindowInsetsControllerCompat(decorWindow, decorView)
            n0Var.setSystemBarsBehavior(2)
            n0Var.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getWindow().setStatusBarColor(Color.parseColor("#ECF9FF"))
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val drawableImage: Drawable? =
                ContextCompat.getDrawable(this, DrawableIds.gradient_login)

            val gradientDrawable: GradientDrawable? = drawableImage as GradientDrawable?
            if (gradientDrawable != null) {
                val gradientDrawable1: GradientDrawable = gradientDrawable
                val mutableDrawable: GradientDrawable = gradientDrawable1.mutate() as GradientDrawable
                val colors = intArrayOf(Color.parseColor("#ECF9FF"), Color.WHITE, Color.WHITE)
                mutableDrawable.setColors(colors)
                binding.root.setBackground(mutableDrawable)
                binding.clloginbg.setBackground(mutableDrawable)
                binding.loginRoot.setBackground(mutableDrawable)
            }
            binding.tvGoogleButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_google_color, 0, 0, 0)
        }
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        userCacheManager = UserCacheManager(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        clickedLink = preferences.getString("clicked_link", "")
        formValidator = FormValidator(this)

        val email = intent.getStringExtra("email")
        val code = intent.getStringExtra("code")

        googleButtonText = findViewById<TextView>(IdRes.tvGoogleButton)!!
        credentialManager = androidx.credentials.CredentialManager.create(this)

        signInHelper =
            GoogleSigninClass(getString(StringRes.default_web_client_id),
                credentialManager,
                this@LoginActivity, object : GoogleSignInCallback {
                    override fun onCredentialReceived(result: com.google.android.libraries.identity.googleid.GoogleIdTokenCredential) {
                        runOnUiThread {
                            // Process the result on the UI thread
                            val picture = result.profilePictureUri?.toString() ?: ""

                            val userId = result.idToken

                            val userEmail = result.id

                            val firstName = result.givenName
                            val lastName = result.familyName

                            try {
                                binding.rlPlaceholder.visibility = View.VISIBLE
                                setGoogleButtonText(getString(StringRes.signin_in))
                                val googleBtn = googleButtonText
                                val animator = ObjectAnimator.ofFloat(
                                    googleBtn, View.ALPHA,
                                    0.0f, 1.0f
                                )
                                animator.duration = 500
                                animator.repeatCount = ObjectAnimator.INFINITE
                                animator.repeatMode = ObjectAnimator.REVERSE
                                animator.start()
                                val fbReferrer = preferences.getString("install_referrer", "")
                                val params = CommonParams.Builder()
                                params.put("YOUR_API_KEY", "apiKey")
                                params.put(userEmail, "email")
                                params.put(firstName, "first_name")
                                params.put(lastName, "last_name")
                                params.put("", "birthday_date")
                                params.put(gender, "sex")
                                params.put("", "access_token")
                                params.put(picture, "pic_big")
                                params.put(userId, "socialUserID")
                                params.put("g+", "userType")
                                params.put(557, "AppVersion")
                                params.put(fbReferrer, "registrationUrl")
                                params.put(
                                    preferences.getString("AndroidAdvertiserId", ""),
                                    "AndroidAdvertiserId"
                                )
                                params.put(
                                    "" + AppConstants.carrierNameKey,
                                    "ER_CarrierName"
                                )
                                params.put(
                                    "" + AppConstants.countryCodeKey,
                                    "ER_CountryCode"
                                )
                                val commonParams = CommonParams(params)
                                RestClient.getInstance().socialLogin(commonParams.params)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        LoginObserver2(
                                            this@LoginActivity,
                                            animator
                                        )
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

        val logoView = findViewById<ImageView>(IdRes.ivLogo)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        if (CommonUtil.isOtpLoginHidden(this)) {
            binding.tvLoginWithOTP.visibility = View.GONE
        } else {
            binding.tvLoginWithOTP.visibility = View.VISIBLE
        }
        val darkmodeenable = CommonUtil.getDarkMode(
            this
        )
        val uiMode: Int = this.resources.configuration.uiMode
        darkmodeenable.equals("dark_mode_yes", ignoreCase = true)

        binding.etEmail.filters =
            arrayOf<InputFilter>(InputFilters.emailFilter, InputFilters.textFilter)
        binding.etPassword.filters =
            arrayOf<InputFilter>(InputFilters.textFilter)

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code)) {
            binding.etEmail.setText(email)
            binding.etPassword.setText(code)
            binding.btnLogin.setText(StringRes.signin_in)
            binding.btnLogin1.setText(StringRes.signin_in)
            signInWithCredentials(
                binding.etEmail.text.toString().trim { it <= ' ' },
                binding.etPassword.text.toString().trim { it <= ' ' })
        }

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val userEmail = s.toString().trim { it <= ' ' }
                if (!formValidator.isFieldEmpty(binding.etEmail)
                    && userEmail.matches(Patterns.EMAIL_ADDRESS.toString().toRegex())
                ) {
                    if (!firstFieldFilled) {
                        firebaseAnalytics.logEvent("LoginScr_email_filled", null)
                        firstFieldFilled = true
                    }
                }
            }
        })

        binding.etPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnLogin.performClick()
                    return true
                }
                return false
            }
        })

        binding.cvGoogleButton.setOnClickListener(this)
        binding.ivShow.setOnClickListener(this)
        binding.tvLoginWithOTP.setOnClickListener(this)
        binding.tvTroubleSignIn.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnLogin1.setOnClickListener(this)
        binding.tvSignUp.setOnClickListener(this)
        firebaseAnalytics.logEvent("LoginScr_view", null)
        binding.svLogin.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                binding.loginRoot.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding.loginRoot.getRootView().getHeight()

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.height()

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    binding.tvDontHaveAcoount.visibility = View.GONE
                    binding.tvSignUp.visibility = View.GONE
                    binding.btnLogin.visibility = View.VISIBLE
                    binding.btnLogin1.visibility = View.GONE
                    binding.tvTroubleSignIn.visibility = View.GONE
                    binding.svLogin.post { binding.svLogin.fullScroll(View.FOCUS_DOWN) }
                } else {
                    // keyboard is closed
                    binding.tvDontHaveAcoount.visibility = View.VISIBLE
                    binding.tvSignUp.visibility = View.VISIBLE
                    binding.btnLogin.visibility = View.GONE
                    binding.btnLogin1.visibility = View.VISIBLE
                    binding.tvTroubleSignIn.visibility = View.VISIBLE
                    binding.svLogin.post { binding.svLogin.scrollTo(0, 0) }
                }
            }
        })

        binding.ivLoginBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        }

        binding.etEmail.addTextChangedListener(watcher)
        binding.etPassword.addTextChangedListener(watcher)
    }

    fun animateLoginButtons() {
        CommonUtil.cancelLoginReminder(this)
        if (checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            vibrator.vibrate(50)
        }
        val animSet = AnimatorSet()
        animSet.playTogether(
            ObjectAnimator.ofObject(binding.btnLogin, "textColor", ArgbEvaluator(), Color.WHITE, -16638662)
                .setDuration(200),
            ObjectAnimator.ofObject(
                binding.btnLogin,
                "backgroundColor",
                ArgbEvaluator(),
                -16638662,
                Color.WHITE
            ).setDuration(200)
        )
        animSet.playTogether(
            ObjectAnimator.ofObject(binding.btnLogin1, "textColor", ArgbEvaluator(), Color.WHITE, -16638662)
                .setDuration(200),
            ObjectAnimator.ofObject(
                binding.btnLogin1,
                "backgroundColor",
                ArgbEvaluator(),
                -16638662,
                Color.WHITE
            ).setDuration(200)
        )
        animSet.addListener(LoginAnimationListener(this))
        animSet.start()
        Handler().postDelayed(LoginNavigationRunnable(this), 500)
    }

    override fun onResume() {
        super.onResume()
        AppUiHelper.appContext = this@LoginActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 810) {
            val result: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data ?: return)
            result?.let {
                if (result.isSuccess) {
                    result.signInAccount
                } else if (result.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Toast.makeText(this, getString(StringRes.google_login_cancelled), Toast.LENGTH_SHORT)
                        .show()
                    LoadingDialog.hide()
                } else {
                    Toast.makeText(this, getString(StringRes.something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                    LoadingDialog.hide()
                }
            }
        } else if(requestCode == 501){
            if(resultCode == Activity.RESULT_OK){
                Toast.makeText(this,"Credentials saved", Toast.LENGTH_SHORT).show()

            }
            animateLoginButtons()
        }
    }

    override fun onSubmit() {
        val dialog = BottomSheetDialog(this@LoginActivity, StyleRes.AppBottomSheetDialogTheme3)
        val view = LayoutInflater.from(this@LoginActivity)
            .inflate(LayoutRes.thankyourequestbottomsheet, null)
        dialog.setContentView(view)
        view.findViewById<View>(IdRes.tvThankYouOk)
            .setOnClickListener(DismissSheetClickListener(dialog))
        android.os.Handler(Objects.requireNonNull(Looper.myLooper()))
            .postDelayed(RetryRunnable(dialog, 1), 800)
    }

    override fun onBackPressed() {
        if (AppConstants.pageSize > 3) {
            finish()
        } else {
            firebaseAnalytics.logEvent("LoginScr_exit_popup_google_" + AppConstants.pageSize, null)

            AppUiHelper.popupDialogs.showSignupBackPressDialog(object : CallbackHolder {
                override fun onStay() {
                    binding.cvGoogleButton.callOnClick()
                }

                override fun onExit() {
                    finish()
                }
            })
        }

    }

    override fun onClick(v: View) {
        if (v.id == IdRes.cvGoogleButton) {
            preferences.edit().putString("home_method", "google").apply()
            firebaseAnalytics.logEvent("LoginScr_google_button_click", null)
            FacebookLoginHolder.activity = this;
            if (FacebookLoginHolder.loginManager.isAvailable()) {
                signInHelper.signIn();
            }

        }
        if (v.id == IdRes.tvLoginWithOTP) {
            firebaseAnalytics.logEvent("LoginScr_login_otp_click", null)
            startActivity(Intent(this, LoginOtpActivity::class.java))
        }
        if (v.id == IdRes.tvTroubleSignIn) {
            val dialog =
                BottomSheetDialog(this@LoginActivity, StyleRes.AppBottomSheetDialogTheme3)
            val view = LayoutInflater.from(this@LoginActivity)
                .inflate(LayoutRes.trouble_signin_bottomsheet, null)
            dialog.setContentView(view)
            view.findViewById<View>(IdRes.tvForgotPassword)
                .setOnClickListener(ForgotPasswordClickListener(this@LoginActivity, dialog))
            view.findViewById<View>(IdRes.tvContactSupport)
                .setOnClickListener(ContactSupportClickListener(this@LoginActivity, dialog))
            dialog.show()
        }
        if (v.id == IdRes.btnLogin || v.id == IdRes.btnLogin1) {
            CommonUtil.hideKeyboard(this, v)
            firebaseAnalytics.logEvent("LoginScr_login_click", null)
            if (formValidator.isFieldValid(binding.etEmail)
                && formValidator.validateFieldWithMessage(
                    binding.etPassword,
                    getString(StringRes.error_password_field_empty)
                )
            ) {
                if (canSubmit) {
                    canSubmit = false
                    binding.btnLogin.setText(StringRes.signin_in)
                    binding.btnLogin1.setText(StringRes.signin_in)
                    signInWithCredentials(
                        binding.etEmail.text.toString().trim { it <= ' ' },
                        binding.etPassword.text.toString().trim { it <= ' ' })
                }
            }
        }
        if (v.id == IdRes.tvSignUp) {
            firebaseAnalytics.logEvent("LoginScr_createAcc_click", null)
            val numberOfAccountsCreated = preferences.getInt("accounts_created", 0)
            if (numberOfAccountsCreated < 2) {
                startActivity(Intent(this, NewSignUpActivity::class.java))
                finish()
            } else {
                CommonDialog(this).showDialog(
                    "Device Blocked to Create New Account",
                    getString(StringRes.account_limit_message),
                    getString(StringRes.okay),
                    false,
                    EmptyDialogListener()
                )
            }
        }

        if (v.id == IdRes.ivShow) {
            val musticalSlab = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")

            if (!passwordVisible) {
                passwordVisible = true
                binding.ivShow.setImageResource(DrawableIds.ic_eye_show)
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                binding.ivShow.setImageResource(DrawableIds.ic_eye_hide)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            binding.etPassword.typeface = musticalSlab
            try {
                binding.etPassword.setSelection(binding.etPassword.text.length)
            } catch (e: Exception) {
            }
        }
    }

    fun updateLoginButtonState() {
        val email1 = binding.etEmail.text.toString().trim { it <= ' ' }
        val password = binding.etPassword.text.toString().trim { it <= ' ' }

        if (!formValidator.isFieldEmpty(binding.etEmail)
            && email1.matches(Patterns.EMAIL_ADDRESS.toString().toRegex())
            && password.length > 4
        ) {
            binding.btnLogin.setTextColor(ContextCompat.getColor(this, ColorRes.white_only))
            binding.btnLogin.setBackgroundResource(DrawableIds.rounded_corner_login_enable)
            binding.btnLogin1.setTextColor(ContextCompat.getColor(this, ColorRes.white_only))
            binding.btnLogin1.setBackgroundResource(DrawableIds.rounded_corner_login_enable)

            binding.btnLogin1.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#113251"
                    )
                )
            )
            binding.btnLogin.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#113251"
                    )
                )
            )
        } else {
            binding.btnLogin.setTextColor(ContextCompat.getColor(this, ColorRes.login_hint))
            binding.btnLogin.setBackgroundResource(DrawableIds.rounded_corner_login_disable)
            binding.btnLogin1.setTextColor(ContextCompat.getColor(this, ColorRes.login_hint))
            binding.btnLogin1.setBackgroundResource(DrawableIds.rounded_corner_login_disable)

            binding.btnLogin1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EFF4F7")))
            binding.btnLogin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EFF4F7")))
        }
    }

    fun setGoogleButtonText(message: String?) {
        googleButtonText.text = message

    }

    fun showLoginErrorDialog() {

        val view: View = layoutInflater.inflate(LayoutRes.dialog_login_error, null, false)
        view.findViewById<ImageView>(IdRes.ivEror) ?: throw missingView(view, IdRes.ivEror)
        view.findViewById<LinearLayout>(IdRes.llDialog) ?: throw missingView(view, IdRes.llDialog)
        val tvTryEmail = view.findViewById<TextView>(IdRes.tvTryEmail)
            ?: throw missingView(view, IdRes.tvTryEmail)
        val tvTryPhone = view.findViewById<TextView>(IdRes.tvTryPhone)
            ?: throw missingView(view, IdRes.tvTryPhone)

        val view1Layout = view as RelativeLayout

        val dialog = BottomSheetDialog(
            this@LoginActivity,
            StyleRes.AppBottomSheetDialogTheme3
        )
        dialog.setContentView(view1Layout)
        tvTryEmail.setOnClickListener(ActionClickListener(10, this, dialog))
        tvTryPhone.setOnClickListener(BoundClickListener(6, this, dialog))
        try {
            if (!isFinishing && !isDestroyed) {
                firebaseAnalytics.logEvent("LoginScr_loginFail_popup_view", null)
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
