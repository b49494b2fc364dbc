/*
 * The phone number is checked before it is saved. onCreate inflates the layout, ties the country
 * picker to the number field and makes the tvContinue view run sendCode. sendCode checks the full
 * number, asks the server for a code, and on status 200 opens the code screen with request code
 * 8751. When that screen returns OK, onActivityResult rebuilds "countrycode-number" from the
 * current fields, saves it with updateUserPhone, and returns it as the result. The companion's
 * mode is static, shared by every instance; onCreate resets it and onOtherCountrySelected changes
 * it.
 */
package com.valmerix.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.hbb20.CountryCodePicker
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonStringUtil
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Manual phone input (the way when Truecaller can't be used): the number is checked with a
 * one-time code (GenerateCode, then OTPInputActivity and ValidateOTP), saved on the account
 * (updateUserPhone) and handed back to the caller as "code-number", like PhoneVerifyActivity.
 */
class PhoneInputActivity : AppCompatActivity() {

    /** The views of activity_phone_input. */
    class Binding(val root: View) {
        /**
         * titleText and continueButton both look up R.id.tvContinue, so they are the same view;
         * the click listener set on titleText is the continue button's.
         */
        val titleText: View = root.findViewById<View>(R.id.tvContinue)!!
        val continueButton: View = root.findViewById<View>(R.id.tvContinue)!!
        /**
         * The country picker, typed here as a plain View and cast to CountryCodePicker where it is
         * used.
         */
        val extraView: View = root.findViewById<View>(R.id.countryCodePicker)!!
        val inputText: View = root.findViewById<View>(R.id.etPhone)!!
    }

    /**
     * Null before onCreate; sendCode and onActivityResult return early while it is null.
     */
    var binding: Binding? = null
    private lateinit var userCacheManager: UserCacheManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = Binding(layoutInflater.inflate(R.layout.activity_phone_input, null, false))
        binding = views
        setContentView(views.root)
        userCacheManager = UserCacheManager(this)
        // mode is static, so this reset keeps an earlier screen's country choice from carrying
        // over.
        mode = 0
        val picker = views.extraView as CountryCodePicker
        val input = views.inputText as EditText
        // Registering the field lets the picker judge the typed digits against the selected
        // country, which isValidFullNumber in sendCode reads.
        picker.registerCarrierNumberEditText(input)
        picker.setPhoneNumberValidityChangeListener(androidx.credentials.playservices.MixedListenerAdapter(this, 0))
        picker.setOnCountryChangeListener(androidx.compose.ui.graphics.colorspace.y(this, 0))
        // The keyboard's action on the number field is handled by PhoneInputEditorActionListener,
        // which holds this screen.
        input.setOnEditorActionListener(PhoneInputEditorActionListener(this))
        views.titleText.setOnClickListener { sendCode() }
    }

    /** A number outside India: the check goes on without the 10-digit limit. */
    fun onOtherCountrySelected() {
        mode = 1
    }

    private fun sendCode() {
        val views = binding ?: return
        val picker = views.extraView as CountryCodePicker
        // Surrounding spaces are dropped, and this trimmed text is also what the code screen
        // receives as phoneNumber.
        val phone = (views.inputText as EditText).text.toString().trim()
        // An invalid number stops here with a toast, and no request is sent.
        if (!picker.isValidFullNumber) {
            Toast.makeText(this, getString(R.string.error_invalid_phone_number), Toast.LENGTH_SHORT).show()
            return
        }
        val countryCode = picker.selectedCountryCode
        // Each put gives the value first and its parameter name second. The number and country
        // code go out encoded under the names ab_aa and ab_bb.
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(userCacheManager.getUserName(), "token")
        builder.put(CommonStringUtil.encode(phone), "ab_aa")
        builder.put(CommonStringUtil.encode(countryCode), "ab_bb")
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // the callbacks below can start activities and show dialogs.
        RestClient.getInstance().generateCode(CommonParams(builder).getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FeedbackResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: FeedbackResponse) {
                    // Only status 200 moves on. The response message is passed as securityCode
                    // along with the number and country code, and 8751 ties the answer back to
                    // onActivityResult.
                    if (response.getStatus() == 200) {
                        val intent = Intent(this@PhoneInputActivity, OTPInputActivity::class.java)
                        intent.putExtra("securityCode", response.getMessage())
                        intent.putExtra("phoneNumber", phone)
                        intent.putExtra("countryCode", countryCode)
                        startActivityForResult(intent, 8751)
                    } else {
                        // Any other status shows the server's message in a dialog and leaves the
                        // screen as it is.
                        CommonDialog(this@PhoneInputActivity).showDialog(null, response.getMessage(), getString(R.string.okay), false)
                    }
                }
                override fun onError(e: Throwable) {
                    // A network or parsing failure shows a generic toast, and the user can tap
                    // continue again.
                    Toast.makeText(this@PhoneInputActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
                override fun onComplete() {}
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK answer to this screen's own code request goes on; a cancel or an unrelated
        // result is ignored.
        if (requestCode != 8751 || resultCode != RESULT_OK) return
        val views = binding ?: return
        // The number is read again from the fields, not kept from sendCode. For country code 91
        // and typed " 9876543210 ", it becomes "91-9876543210".
        val number = (views.extraView as CountryCodePicker).selectedCountryCode + "-" +
            (views.inputText as EditText).text.toString().trim()
        val builder = CommonParams.Builder()
        builder.put(userCacheManager.getUserName(), "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(number, "Phone")
        RestClient.getInstance().updateUserPhone(CommonParams(builder).getMap())
            .enqueue(object : Callback<FeedbackResponse> {
                // Once the server answers, the number is returned to the caller as the result
                // intent's data URI and the screen closes.
                override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
                    setResult(RESULT_OK, Intent().setData(Uri.parse(number)))
                    finish()
                }
                // A failed update only shows a toast; the screen stays open and no result is set.
                override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
                    Toast.makeText(this@PhoneInputActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        /** 0 for an Indian number, 1 once another country is picked. */
        @JvmField
        var mode = 0
    }
}
