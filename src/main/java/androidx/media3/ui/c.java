package androidx.media3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.activity.AiMoreFeatureActivity;
import com.valmerix.activity.AskValmerixAi;
import com.valmerix.activity.HomeActivity_Depriicated;
import com.valmerix.activity.MySavedListActivity;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;

/**
 * The app's click listeners that the shrinker merged under this name (not a media3 class): {@code id}
 * picks the screen's action, {@code host} is the screen or model it acts on. The cases are taken from
 * the callers.
 */
public final class c implements View.OnClickListener {
    public final Object host;
    public final int id;

    public c(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 1: {
                // "Studied this topic?" card: Cancel leaves the course unmarked.
                CourseViewModeln viewModel = (CourseViewModeln) host;
                if (viewModel != null) viewModel.setMarkedCompleted(false);
                break;
            }
            case 3: {
                // Ask-AI chat: the mind-map option opens the feature screen in its mind-map mode (4).
                AskValmerixAi activity = (AskValmerixAi) host;
                activity.startActivity(new Intent(activity, AiMoreFeatureActivity.class)
                        .putExtra("CREATE_TYPE", 4).putExtra("GROUPID", activity.getChatGroupId()));
                break;
            }
            case 5:
                // "An update has just been downloaded." snackbar: installs the downloaded update.
                ((HomeActivity_Depriicated) host).appUpdateManager.completeUpdate();
                break;
            case 6: {
                // Saved list's per-month banner opens the plans screen.
                MySavedListActivity activity = (MySavedListActivity) host;
                Bundle args = new Bundle();
                args.putString("courseId", "0");
                args.putString("source", "Saved List");
                activity.startActivity(new Intent(activity, PaymentBaseActivity.class).putExtras(args));
                break;
            }
            case 8:
                ((Activity) host).finish();
                break;
            case 10:
                // Slow-internet snackbar: a tap closes it.
                ((DocViewerActivity) host).getSnackbar().dismiss();
                break;
            default:
                break;
        }
    }
}
