/*
 * Switches the slider screen from the continue-as view to the other sign-in options. Only when
 * isLogout is set does it also log an analytics event for this choice.
 */
package com.valmerix.signin_signup.ui;

import android.view.View;

public final class TryOtherOptionsListener implements View.OnClickListener
{
    public final SliderContinueAsObserver holder;

    public TryOtherOptionsListener(SliderContinueAsObserver holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.sliderActivity.loginOptionsView.setVisibility(View.GONE);
        holder.sliderActivity.otherOptionsView.setVisibility(View.VISIBLE);

        if (holder.sliderActivity.isLogout)
        {
            holder.sliderActivity.analytics.logEvent("Slider_logout_try_other_options", null);
        }
    }
}
