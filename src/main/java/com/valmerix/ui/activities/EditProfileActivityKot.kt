/*
 * Drives the edit profile screen: onCreate fills the name and photo from the cached user and wires
 * the buttons. Saving validates the form, sends the name and academic info with the cached token,
 * and updates the cached user at once without waiting for the reply. A picked photo is copied to a
 * cache file, compressed and handed to ProfileImagePickerCallback. The language sheet, dark mode
 * dialog, password check and logout sheet each pass this activity to their own listener, which
 * works on its public fields.
 */
package com.valmerix.ui.activities

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.valmerix.R
import com.valmerix.StringRes
import com.valmerix.Course.ActionClickListener
import com.valmerix.activity.ActivityResponseObserver
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.EditProfileBinding
import com.valmerix.databinding.LogoutBottomSheetBinding
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ImageCompressor
import com.valmerix.util.ProfileImageFactory
import com.valmerix.util.UserCacheManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Edit profile screen: name and academic info, profile photo upload (upload/addProfileImage),
 * app language (restarts from the splash), dark mode, the change (or set) password screen and sign-out. Rebuilt from its helper classes.
 */
@AndroidEntryPoint
class EditProfileActivityKot : Hilt_EditProfileActivityKot<ViewModel, EditProfileBinding>() {

    /**
     * Only the first name is checked; isLastNameValid and isAcademicInfoValid always return true,
     * so empty values for those fields are sent.
     */
    val mVal = Validator()
    var dialog: Dialog? = null
    @JvmField
    var alertDialog: AppCompatDialog? = null
    var analytics: FirebaseAnalytics? = null
    var userProfile: UserData? = null
    var userCacheManager: UserCacheManager? = null
    var preferences: SharedPreferences? = null
    var profileUpdated = false
    var cropOutputUri: Uri? = null
    var imageUri: Uri? = null
    var cacheImageFile: File? = null
    /**
     * Points at binding.ivUserImage from onCreate on; reading it before then throws.
     */
    lateinit var profileImage: ImageView

    /**
     * GetContent opens a picker for any image type, and the chosen content is first copied to a
     * cache file by getImageUri.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A null result means nothing was picked.
        if (uri != null) handleSelectedImage(getImageUri(this, uri))
    }

    override fun inflateBinding() = EditProfileBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        userProfile = userCacheManager?.getUserData()
        profileImage = binding.ivUserImage
        userProfile?.let {
            // firstName is preferred; when it is null, the whole name goes into the first name
            // field.
            binding.etFirstName.setText(it.firstName ?: it.name)
            if (!TextUtils.isEmpty(it.profileImage)) {
                // http: is rewritten to https: so the photo loads over TLS; an empty image URL
                // leaves the view as laid out.
                Picasso.get().load(it.profileImage.replace("http:", "https:")).into(profileImage)
            }
        }
        binding.tvChangePhoto.setOnClickListener { pickImage.launch("image/*") }
        binding.btnUpdate.setOnClickListener {
            if (mVal.isFirstNameValid(binding.etFirstName) && mVal.isLastNameValid(binding.etLastName)
                && mVal.isAcademicInfoValid(binding.etAcademicInfo)) {
                analytics?.logEvent("MyProfile_Edit_popup_confirm", null)
                // trim { it <= ' ' } strips spaces and control characters at both ends, like
                // Java's String.trim.
                updateProfile(binding.etFirstName.text.toString().trim { it <= ' ' },
                    binding.etLastName.text.toString().trim { it <= ' ' },
                    binding.etAcademicInfo.text.toString().trim { it <= ' ' }, false)
            }
        }
        binding.tvLanguage.setOnClickListener { showLanguageSheet() }
        binding.tvDarkMode.setOnClickListener { showDarkModeDialog() }
        findViewById<View>(R.id.tvChangePassword).setOnClickListener { checkPasswordSet() }
        findViewById<View>(R.id.tvLogout).setOnClickListener { showLogoutSheet() }
    }

    /** User_IsPasswordSet: PasswordCheckResolver opens the change password screen, or the set password one. */
    fun checkPasswordSet() {
        val builder = CommonParams.Builder()
        // The token parameter is the value of getUserName() on the cache manager.
        builder.add(userCacheManager?.getUserName(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        // An asynchronous Retrofit enqueue; PasswordCheckResolver also receives the parameters'
        // string form.
        RestClient.getApi().isPasswordSet(params.toMap()).enqueue(PasswordCheckResolver(this, params.toString()))
    }

    /** Its confirm (ActionClickListener's sign-out) queues the pending uploads, tells the server and signs out. */
    private fun showLogoutSheet() {
        val sheet = BottomSheetDialog(this)
        val logout = LogoutBottomSheetBinding.inflate(layoutInflater)
        sheet.setContentView(logout.root)
        // Tapping the title runs ActionClickListener with the sheet and this activity; the stay
        // button only dismisses the sheet.
        logout.logoutTitle.setOnClickListener(ActionClickListener(sheet, this))
        logout.stayLoggedInButton.setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    /** The picked image is compressed, then ProfileImagePickerCallback uploads it. */
    fun handleSelectedImage(uri: Uri?) {
        // imageUri keeps the copied cache-file URI, not the picker's original one.
        imageUri = uri
        // If the URI or its resolved path is null, uploadPicture gets null and does nothing.
        uploadPicture(uri?.let { ProfileImageFactory.UriPathResolver.getPath(this, it) }?.let { File(it) })
    }

    fun uploadPicture(file: File?) {
        if (file == null) return
        LoadingDialog.show(this)
        val compressor = ImageCompressor(this)
        // The listener is set before execute, so it is in place when compression finishes.
        compressor.listener = ProfileImagePickerCallback(this)
        compressor.CompressTask().execute(file)
    }

    /**
     * Sends the new name and academic info (updateProfile; ActivityResponseObserver shows the server's answer), stores
     * them in the cached user and hands RESULT_OK back to the profile.
     */
    fun updateProfile(firstName: String, lastName: String, academicInfo: String, silent: Boolean) {
        // Without a cached profile, nothing is sent or saved and the button text stays as it is.
        val user = userProfile ?: return
        val builder = CommonParams.Builder()
        builder.add(userCacheManager?.getUserName(), "token")
        // First and last name are joined and trimmed: "A" with an empty last name sends "A", not
        // "A ".
        builder.add("$firstName $lastName".trim(), "FullName")
        builder.add(academicInfo, "About")
        binding.progressLoader.show()
        // The request is only subscribed here, and the lines below run at once, so the cache and
        // the result change even if the server later rejects the update.
        RestClient.getApiService().updateProfile(CommonParams(builder).toMap()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ActivityResponseObserver(this, 1))
        user.firstName = firstName
        user.name = "$firstName $lastName".trim()
        user.fullName = user.name
        // Empty academic info keeps the previous about text rather than clearing it.
        if (academicInfo.isNotEmpty()) user.about = academicInfo
        userCacheManager?.saveUser(user)
        profileUpdated = true
        setResult(RESULT_OK)
        // silent=true leaves the button label unchanged; the form's own save passes false.
        if (!silent) binding.btnUpdate.setText(StringRes.success_)
    }

    /**
     * Only the exact string dark_mode_yes turns night mode on; any other value forces it off
     * rather than following the system.
     */
    fun applyDarkModeSetting(mode: String) {
        AppCompatDelegate.setDefaultNightMode(
            if (mode == "dark_mode_yes") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    private fun showDarkModeDialog() {
        val d = AppCompatDialog(this)
        // The layout's root must be a RadioGroup, or this cast throws.
        val group = layoutInflater.inflate(R.layout.dialog_dark_mode, null) as RadioGroup
        d.setContentView(group)
        group.setOnCheckedChangeListener(
            DarkModeChangeListener(this, getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
        )
        alertDialog = d
        d.show()
    }

    private fun showLanguageSheet() {
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(R.layout.profile_language_sheet)
        // IntRef lets the click lambdas and LanguageConfirmListener share one mutable choice. It
        // starts at 0, so applying without a tap selects the English entry.
        val selected = Ref.IntRef()
        sheet.findViewById<View>(R.id.tvEnglish)?.setOnClickListener { selected.element = 0 }
        sheet.findViewById<View>(R.id.tvHindi)?.setOnClickListener { selected.element = 1 }
        // The apply listener gets the shared choice, this activity, the sheet and the default
        // preferences.
        sheet.findViewById<View>(R.id.tvApply)?.setOnClickListener(
            LanguageConfirmListener(selected, this, sheet, PreferenceManager.getDefaultSharedPreferences(this))
        )
        sheet.show()
    }

    /** Field checks of the edit form: each shows its error on the field it rejects. */
    class Validator {
        fun isFirstNameValid(field: EditText) = notEmpty(field)
        fun isLastNameValid(field: EditText) = true
        fun isAcademicInfoValid(field: EditText) = true
        private fun notEmpty(field: EditText): Boolean {
            if (TextUtils.isEmpty(field.text.toString().trim())) {
                // The error is set on the rejected field itself, so it shows beside that input.
                field.error = field.context.getString(StringRes.please_update_name)
                return false
            }
            return true
        }
    }

    companion object {
        @JvmField
        var cameraImageUri: Uri? = null

        /** The picked content is copied to a cache file, so the upload reads a plain file path. */
        @JvmStatic
        fun getImageUri(activity: EditProfileActivityKot, uri: Uri): Uri {
            // The copy target comes from ProfileImageFactory.createImageFile in the app's cache
            // directory.
            val file = ProfileImageFactory(activity).createImageFile(activity.cacheDir)
            // use closes both streams. If the resolver returns no stream, nothing is copied, but
            // the file's URI is still returned.
            activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            return Uri.fromFile(file)
        }
    }
}
