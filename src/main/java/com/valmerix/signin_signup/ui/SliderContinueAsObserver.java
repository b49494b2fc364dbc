/*
 * Handles the server's last-login answer for this device. A user with a positive id and a token
 * sets the activity's firstName and gets the continue-as panel with its own continue and try-other
 * listeners. Anything else falls to onError, which hides that panel and shows the other options.
 */
package com.valmerix.signin_signup.ui;

import android.text.TextUtils;
import android.view.View;

import com.valmerix.datamodels.UserData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The account last used on this device (UserDeviceDetailsByAndroidId): offers "continue as" it;
 * with none, the login methods stay.
 */
public final class SliderContinueAsObserver implements Observer<UserData> {
    public final SliderActivity sliderActivity;

    public SliderContinueAsObserver(SliderActivity sliderActivity) {
        this.sliderActivity = sliderActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserData user) {
        // A null user, a non-positive id and an empty token are all treated the same as a failed
        // request.
        if (user == null || user.getUserId() <= 0 || TextUtils.isEmpty(user.getToken())) {
            onError(null);
            return;
        }
        String fullName = user.getFullName() == null ? "" : user.getFullName();
        // split(" ")[0] keeps the first word: "A B" gives "A", and an empty name gives "".
        sliderActivity.firstName = fullName.split(" ")[0];
        sliderActivity.showContinueAs(user, new LoginContinueClickListener(this, user),
                new TryOtherOptionsListener(this));
    }

    @Override
    public void onError(Throwable e) {
        sliderActivity.loginOptionsView.setVisibility(View.GONE);
        sliderActivity.otherOptionsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }
}
