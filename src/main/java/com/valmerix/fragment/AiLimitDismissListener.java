package com.valmerix.fragment;

import android.view.View;

/** The back-press sheet of the result screen: "no thanks" closes the sheet and leaves the screen. */
public final class AiLimitDismissListener implements View.OnClickListener {
    public final QuizScoreFragment fragment;

    public AiLimitDismissListener(QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheet.dismiss();
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }
}
