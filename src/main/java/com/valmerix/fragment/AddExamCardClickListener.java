package com.valmerix.fragment;

import android.view.View;

/** Takes the card's own taps, so only its add-exam text reacts. */
public final class AddExamCardClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
