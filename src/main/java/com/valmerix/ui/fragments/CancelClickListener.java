package com.valmerix.ui.fragments;

import android.view.View;

/** Cancel of the attempt-the-test dialog: closes it. */
public final class CancelClickListener implements View.OnClickListener {
    public final TestDiscussionFragment fragment;

    public CancelClickListener(TestDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
