/*
 * Handles a tap on the previous-solution control of a QuizSolutionFragment: it logs an analytics
 * event, moves selectedPosition back by one, and rebinds that solution into the given binding.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.databinding.SolutionChildBinding;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ResultPrevClickListener implements View.OnClickListener {
    public final QuizSolutionFragment resultFragment;
    public final SolutionChildBinding binding;


    public ResultPrevClickListener(QuizSolutionFragment resultFragment, SolutionChildBinding binding) {
        this.resultFragment = resultFragment;
        this.binding = binding;
    }
    @Override
    public void onClick(View view) {
        FirebaseAnalytics.getInstance(resultFragment.context).logEvent("TestResultScr_soln_T_prev_click", null);

        // Position 0 stays at 0 and the same item is rebound; for example, 3 becomes 2.
        if (resultFragment.selectedPosition > 0) {
            float currentPosition = resultFragment.selectedPosition - 1;
            resultFragment.selectedPosition = Math.round(currentPosition);
        }
        if (resultFragment.selectedPosition >= 0) {
            resultFragment.bindSolutionItem(resultFragment.selectedPosition, binding);
        }
    }

}
