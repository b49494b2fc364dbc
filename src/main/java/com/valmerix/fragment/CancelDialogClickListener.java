/*
 * Click handler that cancels the fragment's bottom sheet whenever its view is clicked. It reads
 * the sheet from the fragment at click time, not when the listener is built.
 */
package com.valmerix.fragment;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final PartnerCourseFragment fragment;

    public CancelDialogClickListener(PartnerCourseFragment partnerCourseFragment) {
        this.fragment = partnerCourseFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.bottomSheet.cancel();
    }
}
