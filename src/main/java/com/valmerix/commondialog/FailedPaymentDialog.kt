/*
 * Shows a dialog after a payment fails, rebuilding the failed purchase from default
 * SharedPreferences values under failed_* keys and offering other ways to pay. onCreateView reads
 * those values into public fields, shows Indian or international option rows based on the stored
 * plan, and fills a header chosen by displayMode. The activity constructor sets displayMode to 1,
 * and saved instance state preserves it across recreation. Option rows get listener objects that
 * receive this dialog. The UPI path logs analytics and opens the cards screen with a case number
 * and the chosen option name.
 */
package com.valmerix.commondialog

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.DrawableIds
import com.valmerix.PaymentCardsActivity
import com.valmerix.StringRes
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.PaymentFailureDialogBinding2
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.util.CommonUtil
import com.valmerix.util.PaymentUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.util.openCustomTab
import com.google.common.reflect.TypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.text.DecimalFormat

class FailedPaymentDialog : BaseDialogFragment {
	lateinit var firebaseAnalytics: FirebaseAnalytics
	@JvmField
	var failedBundleId: Int = 0
	@JvmField
	var planName: String? = null
	@JvmField
	var catId: String? = null
	@JvmField
	var catName: String? = null
	@JvmField
	var purchasedType: Int = -1
	@JvmField
	var currencyType: String? = null
	@JvmField
	var bundleEndDate: String? = null
	@JvmField
	var actualAmount: Double = 0.0
	private var actualAmountText: String? = null
	@JvmField
	var finalAmount: String? = null
	@JvmField
	var giftName: String? = null
	@JvmField
	var giftEmail: String? = null
	@JvmField
	var giftPhone: String? = null
	@JvmField
	var currencySymbol: String? = null
	lateinit var prefs: SharedPreferences
	@JvmField
	var paymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null
	@JvmField
	var selectedOption: String  = ""
	@JvmField
	var paymentData: SubscriptionPaymentData? = null
	@JvmField
	var inviteToken: String?  = ""
	private val priceFormat = DecimalFormat("#.##")
	/**
	 * Selects the header onCreateView shows: 0 shows the subscription header, 1 shows plan image,
	 * title and price, and 2 shows the other heading rows; any other value shows none of them.
	 */
	private var displayMode: Int = 0
	private lateinit var binding: PaymentFailureDialogBinding2
	lateinit var userCacheManager: UserCacheManager
	/** Checkout helper of this dialog; its last server answer holds the payment page's link. */
	@JvmField
	var paymentManager: PaymentUtil? = null

	constructor()
	/**
	 * The activity argument is not stored; this constructor only switches to display mode 1. A
	 * dialog recreated by the system goes through the no-argument constructor, so the mode then
	 * comes from saved state.
	 */
	constructor(activity: AppCompatActivity) {
		displayMode = 1
	}

	fun dismissIfActive() {
		// dismiss is skipped while the host activity is finishing or destroyed; requireActivity
		// still throws if the dialog is no longer attached.
		if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
			dismiss()
		}
	}

	fun startPaymentCards(caseType: Int) {
		val intent = Intent(requireActivity(), PaymentCardsActivity()::class.java)
		intent.putExtra("case", caseType)

		// Carries selectedOption as it is at call time; it starts empty and onUpiSelected sets it
		// to UPI.
		intent.putExtra("optionName", selectedOption)
		startActivity(intent)
	}

	/** A payment option chosen in this dialog (0 card, 2 UPI, 4 PhonePe) goes on in the cards screen. */
	fun startPayment(option: Int) = startPaymentCards(option)

	/** Opens a payment page in the browser; an empty link opens nothing. */
	fun openPaymentLink(url: String?) {
		if (!TextUtils.isEmpty(url)) openCustomTab(requireActivity(), url)
	}

	fun dismissLoading() = LoadingDialog.dismissDialog()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = PaymentFailureDialogBinding2.inflate(LayoutInflater.from(requireContext()))
		// The saved value wins over the constructor's, so a recreated dialog keeps its header; the
		// current value is the fallback when the key is absent.
		if (savedInstanceState != null) {
			displayMode = savedInstanceState.getInt("displayMode", displayMode)
		}

		userCacheManager = UserCacheManager.getInstance(requireContext())
		prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
		paymentManager = PaymentUtil(requireActivity())
		firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
		firebaseAnalytics.logEvent("Learn_FailPop_View", null)

		try {
			val appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(requireActivity())
		} catch (e: Exception) {
			e.printStackTrace()
		}

		prefs.getString("catId", "0")

		prefs.getString("catName", "0")

		// Without stored plan JSON, paymentData stays null and the whole block that picks rows and
		// attaches click listeners below is skipped.
		val planJson = prefs.getString("failed_payment_data", null)
		if (planJson != null) {
			val type = object : TypeToken<SubscriptionPaymentData>() {}.type
			paymentData = Gson().fromJson(planJson, type) as SubscriptionPaymentData
		}
		if (paymentData != null) {
			if (!paymentData!!.hasTitle()) {
				planName = getString(StringRes.valmerix_infinity)
			} else {
				planName = paymentData!!.getTitle()
			}
		}

		failedBundleId = prefs.getInt("failed_bundle_id", 0)
		catId = prefs.getString("failed_catid", "")
		catName = prefs.getString("failed_cat_name", "")
		purchasedType = prefs.getInt("failed_purchased_type", -1)
		currencyType = prefs.getString("failed_currency_type", "")

		bundleEndDate = prefs.getString("failed_bundle_end_date", "")
		actualAmountText = prefs.getString("failed_actual_amount", "")
		if (!TextUtils.isEmpty(actualAmountText)) {
			actualAmount = actualAmountText!!.toDouble()
		}
		inviteToken = prefs.getString("failed_invite_token", "")
		finalAmount = prefs.getString("failed_final_amount", "")
		// Truncates toward zero: "499.99" parses to 499.99 and becomes "499"; text that does not
		// parse, including the empty default, is kept as stored.
		finalAmount = try {
			finalAmount!!.toDouble().toInt().toString()
		} catch (e: Exception) {
			e.printStackTrace()
			finalAmount
		}
		giftName = prefs.getString("failed_gift_name", "")
		giftEmail = prefs.getString("failed_gift_email", "")
		giftPhone = prefs.getString("failed_gift_phone", "")
		currencySymbol = prefs.getString("failed_currency_symbol", "")

		val contact = prefs.getString("support_contact_number", "")

		// When nothing was saved, the empty default makes Gson return null, leaving paymentGateway
		// null.
		paymentGateway = Gson().fromJson(prefs.getString("failed_sahred_pref_gateway", ""), SubscriptionPaymentData.DefaultPaymentGateway::class.java)

		if(paymentData != null) {
			if (paymentData!!.isIndian()) {
				binding.llInternational.visibility = View.GONE
				binding.llIndian.visibility = View.VISIBLE
				// The comparison ignores case, so both "inr" and "INR" hide the PayPal card inside
				// the Indian layout.
				if (!TextUtils.isEmpty(currencyType) && currencyType.equals("inr", ignoreCase = true)) {
					binding.cvPayPal.visibility = View.GONE
				}
			} else {
				binding.llInternational.visibility = View.VISIBLE
				binding.llIndian.visibility = View.GONE
			}

			if(displayMode == 0) {
				binding.llHeaderSubscription.visibility = View.VISIBLE
			} else if(displayMode == 1) {
				if (!TextUtils.isEmpty(paymentData!!.getImageUrl())) {
					// Forces https before loading; the gold infinity drawable shows until the
					// image arrives, and fit with centerInside scales it to the view's bounds.
					val imageURL = paymentData!!.getImageUrl().replace("http:", "https:")
					val request = Picasso.get().load(imageURL)
					request.fit()
					request.centerInside()
					request.placeholder(DrawableIds.ic_valmerix_infinity_gold)
					request.into(binding.ivPaymentBundleImage, null)
				}
				binding.tvPaymentBundleTitle.text = planName
				// The price is shown only when finalAmount parses; after the truncation above,
				// "499.99" displays as the symbol followed by "499", since #.## prints no trailing
				// zeros.
				if (!TextUtils.isEmpty(finalAmount) && finalAmount!!.toDoubleOrNull() != null) {
					binding.tvPaymentPrice.text =
						CommonUtil.makeFirstCharSmall(currencySymbol + priceFormat.format(finalAmount!!.toDouble()))
				}
				binding.lrOtherHeading2.visibility = View.VISIBLE
				binding.tvHomeHeader.visibility = View.VISIBLE
			} else if (displayMode == 2) {
				binding.lrOtherHeading2.visibility = View.VISIBLE
				binding.lrHeaderOther.visibility = View.VISIBLE
			}

			binding.cvPhonePeFailure.setOnClickListener(PhonePeFailPopClickListener(this))
			binding.cvGpayFailure.setOnClickListener(GooglePayFailPopClickListener(this))
			binding.cvOtherOptionFailure.setOnClickListener(OtherOptionFailPopClickListener(this))
			binding.cvPayPal.setOnClickListener(PaymentSubmitClickListener(this))
			binding.cvPayViaCard.setOnClickListener(CardOptionClickListener(this))
		}

		return binding.root
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Persisting the mode lets onCreateView restore the same header after rotation or process
		// recreation.
		outState.putInt("displayMode", displayMode)
	}

	/**
	 * Closing this dialog also closes the shared loading dialog; any exception from that call is
	 * printed and swallowed.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		try {
			LoadingDialog.dismissDialog()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Logs two analytics events, the second with OptionName UPI, records UPI as the selected
	 * option and opens the cards screen with case 2.
	 */
	fun onUpiSelected(option: Int) {
		firebaseAnalytics.logEvent("Learn_FailPop_UPI", null)
		selectedOption = "UPI"
		val bundle = Bundle()
		bundle.putString("OptionName", "UPI")
		firebaseAnalytics.logEvent("Sub_FailPop_Option1", bundle)
		val selectedCourseId = AppConstants.selectedCourseId
		startPaymentCards(2)
	}
}
