/*
 * Takes the user's currency details from an Rx stream and stores three values in the phone-verify
 * activity's preferences: the currency, its conversion rate and a formatted converted amount.
 * Completion, errors and subscription are ignored.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.CurrencyDetails;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.DecimalFormat;

public final class CurrencyRateObserver implements Observer {
    public final PhoneVerifyActivity activity;

    public CurrencyRateObserver(PhoneVerifyActivity phoneVerifyActivity) {
        this.activity = phoneVerifyActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        CurrencyDetails currencyDetails = (CurrencyDetails) obj;
        if (currencyDetails != null) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String currency = currencyDetails.getCurrency();
            String conversionRate = currencyDetails.getConversionRate();
            // A rate of 1.0 is used when the rate string is empty, which leaves the amount of 50
            // unconverted.
            double d = 1.0d;
            PhoneVerifyActivity phoneVerifyActivity = this.activity;
            phoneVerifyActivity.prefs.edit().putString("total_emoney_currency", currency).apply();
            phoneVerifyActivity.prefs.edit().putString("user_currency_converter", conversionRate).apply();
            if (!TextUtils.isEmpty(currencyDetails.getConversionRate())) {
                d = Double.parseDouble(currencyDetails.getConversionRate());
            }
            // The stored value is 50 divided by the rate, formatted with at most two decimals and
            // no trailing zeros, with the currency string in front. For example, a rate of "4"
            // stores the currency followed by "12.5".
            phoneVerifyActivity.prefs.edit().putString("converted_earn_emoney", new StringBuilder(currency).append(decimalFormat.format(50.0d / d)).toString()).apply();
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
