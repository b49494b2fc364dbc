/*
 * Handles the result of the thumbnail load for the video preview. On success it sizes the preview
 * from the screen width, and on failure it shows a toast.
 */
package com.valmerix.activity;

import android.graphics.Point;
import android.view.Display;
import android.widget.Toast;

import com.valmerix.StringRes;

public final class ThumbnailLoadCallback implements com.squareup.picasso.Callback
{
    public final YouTubeTitleCallback titleCallback;
    public ThumbnailLoadCallback(YouTubeTitleCallback youTubeTitleCallback) {
        this.titleCallback = youTubeTitleCallback;
    }

    @Override
    public void onSuccess() {
        YouTubeTitleCallback youTubeTitleCallback = this.titleCallback;
        Display defaultDisplay = youTubeTitleCallback.linkClickListener.dialogListener.activity.getWindowManager()
            .getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // The height is the display width divided by 1.33 and truncated. For example, a width of
        // 1080 gives 812.
        youTubeTitleCallback.linkClickListener.dialogListener.activity.videoPreview.getLayoutParams()
            .height = (int) (((double) point.x) / 1.33d);
    }

    @Override
    public void onError(Exception exc) {
        // A failed thumbnail load is reported with the same invalid-link message used for bad
        // input.
        Toast.makeText(this.titleCallback.linkClickListener.dialogListener.activity,
            StringRes.please_enter_valid_link, Toast.LENGTH_SHORT).show();
    }
}
