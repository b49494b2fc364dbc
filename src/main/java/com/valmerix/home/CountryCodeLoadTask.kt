/*
 * Either requests the user's currency type and symbol from the REST API or fills the home banner's
 * referral text from stored preferences. The API branch runs when CURRENCY_API_CALL_DATE is empty
 * or AppUtils2.isOlderThanAWeek returns true for it. Otherwise the text is built on the main
 * dispatcher.
 */
package com.valmerix.home

import com.valmerix.StringRes
import com.valmerix.activity.QuestionObserver
import com.valmerix.databinding.HomeBannerBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUtils2
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.TextView

class CountryCodeLoadTask(private val homeActivity: HomeActivity) {
    /*Fetches the user's currency type and symbol when due, otherwise shows the referral earning text*/
    suspend fun run() {
        if (homeActivity.homeViewModel.defaultPreferences.getString(
                "CURRENCY_API_CALL_DATE", ""
            )!!.isEmpty() || AppUtils2.isOlderThanAWeek(
                homeActivity.homeViewModel.defaultPreferences.getString(
                    "CURRENCY_API_CALL_DATE",
                    ""
                )!!
            )
        ) {
            // Without a network the call is skipped, and the referral text is not set on this run
            // either.
            if (CommonUtil.isNetworkAvailable(homeActivity)) {
                val builder: CommonParams.Builder =
                    com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_CURRENCY_API_KEY", "apiKey") }
                builder.put(homeActivity.homeViewModel.userCacheManager?.getUserName(), "token")
                val params: CommonParams = com.valmerix.retrofit2.CommonParams(builder)
                // The request runs on RxJava's io scheduler. Its result is delivered on the
                // Android main thread to a QuestionObserver created with this activity and 2.
                RestClient.getApiInterface().getUserCurrencyTypeAndSymbol(params.map)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    QuestionObserver(homeActivity, 2)
                )
            }
        } else {
            // run() is a suspend function that callers may start off the main thread, so the view
            // update is switched to Dispatchers.Main.
            withContext(Dispatchers.Main){
                ((homeActivity.binding!!.iconView as HomeBannerBinding).layoutReferral.tvReferral as TextView).setText(
                    androidx.core.text.HtmlCompat.fromHtml(homeActivity.getString(StringRes.share_your_code) + " <b>" + homeActivity.homeViewModel.defaultPreferences.getString(
                            "converted_earn_emoney",
                            ""
                        ) + "</b> " + homeActivity.getString(
                            StringRes.for_every_friend
                        ), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
            }
        }
    }
}
