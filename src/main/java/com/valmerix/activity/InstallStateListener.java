/*
 * Listens for Play Core install-state updates on behalf of HomeActivity_Depriicated and reacts
 * only when installStatus() returns 11. In that case it shows a snackbar on the activity's root
 * drawer layout saying an update was downloaded, with a RESTART action. Every other status is
 * ignored.
 */
package com.valmerix.activity;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valmerix.ColorRes;
import com.valmerix.util.PromptType;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener
{
    public final HomeActivity_Depriicated activity;

    public InstallStateListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state)
    {
        InstallState installState = (InstallState) state;
        PromptType promptType = HomeActivity_Depriicated.activePopup;
        HomeActivity_Depriicated activity = this.activity;
        if (installState.installStatus() == 11) {
            Snackbar sb = Snackbar.make((DrawerLayout) activity.binding.root, "An update has just been downloaded.", -2);
            sb.setAction("RESTART", new androidx.media3.ui.c(activity, 5));
            // The action text colour is set by reaching into the snackbar view's first child, cast
            // to SnackbarContentLayout, which holds the action button.
            int color = ContextCompat.getColor(activity, ColorRes.white_white);
            ((SnackbarContentLayout) ((android.view.ViewGroup) sb.getView()).getChildAt(0)).getActionView().setTextColor(color);
            sb.show();
        }
    }
}
