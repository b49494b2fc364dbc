/*
 * Picasso callback that hides the given progress bar once an image loads, and leaves the bar
 * visible when loading fails.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ProgressBar;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {
    public final ProgressBar progressBar;
    public ImageLoadCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    @Override
    public void onError(Exception e) {}

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }
}
