/*
 * Calls inject on its SliderInjectableActivity once the activity's context becomes available. The
 * context argument is not used.
 */
package com.valmerix.signin_signup.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SliderContextListener implements OnContextAvailableListener {
    public final SliderInjectableActivity owner;

    public SliderContextListener(SliderInjectableActivity owner){
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(android.content.Context activity) {
        owner.inject();
    }
}
