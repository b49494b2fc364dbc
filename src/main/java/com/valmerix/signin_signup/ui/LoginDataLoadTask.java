/*
 * Runs on the UI thread once LoginResponseObserver has accepted a password login, and starts three
 * jobs keyed by the session token. It sends device info, then issues two independent REST
 * requests: one for shared preferences, handled by LoginDemoObserver, and one for chapter
 * completion data, handled by CompletionPercentageObserver. The requests may finish in either
 * order. Both deliver results on the main thread, so their observers can touch the activity and
 * its preferences.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LoginDataLoadTask implements Runnable {
    public final LoginResponseObserver observer;
    public final UserData session;

    public LoginDataLoadTask(LoginResponseObserver observer, UserData session) {
        this.observer = observer;
        this.session = session;
    }

    @Override
    public void run() {
        LoginResponseObserver observer = this.observer;
        UserData session = this.session;
        CommonUtil.Companion.sendDeviceInfo(
            observer.activity,
            session.getToken()
        );
        LoginActivity activity = observer.activity;;

        // Subscribe to shared preferences
        CommonParams.Builder builder = new CommonParams.Builder().put(session.getToken(), "token").put("YOUR_API_KEY", "apiKey");
        // Each request gets its own builder carrying the session token and an apiKey entry.
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getInstance()
                .getSharedPreferences(commonParams.getParams())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginDemoObserver(activity));

        // Subscribe to completion percentage
        CommonParams.Builder builder2 = new CommonParams.Builder().put(session.getToken(), "token").put("YOUR_API_KEY", "apiKey");
        // This extra chapterdata entry is the only parameter that sets the chapter request apart
        // from the first.
        builder2.put("", "chapterdata");
        CommonParams commonParams2 = new com.valmerix.retrofit2.CommonParams(builder2);
        // This request subscribes on a fresh thread rather than the io pool, and each list it
        // emits is stored as JSON under course_completion_perc.
        RestClient.getInstance()
                .getChapterPercentage(commonParams2.getParams())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletionPercentageObserver(activity));
    }
}
