package androidx.media3.ui;

import android.content.Intent;
import android.view.View;

import com.valmerix.ui.activities.NewCompProfileActivity;

/**
 * The app's click listeners that the shrinker merged under this name (not a media3 class): {@code id}
 * picks the screen's action, {@code host} is the screen it acts on. The cases are taken from the callers.
 * 14: the profile's referral card shares the invite (the same text its copy button copies) through the
 * system share sheet.
 */
public final class g implements View.OnClickListener {
    public final Object host;
    public final int id;

    public g(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 14) {
            NewCompProfileActivity activity = (NewCompProfileActivity) host;
            String referralCode = activity.getDefaultSharedPref().getString("user_coupon_code", "");
            String message = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studynest&referrer="
                    + (referralCode == null ? "" : referralCode);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
