package androidx.compose.foundation.interaction;

import android.widget.Toast;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;

/**
 * The home screen's night-hours prompt that the shrinker had put under interaction.i (not a Compose class): at
 * night, with no other popup due, it suggests dark mode in a toast (the time is kept in lastToastTime by
 * its caller).
 */
public final class NightModePrompt {
    private NightModePrompt() {
    }

    public static void show(HomeActivity activity) {
        Toast.makeText(activity, R.string.home_dark_mode, Toast.LENGTH_LONG).show();
    }
}
