/*
 * Handles a click in a bottom sheet by requesting the international country list, but only while
 * the activity's canFetchCountries flag is set. The sheet is dismissed on every click either way.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

/**
 * Fetches the international countries once and dismisses the dialog.
 */
public final class InternationalCountriesClickListener implements View.OnClickListener {
    private final JoinNewCourseActivity activity;
    private final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public InternationalCountriesClickListener(JoinNewCourseActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.canFetchCountries) {
            // The flag is cleared before the request, so further clicks skip it until something
            // sets it again.
            activity.canFetchCountries = false;
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(activity.userCacheManager.getToken(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            CommonParams params = new CommonParams(builder);
            // The call runs on the I/O scheduler, and its result is observed on the main thread by
            // ActivityResponseObserver of type 0.
            RestClient.getApiService().getInternationalCountries(params.toMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ActivityResponseObserver(activity, 0));
        }
        dialog.dismiss();
    }
}
