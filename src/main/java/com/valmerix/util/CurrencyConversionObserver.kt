/*
 * Saves currency details from each emitted CurrencyDetails into the default shared preferences:
 * the currency code, the raw conversion amount and a formatted "converted_earn_emoney" string.
 * Only onNext does work, and subscription, error and completion are ignored. The conversion amount
 * defaults to 1.0 when empty.
 */
package com.valmerix.util

import android.app.Activity
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.valmerix.datamodels.CurrencyDetails
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DecimalFormat

class CurrencyConversionObserver : Observer<CurrencyDetails> {
    val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    override fun onSubscribe(d: Disposable) {}
    override fun onNext(userCurrecySymbolModel: CurrencyDetails) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val decimalFormat = DecimalFormat("#.##")
        val currencyCode = userCurrecySymbolModel.currencyCode
        val currencyConverter = userCurrecySymbolModel.conversionamount
        preferences.edit().putString("total_emoney_currency", currencyCode).apply()
        preferences.edit().putString("user_currency_converter", currencyConverter).apply()
        // An empty or null amount falls back to 1.0, so the division below never uses a missing
        // value.
        val conversionAmount: Double = if (!TextUtils.isEmpty(userCurrecySymbolModel.conversionamount)) {
            userCurrecySymbolModel.conversionamount.toDouble()
        } else {
            1.0
        }
        // Example: code "X" and amount "3" give 50 / 3 = 16.666…, which "#.##" formats as "16.67",
        // so "X16.67" is stored. An empty amount stores "X50".
        val conversionRate = 50 / conversionAmount
        preferences.edit()
            .putString("converted_earn_emoney", currencyCode + decimalFormat.format(conversionRate))
            .apply()
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
