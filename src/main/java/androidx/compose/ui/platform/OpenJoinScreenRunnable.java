package androidx.compose.ui.platform;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.fragment.ExploreCourseFragment;
import com.valmerix.fragment.SubCategoriesResolver2;

/**
 * The app's delayed step that the shrinker had merged as platform.t (not a Compose class), taken from its caller.
 * 7: a category with nothing left to pick, reached without a token, waits two seconds behind the loading
 * dialog, then opens the join screen.
 */
public final class OpenJoinScreenRunnable implements Runnable {
    public final Object host;
    public final int kind;

    public OpenJoinScreenRunnable(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            LoadingDialog.dismiss();
            ExploreCourseFragment.openCourseJoinScreen(((SubCategoriesResolver2) host).enrollFragment);
        }
    }
}
