package androidx.fragment.app;

import com.valmerix.fragment.RecentDiscussionFragment;
import com.valmerix.home.HomeActivity;

/**
 * The app's delayed tasks that the shrinker merged under this name (not a fragment-library class), rebuilt
 * from the cases its callers construct: 4 loads the group's recent discussions again (posted by their
 * load-more only while the list is empty), 5 runs the home screen's night-hours check (core.view.insets.d
 * kind 8) once the home tabs are up.
 */
public final class d implements Runnable {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((RecentDiscussionFragment) target).loadDiscussions(1);
        } else {
            new androidx.core.view.insets.d((HomeActivity) target, 8).run();
        }
    }
}
