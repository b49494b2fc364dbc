package androidx.fragment.app;

import com.valmerix.home.HomeActivity;

/**
 * A delayed task of the app that the shrinker had merged into this library package (not a fragment-library class), rebuilt
 * from the case its caller constructs: 5 runs the home screen's night-hours check (core.view.insets.d kind 8)
 * once the home tabs are up (HomeDeferredTask).
 */
public final class NightHoursCheckRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public NightHoursCheckRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        new androidx.core.view.insets.d((HomeActivity) target, 8).run();
    }
}
