/*
 * Shows a bottom sheet that invites the user to refer friends, filling its texts from reward
 * amounts and a referral code kept in default SharedPreferences. The code is fetched from the
 * server only when none is cached. Sharing the code opens a system chooser, and the fragment
 * records that a share is pending. When the user returns after the fragment has been stopped,
 * onResume closes the sheet and shows a short-lived thank-you style dialog built from a second
 * layout. Copying, either from the copy icon or by tapping the code inside the invite text, goes
 * through one click handler.
 */
package com.valmerix.fragment

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.airbnb.lottie.LottieAnimationView
import com.valmerix.Course.ActionClickListener7
import com.valmerix.R
import com.valmerix.databinding.FragmentReferEarnBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

class ReferEarnDialogFragment : BottomSheetDialogFragment() {
    lateinit var userCacheManager: UserCacheManager

    lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Set by shareTheValmeRix just before the chooser starts; together with isStopped it decides
     * whether onResume shows the follow-up dialog.
     */
    private var isDialogReady = false
    /**
     * Set by every onStop and cleared only in onResume once the follow-up dialog is shown.
     */
    private var isStopped = false

    private lateinit var dialog: Dialog
    lateinit var binding: FragmentReferEarnBinding
    lateinit var preferences: SharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so onResume can dismiss the sheet before the follow-up dialog appears;
        // onResume checks isInitialized before using it.
        dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_refer_earn_bottom_sheet, null, false)
        binding = FragmentReferEarnBinding.bind(view)
        userCacheManager = UserCacheManager(requireActivity())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // The coupon code is requested only when no code is cached and the network is up. Until a
        // code is stored, the copy action and the share text use an empty string.
        if (preferences.getString("user_coupon_code", null) == null) {
            if (CommonUtil.isNetworkAvailable(requireActivity())) {
                val builder = CommonParams.Builder()
                // Each value is added before its key name, in the order this builder takes them.
                builder.add(userCacheManager.getUserName(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                val commonParams = CommonParams(builder)
                RestClient.getService().getUserSpecificCouponCode(commonParams.toMap())
                    .enqueue(UserCouponCodeResolver(this, requireActivity(), commonParams.toString()))
            }
        }
        firebaseAnalytics.logEvent("Popup_ReferEarn_view", null)
        val totalEmoney = preferences.getString("total_emoney", "0")
        val currencySig = preferences.getString("total_emoney_currency", "₹")
        val emoneyForYouAndFriend = preferences.getString("converted_earn_emoney", "")
        val emoney500 = preferences.getString("converted_off_emoney500", "")
        binding.tvReferFriend.text = "Refer friends & earn $currencySig$emoney500"
        binding.tvattemptLeft.text = CommonUtil.fromHtmlCompat("Get started with <b>10 free</b> referrals! Earn $emoneyForYouAndFriend for every friend you invite.")
        // The stored total is parsed as a float and truncated, so "12.5" gives 12 and shows the
        // earned line, while "0.4" gives 0 and hides it. A value that is not numeric makes toFloat
        // throw.
        if ((totalEmoney?.toFloat()?.toInt() ?: 0) > 0) {
            binding.tvEmoneyEarned.visibility = View.VISIBLE
            binding.tvEmoneyEarned.text = "$currencySig$totalEmoney ValmeRix money earned"
        } else {
            binding.tvEmoneyEarned.visibility = View.GONE
        }
        binding.tvHowInviteWorks.text = "How to earn $currencySig$emoney500?"
        // Must run after preferences is assigned, because it reads the cached coupon code.
        setupReferralText()

        binding.tvFriendSignUp.text = "Earn $emoneyForYouAndFriend ValmeRix Money when your friend signs up on the ValmeRix App"
        binding.tvYouBothGet.text = "Your friend also gets $emoneyForYouAndFriend ValmeRix Money for joining with your invite"

        // The invite text and the share icon both go to the same share flow, so both arm the
        // follow-up dialog.
        binding.tvReferInvite.setOnClickListener {
            shareTheValmeRix()
        }

        binding.ivShareWhatsapp.setOnClickListener {
            shareTheValmeRix()
        }

        binding.ivCopyCode.setOnClickListener {
            // Falls back to an empty string, so with no cached code an empty clip is copied and
            // the toast still appears.
            val referralCode = preferences.getString("user_coupon_code", "") ?: ""
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Referral code", referralCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Referral code copied to clipboard!", Toast.LENGTH_SHORT).show()
        }

        preferences.getString("user_currency_converter", "0.0")
        // The listener gets this fragment and the number as given; the click behaviour lives in
        // that listener.
        binding.tvEmoneyEarned.setOnClickListener(ActionClickListener7(this, 12))
        return view
    }

    private fun shareTheValmeRix() {
        // Reads the code at click time, so a code stored by the coupon request after the sheet
        // opened is still shared.
        val referralCode = preferences.getString("user_coupon_code", "") ?: ""
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Invite your friend to ValmeRix with your unique referral link/code:\n$referralCode"
        )
        // The referral dialog is shown once the user comes back from sharing
        isDialogReady = true
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Builds the invite text as a fixed line plus the code, and styles only the code part. With an
     * empty code the plain fixed text is shown without spans.
     */
    fun setupReferralText() {
        val referralCode = preferences.getString("user_coupon_code", "") ?: ""
        val staticText = "Invite your friend to ValmeRix with your unique referral link/code:\n"

        val fullText = staticText + referralCode
        val spannable = SpannableString(fullText)

        if (referralCode.isNotEmpty()) {
            // The code follows the fixed prefix, so start is normally the prefix length and end is
            // start plus the code length; indexOf returns the first match.
            val start = fullText.indexOf(referralCode)
            val end = start + referralCode.length

            if (start >= 0) {
                // ✅ Dark blue color
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#2A428C")),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // ✅ Underline
                spannable.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // ✅ Copy on click + Same color & underline
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reuses the copy icon's click listener, so the copied text and the toast
                        // stay the same as for the icon.
                        binding.ivCopyCode.performClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Called after the default link style, so the span keeps this color and
                        // underline instead of the theme link color.
                        ds.isUnderlineText = true
                        ds.color = Color.parseColor("#2A428C")
                    }
                }

                spannable.setSpan(
                    clickableSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.tvInviteYourFriend.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tvInviteYourFriend.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the code from flashing a background color when tapped.
        binding.tvInviteYourFriend.highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        // Show the dialog only after a share was started here and the fragment has been stopped since
        if (isDialogReady && isStopped) {
            // Both flags are cleared first, so later resumes do not show the dialog again until
            // another share and stop happen.
            isDialogReady = false
            isStopped = false
            if (::dialog.isInitialized) {
                dialog.dismiss()
            }
            showReferralDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true

    }

    private fun showReferralDialog() {
        val dialogBinding = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_refer_share, null, false)

        // All views of the layout are required
        val discountView: View? = dialogBinding.findViewById<LottieAnimationView>(R.id.discountView)
        // Holds the id of the first required view that the inflated layout lacks, checked in
        // order; zero means all were found.
        var missingViewId = 0
        if (discountView == null) {
            missingViewId = R.id.discountView
        } else if (dialogBinding.findViewById<ImageView>(R.id.ivBackground) == null) {
            missingViewId = R.id.ivBackground
        } else if (dialogBinding.findViewById<TextView>(R.id.tvGreatThings) == null) {
            missingViewId = R.id.tvGreatThings
        }
        // Throws when any required view is missing, with the resource name of the first missing id
        // in the message.
        if (discountView == null || missingViewId != 0) {
            throw NullPointerException(
                "Missing required view with ID: " + dialogBinding.resources.getResourceName(missingViewId)
            )
        }

        discountView.animate()
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setView(dialogBinding)
            .setCancelable(true)
            .create()

        // A transparent background with a 20 px inset leaves space around the custom layout
        // instead of the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)
        )

        // Auto-dismiss only this dialog after 5 sec
        Handler(Looper.myLooper()!!).postDelayed({
            alertDialog.dismiss()
        }, 5000)
        alertDialog.show()
    }

}
