/*
 * On click, sets hasPendingAction on the home activity and hides the second prompt layout.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.databinding.HomeActivityBinding;

public final class HomeShowClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeShowClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        // The flag is set first, so it stays true even if reaching the prompt layout through the
        // binding fails.
        homeActivity_Depriicated.hasPendingAction = true;
        ((RelativeLayout) ((HomeActivityBinding) homeActivity_Depriicated.binding.content).secondPrompt.secondPromptLayout).setVisibility(View.GONE);
    }
}
