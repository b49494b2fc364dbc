/*
 * Dialog callback that, when the dialog's action fires, opens the adapter's report dialog for the
 * quiz position and view captured at construction, so the position cannot change later.
 */
package com.valmerix.testModule.adapters;

import android.view.View;

import com.valmerix.commondialog.CommonDialog;

public final class ItemActionListener implements CommonDialog.CommonDialogCallback {
    public final QuestionPagerAdapter adapter;
    public final View view;
    public final int position;

    public ItemActionListener(QuestionPagerAdapter questionPagerAdapter, View view, int i) {
        this.adapter = questionPagerAdapter;
        this.view = view;
        this.position = i;
    }

    @Override
    public final void onAction() {
        this.adapter.showReportDialog(this.position, this.view);
    }
}
