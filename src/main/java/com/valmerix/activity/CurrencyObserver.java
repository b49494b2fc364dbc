/*
 * Handles a currency lookup result by storing the currency symbol and conversion rate in the home
 * screen's preferences, converting fixed reward amounts into that currency, and refreshing the
 * referral text. Each converted amount is the base amount divided by the rate and formatted with
 * the activity's amount format, and three of them are stored with the symbol in front. The current
 * date is stored too. The referral line is then built by reading one of the values just written
 * back from preferences. Errors, completion and subscription are ignored, so a failed lookup
 * leaves preferences and UI as they were.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.databinding.ContentHomeBinding;
import com.valmerix.datamodels.CurrencyDetails;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CurrencyObserver implements Observer {
    public final HomeActivity_Depriicated homeActivity;

    public CurrencyObserver(HomeActivity_Depriicated homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object obj) {
        double rate;
        double earnAmount;
        double off300Amount;
        double off250Amount;
        double surveyAmount;
        // The emitted value must be a CurrencyDetails or the cast throws; a null value skips every
        // step.
        CurrencyDetails currencyDetails = (CurrencyDetails) obj;
        if (currencyDetails != null) {
            String symbol = currencyDetails.getCurrencySymbol();
            String conversionRate = currencyDetails.getConversionRate();
            HomeActivity_Depriicated homeActivity = this.homeActivity;
            homeActivity.prefs.edit().putString("total_emoney_currency", symbol).apply();
            // An empty or null rate is stored as "0.0", while the arithmetic below uses 1.0 for
            // the same case.
            if (!TextUtils.isEmpty(conversionRate)) {
                this.homeActivity.prefs.edit().putString("user_currency_converter", conversionRate).apply();
            } else {
                this.homeActivity.prefs.edit().putString("user_currency_converter", "0.0").apply();
            }

            if (!TextUtils.isEmpty(currencyDetails.getConversionRate())) {
                // A rate string that is not a number makes parseDouble throw, so nothing after
                // this point runs.
                rate = Double.parseDouble(currencyDetails.getConversionRate());
            } else {
                rate = 1.0;
            }
            // With a rate of "2.0" the amounts become 25, 150, 125 and 50, and the divider below
            // becomes 100; a zero rate keeps the base amounts unconverted.
            if (rate != 0.0) {
                earnAmount = 50.0 / rate;
                off300Amount = 300.0 / rate;
                off250Amount = 250.0 / rate;
                surveyAmount = 100.0 / rate;
            } else {
                earnAmount = 50.0;
                off300Amount = 300.0;
                off250Amount = 250.0;
                surveyAmount = 100.0;
            }

            double emoneyDivider = rate != 0.0 ? 200.0 / rate : 200.0;

            homeActivity.prefs.edit().putString("converted_coupon_amount", new StringBuilder(symbol) + homeActivity.amountFormat.format(emoneyDivider)).apply();
            homeActivity.prefs.edit().putString("converted_survey_earn_emoney", new StringBuilder(symbol) + homeActivity.amountFormat.format(surveyAmount)).apply();

            homeActivity.prefs.edit().putString("converted_earn_emoney", new StringBuilder(symbol) + homeActivity.amountFormat.format(earnAmount)).apply();
            // The two discount amounts are stored without the symbol, unlike the three values
            // above.
            homeActivity.prefs.edit().putString("converted_off_emoney300", homeActivity.amountFormat.format(off300Amount)).apply();
            homeActivity.prefs.edit().putString("converted_off_emoney250", homeActivity.amountFormat.format(off250Amount)).apply();
            String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            homeActivity.prefs.edit().putString("CURRENCY_API_CALL_DATE", format).apply();

            ((TextView) ((ContentHomeBinding) homeActivity.binding.contentBinding).referralSection.referralText).setText(androidx.core.text.HtmlCompat.fromHtml(homeActivity.getString(StringRes.share_your_code)+" <b>"+ homeActivity.prefs.getString("converted_earn_emoney", "") +"</b> "+ homeActivity.getString(StringRes.for_every_friend), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
