/*
 * Runs for the OTP input screen. It sends device info for the user and then fires two requests
 * with the user's token: one fetches shared preferences and feeds a DemoReportObserver, the other
 * fetches chapter completion percentages and feeds a CompletionPercObserver. The first subscribes
 * on the io scheduler and the second on a new thread, and both deliver results on the main thread.
 * The two requests do not depend on each other and may complete in either order.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class OtpSyncRunnable implements Runnable {

    public final OTPInputActivity.OtpInputTask inputHolder;

    public final UserData user;

    public OtpSyncRunnable(OTPInputActivity.OtpInputTask otpFilterTask, UserData user) {
        this.inputHolder = otpFilterTask;
        this.user = user;
    }

    @Override
    public void run() {

        CommonUtil.Companion companion = CommonUtil.Companion;
        OTPInputActivity activity = inputHolder.getActivity();
        companion.sendDeviceInfo(activity, user.getToken());
        RestClient.getApiService().getSharedPreferences(new CommonParams(
                        new CommonParams.Builder().put(user.getToken(), "token").put("YOUR_API_KEY", "apiKey")).getParams()).
                subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new DemoReportObserver(activity));

        CommonParams.Builder chapterBuilder = new CommonParams.Builder().put(user.getToken(), "token").put("YOUR_API_KEY", "apiKey");
        // The chapterdata parameter is sent with an empty value.
        chapterBuilder.put("", "chapterdata");
        RestClient.getApiService().getChapterPercentage(
                        new com.valmerix.retrofit2.CommonParams(chapterBuilder).getParams())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread()
                ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletionPercObserver(activity));
    }
}
