/*
 * Routes a view click to one of two ContentDisplayActivity handlers, chosen by the kind given at
 * construction.
 */
package com.valmerix.activity;

import android.view.View;

public final class ContentDisplayThirdClickListener implements View.OnClickListener {
    // Selects which click handler of the activity runs
    public final int kind;
    public final ContentDisplayActivity activity;

    public ContentDisplayThirdClickListener(ContentDisplayActivity contentDisplayActivity, int i) {
        this.kind = i;
        this.activity = contentDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs onCreateSecondClick. Any other value, including unexpected ones, falls
        // through to onRetryClick instead of throwing.
        switch (this.kind) {
            case 0:
                ContentDisplayActivity.onCreateSecondClick(this.activity, view);
                return;
            default:
                ContentDisplayActivity.onRetryClick(this.activity, view);
                return;
        }
    }
}
