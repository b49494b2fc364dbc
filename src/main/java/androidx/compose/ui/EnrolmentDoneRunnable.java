package androidx.compose.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.activity.RazorPayCompleteResolver;
import com.valmerix.adapter.PracticeNameCache;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.fragment.EnrollMultipleCoursesResolver;
import com.valmerix.fragment.ExploreCourseFragment;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

/**
 * The app's delayed steps that the shrinker had merged as ui.a (not a Compose class), both run once an enrolment is done: {@code kind} picks
 * the step, {@code host} is the response handler that posted it. The cases are taken from the callers.
 * 6: on Androids before 11 the card payment's success shows three seconds after the purchase was confirmed
 * (API 30+ shows it at once).
 * 8: a second after the explore screen's courses were enrolled, home opens as the only screen, as the search
 * screen's enrolment does, and a link the user had clicked before (clicked_link) opens on top of it.
 */
public final class EnrolmentDoneRunnable implements Runnable {
    public final Object host;
    public final int kind;

    public EnrolmentDoneRunnable(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            RazorPayCompleteResolver resolver = (RazorPayCompleteResolver) host;
            resolver.activity.showPaymentSuccess(resolver.activity.txnId, String.valueOf(resolver.activity.amount), false);
        } else if (kind == 8) {
            ExploreCourseFragment fragment = ((EnrollMultipleCoursesResolver) host).enrollFragment;
            Activity activity = fragment.getActivity();
            if (LoadingDialog.isShowing()) LoadingDialog.hide();
            if (activity == null) return;
            PracticeNameCache.clearOnReset(0);
            activity.finish();
            Intent home = new Intent(activity, HomeActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(home);
            if (!TextUtils.isEmpty(fragment.clickedLink)) {
                CommonUtil.Companion.handleAppLink(Uri.parse(fragment.clickedLink), activity, "Explore Course");
                fragment.prefs.edit().remove("clicked_link").apply();
            }
        }
    }
}
