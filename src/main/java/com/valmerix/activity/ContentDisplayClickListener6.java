/*
 * One listener class serves four ContentDisplayActivity buttons. The type given at construction
 * picks which static handler receives the activity and the clicked view.
 */
package com.valmerix.activity;

import android.view.View;

public final class ContentDisplayClickListener6 implements View.OnClickListener {
    public final int type;
    public final ContentDisplayActivity activity;

    public ContentDisplayClickListener6(ContentDisplayActivity contentDisplayActivity, int i) {
        this.type = i;
        this.activity = contentDisplayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContentDisplayActivity.onPlayPauseClick(this.activity, view);
                return;
            case 1:
                ContentDisplayActivity.onShareClick(this.activity, view);
                return;
            case 2:
                ContentDisplayActivity.onReportProblemClick(this.activity, view);
                return;
            // Any type other than 0, 1 or 2, negative values included, falls through to the
            // content-limit learn-more handler.
            default:
                ContentDisplayActivity.onContentLimitLearnMoreClick(this.activity, view);
                return;
        }
    }
}
