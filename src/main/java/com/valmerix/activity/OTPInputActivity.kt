/*
 * Runs the screen where a user enters a six-digit one-time code, either to log in by phone when
 * forgotPassword is set or to validate a code for the cached user otherwise. onCreate reads the
 * security key, phone number, country code and mode from the launching intent, wires six
 * single-character fields, starts a 30-second resend countdown and registers for SMS delivery.
 * onClick joins the six fields and posts them to one of two RestClient calls chosen by
 * forgotPassword. A successful resend replaces securityCode with the response message, so later
 * submits send the newest key. Codes found in an incoming SMS are copied into the fields and
 * submitted by a programmatic click on continueView, and onDestroy releases the subscriptions,
 * timer and receiver.
 */
package com.valmerix.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonStringUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Serves as the click listener for resendView and continueView; onClick dispatches on the view id,
 * and any other id does nothing.
 */
class OTPInputActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Shown in turn with resendView: timerView during the countdown, resendView once timer
     * finishes.
     */
    lateinit var timerView: TextView
    lateinit var resendView: TextView
    private lateinit var wrongOtpView: TextView
    private lateinit var continueView: TextView
    lateinit var backButton: ImageView
    /**
     * Created and started in onCreate; onDestroy checks isInitialized before cancelling so
     * teardown does not throw if the timer was never assigned.
     */
    lateinit var timer: CountDownTimer
    /**
     * Kept as a field so its IME Go action can submit the code.
     */
    lateinit var otpDigit6: EditText
    /**
     * phoneNumber, countryCode and securityCode come from intent extras in onCreate and stay null
     * if the intent carries no extras.
     */
    private var phoneNumber: String? = null
    private var countryCode: String? = null
    /**
     * Sent as securityKey with every submit; replaced by the response message after a successful
     * resend.
     */
    private var securityCode: String? = null
    /**
     * Chooses the endpoints: true uses loginWithPhone and generateOTPForLogin, false uses
     * validateOTP and generateCode. Stays false when the extra is absent.
     */
    private var forgotPassword = false
    @JvmField var prefs: SharedPreferences? = null
    /**
     * Starts as the cached user from UserCacheManager and is replaced by the UserData returned
     * from a successful phone login.
     */
    @JvmField var user: UserData? = null
    lateinit var userCacheManager: UserCacheManager
    lateinit var bottomLayout: RelativeLayout
    /**
     * Collects every subscription made in onClick so onDestroy can clear them; clearing disposes
     * pending calls, so their callbacks no longer update this activity's views.
     */
    private val disposables = CompositeDisposable()
    /**
     * Handles broadcasts registered in onCreate: it reads the "sms" extra, takes the first run of
     * six digits, fills the fields and submits. The !! on extras throws if a broadcast arrives
     * without extras.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val message = intent.extras!!.getString("sms")
            if (!message.isNullOrEmpty()) {
                // Six-digit code inside the SMS text
                val pattern: Pattern = Pattern.compile("(\\d{6})")
                // find() takes the first match anywhere in the text, with no word boundary; in
                // "Code 1234567" it matches "123456".
                val matcher: Matcher = pattern.matcher(message)
                if (matcher.find()) {
                    // Group ZERO is the whole match, which here equals the single capture group.
                    fillOtp(matcher.group(ZERO))
                    // performClick runs onClick for tvContinue, so a code from an SMS is submitted
                    // without a tap.
                    continueView.performClick()
                }
            }
            intent.extras!!.getString("sms")
        }
    }

    /**
     * Writes one character into each of the six digitViews; any other length is ignored. Each
     * setText fires that field's TextWatcher, which moves focus forward and recomputes the
     * continue button's look.
     */
    private fun fillOtp(otp: String) {
        if (otp.length == 6)
            for (i in 0..5)
                digitViews[i]?.setText(otp[i].toString())
    }

    /**
     * Holds the six fields in order, index 0 to 5, filled in onCreate; onClick dereferences each
     * entry with !!, so it must be filled before any submit.
     */
    @JvmField val digitViews = arrayOfNulls<EditText>(6)

    /**
     * Handles request code 2 only: on RESULT_OK it takes the text from
     * SmsRetriever.EXTRA_SMS_MESSAGE, applies the same six-digit extraction as smsReceiver and
     * submits; any other result code shows a toast.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (!message.isNullOrEmpty()) {
                    val pattern = Pattern.compile("(\\d{6})")
                    val matcher = pattern.matcher(message)
                    if (matcher.find()) {
                        fillOtp(matcher.group(ZERO))
                        continueView.performClick()
                    }
                }
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            IdRes.tvContinue -> {
                // Concatenates each field's trimmed text; with fields "1", "2", "", "4", "5", "6"
                // the result is "12456", length 5, so the invalid-code message is shown instead of
                // a request.
                var otp = ""
                for (digit in digitViews)
                    otp += digit!!.text.toString().trim()
                // Only exactly six characters reach the network; the isEmpty check is already
                // implied by the length check.
                if (!TextUtils.isEmpty(otp) && otp.length == 6) {
                    if (forgotPassword) {
                        // Forgot-password path: logs in with the code, security key, phone number
                        // and country code, and expects UserData back.
                        val builder = CommonParams.Builder()
                        builder.put("YOUR_API_KEY", "apiKey")
                        builder.put(otp, "otp")
                        builder.put(securityCode, "securityKey")
                        builder.put(phoneNumber, "phoneNumber")
                        builder.put(countryCode, "c_code")
                        val params = CommonParams(builder)
                        // subscribeOn runs the request on the IO scheduler, and observeOn delivers
                        // results on the main thread, where onNext and onError update views.
                        RestClient.getInstance().loginWithPhone(params.getMap())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Any> {
                                override fun onSubscribe(d: Disposable) {
                                    disposables.add(d)
                                }
                                override fun onNext(o: Any) {
                                    val userData = o as UserData
                                    val id: Long = userData.getUserId()
                                    // Success needs both a positive user id and a non-empty token.
                                    // Status 402 shows the wrong-code text, and anything else
                                    // shows the server message in a dialog, or a generic one when
                                    // that message is empty.
                                    if (id > 0 && !TextUtils.isEmpty(userData.getToken())) {
                                        wrongOtpView.visibility = View.GONE
                                        // The button label switches to the signing-in text while
                                        // the follow-up step runs.
                                        continueView.setText(StringRes.signin_in)
                                        continueView.setTextColor(
                                            resources.getColor(
                                                ColorRes.white_blue
                                            )
                                        )
                                        // Cancels the login reminder and keeps the returned user
                                        // before handing off.
                                        CommonUtil.cancelLoginReminder(this@OTPInputActivity)
                                        user = userData
                                        // runOnUiThread runs the runnable at once here, since
                                        // observeOn already delivers onNext on the main thread;
                                        // the activity reaches OtpSyncRunnable wrapped in
                                        // OtpInputTask.
                                        runOnUiThread(OtpSyncRunnable(OtpInputTask(this@OTPInputActivity), userData))
                                    } else if (userData.getStatus() == 402) {
                                        wrongOtpView.setText(StringRes.wrong_otp)
                                        wrongOtpView.visibility = View.VISIBLE
                                    } else {
                                        wrongOtpView.visibility = View.GONE
                                        CommonDialog(this@OTPInputActivity).show(
                                            getString(StringRes.error),
                                            if (!TextUtils.isEmpty(userData.getMessage()))
                                                userData.getMessage()
                                            else
                                                getString(StringRes.something_went_wrong),
                                            getString(StringRes.okay),
                                            false,
                                            OtpErrorDismissListener()
                                        )
                                    }
                                }

                                // Network or parsing failures show a generic error; the empty
                                // lambda means dismissing the dialog does nothing further.
                                override fun onError(e: Throwable) {
                                    CommonDialog(this@OTPInputActivity).show(
                                        getString(StringRes.error),
                                        getString(StringRes.something_went_wrong),
                                        getString(StringRes.okay),
                                        false
                                    ) { }
                                }
                                override fun onComplete() {}
                            })
                    } else {
                        // Validation path for the cached user: the value from getUserName is sent
                        // under the token key along with the code and security key.
                        val builder = CommonParams.Builder()
                        builder.put(userCacheManager.getUserName(), "token")
                        builder.put("YOUR_API_KEY", "apiKey")
                        builder.put(otp, "otp")
                        builder.put(securityCode, "securityKey")
                        val params = CommonParams(builder)
                        RestClient.getInstance().validateOTP(params.getMap())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Any> {
                                override fun onSubscribe(d: Disposable) {
                                    disposables.add(d)
                                }
                                override fun onNext(o: Any) {
                                    val response = o as FeedbackResponse
                                    // Only status 200 finishes the screen, with RESULT_OK, so the
                                    // caller learns through its result that the code was accepted.
                                    if (response.getStatus() == 200) {
                                        wrongOtpView.visibility = View.GONE
                                        setResult(RESULT_OK)
                                        finish()
                                    } else if (response.getStatus() == 402) {
                                        wrongOtpView.setText(StringRes.wrong_otp)
                                        wrongOtpView.visibility = View.VISIBLE
                                    } else {
                                        wrongOtpView.visibility = View.GONE
                                        CommonDialog(this@OTPInputActivity).show(
                                            getString(StringRes.error),
                                            response.getMessage(),
                                            getString(StringRes.okay),
                                            false,
                                            OtpErrorDismissListener()
                                        )
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    CommonDialog(this@OTPInputActivity).show(
                                        getString(StringRes.error),
                                        getString(StringRes.something_went_wrong),
                                        getString(StringRes.okay),
                                        false
                                    ) { }
                                }
                                override fun onComplete() {}
                            })
                    }
                } else {
                    // Reached when fewer or more than six characters were joined, with no request
                    // sent.
                    wrongOtpView.setText(StringRes.please_enter_a_valid_otp)
                    wrongOtpView.visibility = View.VISIBLE
                }
            }

            IdRes.tvResend -> {
                // Hides any earlier error before a new code is requested.
                wrongOtpView.visibility = View.GONE
                val appSignature = CommonUtil.getAppSignature(this)
                // Both branches yield Observable<FeedbackResponse>, so one subscriber handles
                // either. The forgot-password request sends the phone number and country code as
                // they are; the other request passes them through CommonStringUtil.encode under
                // the keys ab_aa and ab_bb. Both send appSignature as hashKey.
                val codeObserver: Observable<FeedbackResponse> = if (forgotPassword) {
                    val builder = CommonParams.Builder()
                    builder.put("YOUR_API_KEY", "apiKey")
                    builder.put(userCacheManager.getUserName(), "token")
                    builder.put(phoneNumber, "phoneNumber")
                    builder.put(countryCode, "countryCode")
                    builder.put(appSignature, "hashKey")
                    val params = CommonParams(builder)
                    RestClient.getInstance().generateOTPForLogin(params.getMap())
                } else {
                    val builder = CommonParams.Builder()
                    builder.put("YOUR_API_KEY", "apiKey")
                    builder.put(userCacheManager.getUserName(), "token")
                    builder.put(CommonStringUtil.encode(phoneNumber), "ab_aa")
                    builder.put(CommonStringUtil.encode(countryCode), "ab_bb")
                    builder.put(appSignature, "hashKey")
                    val params = CommonParams(builder)
                    RestClient.getInstance().generateCode(params.getMap())
                }
                codeObserver
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {
                            disposables.add(d)
                        }
                        override fun onNext(o: Any) {
                            val response = o as FeedbackResponse
                            if (response.getStatus() == 200) {
                                // The response message becomes the new securityCode, so the next
                                // submit pairs the new code with its key; a failed resend leaves
                                // the old key in place.
                                securityCode = response.getMessage()
                                CommonDialog(this@OTPInputActivity).show(
                                    null,
                                    "OTP has been sent again to your phone number," + " please use that to proceed further",
                                    getString(StringRes.okay),
                                    false
                                ) { }
                            } else {
                                // Non-200 responses keep the old securityCode and show the server
                                // message.
                                CommonDialog(this@OTPInputActivity).show(
                                    null,
                                    response.getMessage(),
                                    "Okay", false
                                ) { }
                            }
                        }

                        // A failed request shows a generic message and leaves securityCode
                        // unchanged.
                        override fun onError(e: Throwable) {
                            CommonDialog(this@OTPInputActivity).show(
                                null,
                                getString(StringRes.something_went_wrong),
                                getString(StringRes.okay),
                                false
                            ) { }
                        }
                        override fun onComplete() {}
                    })
            }
        }
    }

    /**
     * Order matters here: intent extras are read before phoneNumberText is built from them, and
     * digitViews are filled before the listeners that index into it are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_otpinput)

        val contentView = findViewById<View>(android.R.id.content)!!
        val windowInsetsController = WindowCompat.getInsetsController(window, contentView)
        // Requests dark status-bar icons on every API level, for the light backgrounds set below.
        windowInsetsController.isAppearanceLightStatusBars = true

        // Above API 34 the window draws edge to edge and the bars reappear briefly on swipe; API
        // 24 to 34 colours the status bar with the gradient's first stop, and older versions set
        // it to white.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val decorView = window.decorView
            val insetsController = WindowCompat.getInsetsController(window, decorView)
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.isAppearanceLightStatusBars = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getWindow().setStatusBarColor(Color.parseColor("#ECF9FF"))
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"))
        }

        // mutate() gives this screen its own drawable state, so changing the colors leaves other
        // users of gradient_login unchanged. The same instance is set on both the content view and
        // clOTPInput.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val drawable =
                ContextCompat.getDrawable(this, DrawableIds.gradient_login) as GradientDrawable?
            if (drawable != null) {
                val mutableDrawable = drawable.mutate() as GradientDrawable
                mutableDrawable.colors = intArrayOf(
                    Color.parseColor("#ECF9FF"),
                    Color.WHITE,
                    Color.WHITE
                )
                val layoutView = findViewById<View>(android.R.id.content)!!
                layoutView.background = mutableDrawable
                findViewById<View>(IdRes.clOTPInput)!!.background = mutableDrawable
            }
        }

        if (intent.extras != null) {
            // Missing string keys fall back to "", and a missing forgotPassword falls back to
            // false.
            securityCode = intent.extras!!.getString("securityCode", "")
            phoneNumber = intent.extras!!.getString("phoneNumber", "")
            countryCode = intent.extras!!.getString("countryCode", "")
            forgotPassword = intent.extras!!.getBoolean("forgotPassword")
        }

        backButton = findViewById(IdRes.ivOTPBack)
        userCacheManager = UserCacheManager(this)
        user = userCacheManager.getUserData()
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        val otpDigit1 = findViewById<EditText>(IdRes.otp_digit_1)
        val otpDigit2 = findViewById<EditText>(IdRes.otp_digit_2)
        val otpDigit3 = findViewById<EditText>(IdRes.otp_digit_3)
        val otpDigit4 = findViewById<EditText>(IdRes.otp_digit_4)
        val otpDigit5 = findViewById<EditText>(IdRes.otp_digit_5)
        otpDigit6 = findViewById<EditText>(IdRes.otp_digit_6)
        bottomLayout = findViewById<RelativeLayout>(IdRes.rlBottom)

        // Pressing Go on the last field submits just as tapping continue does; other actions
        // return false so default handling proceeds.
        otpDigit6.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                continueView.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        resendView = findViewById(IdRes.tvResend)
        timerView = findViewById(IdRes.tvTimer)
        wrongOtpView = findViewById(IdRes.tvWrong)
        continueView = findViewById(IdRes.tvContinue)
        val phoneNumberView: TextView = findViewById(IdRes.tvPhoneNumber)

        // Masks off the alpha byte so the color formats as six hex digits; for example 0xFF8899AA
        // becomes 0x008899AA and "#8899aa".
        val colorValue = ContextCompat.getColor(this, ColorRes.login_hint) and 0x00FFFFFF
        val hexColor = String.format("#%06x", colorValue)

        // Shows the bold "+code number" followed by an underlined "edit" in the hint color;
        // tapping the view finishes this activity.
        val phoneNumberText =
            "<b>" + "+" + countryCode + " " + phoneNumber + " </b>" + "  <font color='" + hexColor + "'><u>" + "edit" + "</u></font>"

        phoneNumberView.text = CommonUtil.fromHtmlCompat(phoneNumberText)

        // Counts down 30 seconds in one-second ticks. toSeconds truncates, so 29,980 ms remaining
        // shows 00:29, and Locale.ENGLISH keeps ASCII digits on any device locale.
        timer = object : CountDownTimer(30 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerView.text = String.format(
                    Locale.ENGLISH, "00:%02d",
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                )
            }

            // Swaps the countdown label for the resend link.
            override fun onFinish() {
                timerView.visibility = View.GONE
                resendView.visibility = View.VISIBLE
            }
        }
        timer.start()
        // The resend link stays hidden until onFinish, so a new code can be requested only after
        // the countdown ends.
        resendView.visibility = View.GONE
        timerView.visibility = View.VISIBLE

        resendView.setOnClickListener(this)
        continueView.setOnClickListener(this)

        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach smsReceiver; onDestroy
        // unregisters it.
        val filter = IntentFilter("Helo")
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val intent = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Starts SmsRetriever listening for a matching message. Its success and failure listeners
        // are empty, so if it fails to start, manual entry is the only path.
        val client = SmsRetriever.getClient(this)
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener { }

        task.addOnFailureListener { }

        phoneNumberView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Initialize views for OTP digits
        digitViews[0] = findViewById(IdRes.otp_digit_1)
        // Fields are looked up again by the same ids, so digitViews refers to the same EditText
        // instances as the locals above.
        digitViews[1] = findViewById(IdRes.otp_digit_2)
        digitViews[2] = findViewById(IdRes.otp_digit_3)
        digitViews[3] = findViewById(IdRes.otp_digit_4)
        digitViews[4] = findViewById(IdRes.otp_digit_5)
        digitViews[5] = findViewById(IdRes.otp_digit_6)

        // Add listeners for input handling
        for (i in digitViews.indices) {
            // When a field holds exactly one character, focus moves to the next field, and the
            // last field keeps focus. Then all six fields are scanned, and continue looks enabled
            // only when none is blank. This changes appearance only, and onClick still checks the
            // length itself.
            digitViews[i]?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (s.length == 1) {
                        when {
                            i < digitViews.size - 1 -> digitViews[i + 1]?.requestFocus()
                        }
                    }

                    var enable = true
                    for (i in digitViews) {
                        if (i?.text.toString().trim().isEmpty()) {
                            enable = false
                            break
                        }
                    }
                    if (!enable) {
                        continueView.setTextColor(resources.getColor(ColorRes.login_hint))
                        continueView.setBackgroundResource(DrawableIds.rounded_corner_login_disable)
                    } else {
                        continueView.setTextColor(resources.getColor(ColorRes.white_black))
                        continueView.setBackgroundResource(DrawableIds.rounded_corner_login_enable)
                    }
                }
            })

            // Each field gets its own key listener bound to its index i.
            digitViews[i]?.setOnKeyListener(OtpKeyListener(this, i))
        }

        backButton.setOnClickListener {
            finish()
        }

        // The listener returns the insets unchanged and applies no padding itself.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content)
        ) { v: View, insets: WindowInsetsCompat ->
            insets
        }
    }

    /**
     * Clears subscriptions, cancels the countdown so onFinish no longer touches views, and
     * unregisters smsReceiver; the try/catch absorbs the IllegalArgumentException that
     * unregisterReceiver throws when the receiver is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (::timer.isInitialized) timer.cancel()
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Used as the regex group index for the whole match.
         */
        const val ZERO = 0
    }

    /** The login observer's hold on this screen, handed to OtpSyncRunnable after a successful OTP login. */
    class OtpInputTask(val activity: OTPInputActivity)
}
