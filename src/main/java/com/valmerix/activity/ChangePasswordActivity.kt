/*
 * Lets the user change their password: the old, new and confirm fields each get an eye icon that
 * toggles masking, a shared character filter and a font, and a submit button checks the fields
 * before sending the old and new password to the server. PasswordSubmitListener holds the activity
 * and reads its fields at click time, so the lateinit fields must be assigned in onCreate before
 * any click can arrive. On success the server message is shown as a toast and the screen closes.
 * The forgot-password link instead opens ForgotPasswordActivity with the cached email and closes
 * this screen.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.ui.ForgotPasswordActivity
import com.valmerix.util.AppUtils
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ChangePasswordActivity : BaseActivity() {
    /**
     * Written by all three eye toggles, so it reflects whichever field was toggled last, not any
     * one field.
     */
    var passwordVisible = false
    /**
     * Loaded once in onCreate and applied again after every inputType change, because changing
     * inputType can reset the field's typeface.
     */
    var typeface: Typeface? = null

    /**
     * Assigned in onCreate; PasswordSubmitListener reads these directly on each submit tap.
     */
    lateinit var oldPasswordField: EditText
    lateinit var newPasswordField: EditText
    lateinit var confirmPasswordField: EditText

    lateinit var showOldPasswordIcon: ImageView
    lateinit var showNewPasswordIcon: ImageView
    lateinit var showConfirmPasswordIcon: ImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        setContentView(R.layout.activity_change_password)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.visibility = View.GONE
        passwordVisible = false
        typeface = ResourcesCompat.getFont(this, R.font.lato_regular)
        tvTitle.setText(R.string.change_password)
        val toolbar = findViewById<View>(R.id.toolbar)!!
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        val tvForgotPassword = findViewById<TextView>(R.id.tvChangePasswordEmail)!!
        val ivClose = findViewById<ImageView>(R.id.ivBackButton)!!
        val btnReset = findViewById<TextView>(R.id.btnChangePassword)!!
        oldPasswordField = findViewById<EditText>(R.id.etOldPassword)!!
        newPasswordField = findViewById<EditText>(R.id.etPassword)!!
        confirmPasswordField = findViewById<EditText>(R.id.etConfirmPassword)!!
        showOldPasswordIcon = findViewById<ImageView>(R.id.ivShowOldPassword)!!
        showNewPasswordIcon = findViewById<ImageView>(R.id.ivShowetPassword)!!
        showConfirmPasswordIcon = findViewById<ImageView>(R.id.ivShowConfirmPassword)!!

        showConfirmPasswordIcon.setOnClickListener {
            // Any input type other than plain TYPE_CLASS_TEXT counts as masked, so the first tap
            // reveals the text and the next tap restores the password variation.
            if (confirmPasswordField.inputType != InputType.TYPE_CLASS_TEXT) {
                passwordVisible = true
                showConfirmPasswordIcon.setImageResource(R.drawable.ic_eye_hide)
                confirmPasswordField.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                showConfirmPasswordIcon.setImageResource(R.drawable.ic_eye_show)
                confirmPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor and alter the font, so the font is set again
            // and the cursor is placed at the length of the trimmed text. For example, "abc12 "
            // puts it at 5, before the trailing space. Any exception from these two calls is
            // caught and ignored.
            try {
                confirmPasswordField.typeface = typeface
                confirmPasswordField.setSelection(confirmPasswordField.text.toString().trim { it <= ' ' }.length)
            } catch (e: Exception) {
            }
        }

        // Same reveal and mask toggle as the confirm field, applied to the new password field.
        showNewPasswordIcon.setOnClickListener {
            if (newPasswordField.inputType != InputType.TYPE_CLASS_TEXT) {
                passwordVisible = true
                showNewPasswordIcon.setImageResource(R.drawable.ic_eye_hide)
                newPasswordField.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                showNewPasswordIcon.setImageResource(R.drawable.ic_eye_show)
                newPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            try {
                newPasswordField.typeface = typeface
                newPasswordField.setSelection(newPasswordField.text.toString().trim { it <= ' ' }.length)
            } catch (e: Exception) {
            }
        }

        // Same toggle again, for the old password field.
        showOldPasswordIcon.setOnClickListener {
            if (oldPasswordField.inputType != InputType.TYPE_CLASS_TEXT) {
                passwordVisible = true
                showOldPasswordIcon.setImageResource(R.drawable.ic_eye_hide)
                oldPasswordField.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                showOldPasswordIcon.setImageResource(R.drawable.ic_eye_show)
                oldPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            try {
                oldPasswordField.typeface = typeface
                oldPasswordField.setSelection(oldPasswordField.text.toString().trim { it <= ' ' }.length)
            } catch (e: Exception) {
            }
        }

        // One filter instance is shared by all three fields, and setFilters replaces any filters
        // declared in the layout.
        val filters = AppUtils.specialCharFilter
        with(oldPasswordField) {
            setFilters(arrayOf<InputFilter>(filters))

        }
        with(newPasswordField) {
            setFilters(arrayOf<InputFilter>(filters))

        }
        with(confirmPasswordField) {
            setFilters(arrayOf<InputFilter>(filters))
        }


        // Sets the starting font so the fields match their look after a toggle.
        oldPasswordField.typeface = typeface
        newPasswordField.typeface = typeface
        confirmPasswordField.typeface = typeface

        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener {
            finish()
        }
        // Validation and the network call live in PasswordSubmitListener, which keeps a reference
        // to this activity.
        btnReset.setOnClickListener(PasswordSubmitListener(this))
        tvForgotPassword.setOnClickListener {
            // Reads the cached user JSON from private preferences. When it is missing or empty,
            // userEmail stays an empty string and that is still sent as the extra.
            val sp = getSharedPreferences("com.valmerix.bcomuser_data", MODE_PRIVATE)
            val gson = GsonBuilder().setLenient().create()
            var userEmail: String? = ""
            var user_data_string = sp.getString("prefs_user_data", "")
            val userData =
                if (TextUtils.isEmpty(user_data_string)) null else gson.fromJson<UserData>(user_data_string, object : TypeToken<UserData>() {}.type)
            // When a user record parses, the email is taken from a second read and parse of the
            // same preference key.
            if (userData != null) {
                user_data_string = sp.getString("prefs_user_data", "")
                val user = if (TextUtils.isEmpty(user_data_string)) null else gson.fromJson<UserData>(user_data_string, object : TypeToken<UserData>() {}.type)
                userEmail = user!!.email
            }
            startActivity(Intent(this, ForgotPasswordActivity::class.java)
                    .putExtra("user_email", userEmail)
            )
            // Finishing removes this screen from the back stack, so leaving the forgot-password
            // screen does not come back here.
            finish()
        }
    }

    /**
     * Static nested listener that receives the activity explicitly and reads its three fields on
     * each click.
     */
    class PasswordSubmitListener(private val activity: ChangePasswordActivity) : View.OnClickListener {

        /**
         * The checks run in a fixed order. The first failure shows one OK dialog and returns, so
         * each tap shows at most one message, and the request is sent only when every check
         * passes.
         */
        override fun onClick(v: View) {
            val oldPassword = activity.oldPasswordField.getText().toString()
            val newPassword = activity.newPasswordField.getText().toString()
            val confirmPassword = activity.confirmPasswordField.getText().toString()
            if (oldPassword.isEmpty()) {
                CommonDialog(activity).show(null, activity.getString(R.string.please_enter_old_password),
                        activity.getString(R.string.okay), true, DismissDialogCallback())
                return
            }
            if (newPassword.isEmpty()) {
                CommonDialog(activity).show(null, activity.getString(R.string.please_enter_new_password),
                        activity.getString(R.string.okay), true, EmptyDialogCallback3())
                return
            }
            // The minimum length is 6: "abcde" (5 characters) is rejected and "abcdef" passes.
            // Nothing is trimmed, so spaces count.
            if (newPassword.length < 6) {
                CommonDialog(activity).show(null, activity.getString(R.string.must_be_greater_than_5_character),
                        activity.getString(R.string.okay), true, EmptyDialogCallback())
                return
            }
            if (confirmPassword.isEmpty()) {
                CommonDialog(activity).show(null, activity.getString(R.string.please_re_enter_new_password),
                        activity.getString(R.string.okay), true, CommonDialogListener())
                return
            }
            // This runs before the mismatch test, so a new password "abcdef" with confirm "abc"
            // reports the length message rather than a mismatch.
            if (confirmPassword.length < 6) {
                CommonDialog(activity).show(null, activity.getString(R.string.must_be_greater_than_5_character),
                        activity.getString(R.string.okay), true, NoOpDialogCallback())
                return
            }
            // The comparison is exact and case-sensitive. The old password only has to be
            // non-empty.
            if (newPassword != confirmPassword) {
                CommonDialog(activity).show(null, activity.getString(R.string.password_mismatch),
                        activity.getString(R.string.okay), true, NoOpDialogCallback2())
                return
            }
            // Each add takes the value first and the parameter name second. The token value is the
            // cached user name.
            val builder = CommonParams.Builder()
            val um = UserCacheManager.getInstance(activity)
            builder.add(um.getUserName(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(oldPassword, "oldPassword")
            builder.add(newPassword, "newPassword")
            val params = CommonParams(builder)
            // The string form of the params goes to the resolver with the activity, and
            // PasswordChangeResolver handles the response asynchronously.
            RestClient.getAPIs().changePassword(params.build()).enqueue(PasswordChangeResolver(activity, params.toString()))
        }

        /**
         * Declared inner so it can reach the listener's activity through
         * this@PasswordSubmitListener. Its own activity argument goes only to ResponseResolver.
         */
        inner class PasswordChangeResolver(activity: Activity?, params: String?) : ResponseResolver<String?>(activity, true, true, "ChangePassword", params) {
            override fun success(message: String?) {
                Toast.makeText(this@PasswordSubmitListener.activity, message, Toast.LENGTH_SHORT).show()
                this@PasswordSubmitListener.activity.finish()
            }

            /**
             * Nothing happens here on error, so the screen stays open with the fields as typed.
             */
            override fun onError(message: APIError?) {}
        }
    }

}
