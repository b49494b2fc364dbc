package androidx.appcompat.widget;

import android.view.View;
import android.widget.Toast;

import com.razorpay.ValidationListener;
import com.valmerix.activity.RecommendedTestActivity;
import com.valmerix.customViews.LoadingDialog;

import org.json.JSONObject;

import java.util.Map;

/**
 * The tests screen's UPI checkout validation callback (an app class the shrinker put in this package, not an
 * appcompat class), as the documents screen's is under androidx.room.CallbackHandler kind 2: valid fields
 * submit the options in the screen's payment web view, with the screen as the payment result listener.
 */
public final class RecommendedTestValidationListener implements ValidationListener {
    public final RecommendedTestActivity activity;
    public final JSONObject options;

    public RecommendedTestValidationListener(RecommendedTestActivity activity, JSONObject options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onValidationSuccess() {
        try {
            activity.webView.setVisibility(View.VISIBLE);
            LoadingDialog.show(activity);
            activity.razorpay.submit(options, activity);
        } catch (Exception e) {
            if (!activity.isFinishing() && !activity.isDestroyed() && LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            activity.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValidationError(Map<String, String> error) {
        activity.webView.setVisibility(View.GONE);
        if (!activity.isFinishing() && !activity.isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        Toast.makeText(activity, "Validation: " + error.get("field") + " " + error.get("description"), Toast.LENGTH_SHORT).show();
    }
}
