package androidx.media3.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.valmerix.R;
import com.valmerix.activity.WebViewActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

/**
 * The app's click listener (an app class the shrinker put in this package, not a media3 class), taken from its caller.
 * 2: the partner screen's tip action (the watermark's action text for a subscribed user), by the tip shown:
 * 0 the study planner, 1 the notification settings page, 2, 3 and 6 the practice tab, 4 the doubts tab,
 * 5 the learn tab, as the Learn tab's same tip does. The host must sit in HomeActivity for the tabs.
 */
public final class TipActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int tip;
    public final int kind;

    public TipActionClickListener(Object host, int tip, int kind) {
        this.host = host;
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) return;
        Fragment fragment = (Fragment) host;
        switch (tip) {
            case 0: {
                NavController nav = CommonUtil.findBottomNavController(fragment);
                if (nav != null) nav.navigate(R.id.plannerFragment2);
                break;
            }
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), WebViewActivity.class)
                        .putExtra("url", "https://web.example/app/notification_preference"));
                break;
            case 2:
            case 3:
            case 6:
                if (fragment.getActivity() instanceof HomeActivity) ((HomeActivity) fragment.getActivity()).launchHomeTab(HomeActivity.TAB_PRACTICE);
                break;
            case 4:
                if (fragment.getActivity() instanceof HomeActivity) ((HomeActivity) fragment.getActivity()).launchHomeTab(HomeActivity.TAB_DOUBT);
                break;
            case 5:
                if (fragment.getActivity() instanceof HomeActivity) ((HomeActivity) fragment.getActivity()).launchHomeTab(HomeActivity.TAB_LEARN);
                break;
            default:
                break;
        }
    }
}
