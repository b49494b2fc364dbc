package androidx.compose.ui.viewinterop;

import android.view.View;

import com.valmerix.fragment.AttemptedTestsFragment;

/**
 * A runnable the shrinker had merged as viewinterop.a (not a Compose class), rebuilt from the cases its callers
 * construct: 8 runs once the attempted-tests sheet has laid out its list and hides "view more" when every
 * test is already shown. Kind 11 (the Facebook SDK's codeless-events check, queued by ScrollAnimationListener)
 * ran only that SDK's internals and is not kept.
 */
public final class ViewMoreCheckRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewMoreCheckRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            AttemptedTestsFragment fragment = (AttemptedTestsFragment) target;
            if (fragment.getBinding() != null && fragment.getTestCount() >= fragment.getTotalCount()) {
                ((View) fragment.getBinding().loadingText).setVisibility(View.GONE);
            }
        }
    }
}
