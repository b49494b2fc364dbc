package com.valmerix.activity;

import android.view.View;

/** Takes the add-exam card's own taps; its button carries the action. */
public final class AddExamClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
