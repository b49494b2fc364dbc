/*
 * Runs one of two static ContentDisplayActivity actions on the stored activity: the constructor's
 * int 0 selects playVideoInAlternatePlayerRunnable, and any other value selects
 * onPauseVideoRequest.
 */
package com.valmerix.activity;

public final class ContentDisplayRunnable implements Runnable
{
    public final int which;
    public final ContentDisplayActivity activity;

    public ContentDisplayRunnable(ContentDisplayActivity activity1, int i) {
        this.which = i;
        this.activity = activity1;
    }

    @Override
    public final void run()
    {
        switch (this.which) {
            case 0:
                ContentDisplayActivity.playVideoInAlternatePlayerRunnable(this.activity);
                break;
            default:
                ContentDisplayActivity.onPauseVideoRequest(this.activity);
                break;
        }
    }
}
