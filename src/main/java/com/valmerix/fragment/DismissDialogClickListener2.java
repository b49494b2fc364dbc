/*
 * A dialog button handler that closes RecentDiscussionFragment's dialog field, whichever button
 * was pressed.
 */
package com.valmerix.fragment;

import android.content.DialogInterface;

public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public final RecentDiscussionFragment discussionFragment;

    public DismissDialogClickListener2(RecentDiscussionFragment discussionFragment) {
        this.discussionFragment = discussionFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does nothing when the fragment has no dialog.
        if (discussionFragment.dialog != null) {
            discussionFragment.dialog.dismiss();
        }
    }
}
