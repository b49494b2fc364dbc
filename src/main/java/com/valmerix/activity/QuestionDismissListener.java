/*
 * Closes the share bottom sheet held by QuestionActivity. The field is read at click time, so
 * whichever sheet it holds then is dismissed.
 */
package com.valmerix.activity;

import android.view.View;

public final class QuestionDismissListener implements View.OnClickListener {
    public final QuestionActivity activity;

    public QuestionDismissListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareBottomSheet.dismiss();
    }
}
