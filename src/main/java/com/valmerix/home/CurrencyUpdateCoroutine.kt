/*
 * Caches currency-dependent reward amounts for the home screen. From a CurrencyDetails value it
 * stores the currency symbol and conversion rate, then divides six fixed base amounts by that
 * rate. Each result is formatted with activity.priceFormat and saved under its own preference key,
 * along with today's date. The last step switches to the main dispatcher to rebuild the invite
 * text from the earn amount saved just before. Because of that switch, run() must be called from a
 * coroutine.
 */
package com.valmerix.home

import android.text.TextUtils
import com.valmerix.R
import com.valmerix.datamodels.CurrencyDetails
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencyUpdateCoroutine (
    private val currencyData: CurrencyDetails,
    private val activity: HomeActivity,
){
    suspend fun run() {
        val currency = currencyData.getCurrency()
        val updateAt = currencyData.getConversionamount()

        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit().putString("total_emoney_currency", currency).apply()
        // An empty conversion amount is saved here as "0.0", while the divisor below uses 1.0 for
        // the same case.
        if (!TextUtils.isEmpty(updateAt)) {
            activity.getHomeViewModel().getDefaultPreferences()!!
                .edit().putString("user_currency_converter", updateAt).apply()
        }else{
            activity.getHomeViewModel().getDefaultPreferences()!!
                .edit().putString("user_currency_converter", "0.0").apply()
        }


        /** Converted Price in with respect to Currency type**/
        val currencyConverter: Double = if (!TextUtils.isEmpty(currencyData.getConversionamount())) {
            currencyData.getConversionamount().toDouble()
        } else {
            1.0
        }
        val convertedSurveyEmoney: Double
        var convertedEarnEmoney: Double
        val convertedCouponEmoney: Double
        val convertedOffEmoney300: Double
        val convertedOffEmoney500: Double
        val convertedOffEmoney250: Double
        // Dividing by a rate of exactly 0.0 would give Infinity, so in that case the base amounts
        // are kept as they are.
        if (currencyConverter == 0.0) {
            convertedCouponEmoney = 200.0
            convertedEarnEmoney = 50.0
            convertedSurveyEmoney = 100.0
            convertedOffEmoney300 = 300.0
            convertedOffEmoney500 = 500.0

            convertedOffEmoney250 = 250.0
        } else {
            // Each base amount is divided by the rate; with a rate of 2.0, 250 becomes 125.0, 100
            // becomes 50.0 and 50 becomes 25.0.
            convertedOffEmoney250 = 250 / currencyConverter
            convertedSurveyEmoney = 100 / currencyConverter
            convertedCouponEmoney = 200 / currencyConverter
            convertedEarnEmoney = 50 / currencyConverter
            convertedOffEmoney300 = 300 / currencyConverter
            convertedOffEmoney500 = 500 / currencyConverter
        }
        val numberFormat = activity.priceFormat

        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit()
            .putString(
                "converted_coupon_amount",
                "$currency${numberFormat.format(convertedCouponEmoney)}"
            ).apply()

        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit()
            .putString(
                "converted_survey_earn_emoney",
                "$currency${numberFormat.format(convertedSurveyEmoney)}"
            ).apply()

        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit()
            .putString(
                "converted_earn_emoney",
                "$currency${numberFormat.format(convertedEarnEmoney)}"
            ).apply()

        // The three off amounts are saved without the currency prefix, unlike the three values
        // above.
        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit().putString("converted_off_emoney300", numberFormat.format(convertedOffEmoney300)).apply()
        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit().putString("converted_off_emoney500", numberFormat.format(convertedOffEmoney500)).apply()
        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit().putString("converted_off_emoney250", numberFormat.format(convertedOffEmoney250)).apply()

        /*** This is use to Save the Currency Update time ***/
        val timeStamp: String = SimpleDateFormat("yyyy-MM-dd").format(Date())

        activity.getHomeViewModel().getDefaultPreferences()!!
            .edit().putString("CURRENCY_API_CALL_DATE", timeStamp).apply()
        // Views may only be touched on the main thread, hence the switch; the earn amount is
        // wrapped in bold tags between the two string resources.
        withContext(Dispatchers.Main){
            activity.binding!!.iconView.inviteLayout.tvInviteText.text =
                 androidx.core.text.HtmlCompat.fromHtml(activity.getString(R.string.share_your_code) + " <b>" + activity.getHomeViewModel().getDefaultPreferences()!!
                         .getString("converted_earn_emoney","") + "</b> " + activity.getString(R.string.for_every_friend), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

        }
    }
}
