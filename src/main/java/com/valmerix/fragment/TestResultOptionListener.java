/*
 * Handles item clicks in QuizSolutionFragment, and only position 0 outside practice mode does
 * anything. That click logs an analytics event and inflates a PayNowBinding layout. It then
 * attaches click listeners built from this callback to two of its views and shows the layout in an
 * AlertDialog stored in the fragment's solutionDialog field.
 */
package com.valmerix.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.PayNowBinding;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TestResultOptionListener implements ItemClickCallback {
    public final QuizSolutionFragment resultFragment;

    public TestResultOptionListener(QuizSolutionFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (position == 0 && !resultFragment.isPractise) {
            FirebaseAnalytics.getInstance(resultFragment.context).logEvent("TestResultScr_soln_T_prct_incrt", null);
            PayNowBinding binding = PayNowBinding.inflateIncorrectTest(resultFragment.getLayoutInflater());
            ((TextView) binding.payNowButton).setOnClickListener(new androidx.media3.ui.m(this, 14));
            ((TextView) binding.shimmerLayout).setOnClickListener(new androidx.media3.ui.e(this, 15));
            // The dialog is kept in the fragment's field rather than a local, and any earlier
            // dialog held there is replaced.
            resultFragment.solutionDialog = new AlertDialog.Builder(resultFragment.getActivity())
                    .setView((LinearLayout) binding.rootLayout)
                    .create();

            try {
                // A dialog cannot be shown on a finishing or destroyed activity, so it is shown
                // only while the activity is alive. Any exception raised here is swallowed, and
                // the click then has no visible effect.
                if (!resultFragment.getActivity().isFinishing() && !resultFragment.getActivity().isDestroyed()) {
                    resultFragment.solutionDialog.show();
                    if (resultFragment.solutionDialog != null && resultFragment.solutionDialog.getWindow() != null) {
                        // ColorDrawable(0) is fully transparent, and the InsetDrawable adds 20
                        // pixels on every side. The dialog window therefore has no visible
                        // background, and its content sits 20 px in from each edge.
                        ColorDrawable colorDrawable = new ColorDrawable(0);
                        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20);
                        resultFragment.solutionDialog.getWindow().setBackgroundDrawable(insetDrawable);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
