/*
 * Touch listener on a question image that opens the image when the touch is a quick tap, timed
 * from the press time stored on the adapter.
 */
package com.valmerix.testModule.adapters;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valmerix.datamodels.Question;
import com.valmerix.util.CommonUtil;

public final class TapToCopyListener implements View.OnTouchListener {
    public final QuestionPagerAdapter adapter;
    public final Question question;

    public TapToCopyListener(QuestionPagerAdapter questionPagerAdapter, Question question) {
        this.adapter = questionPagerAdapter;
        this.question = question;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            adapter.touchDownTime = System.currentTimeMillis();
            // The press must be consumed for the release to reach this listener.
            return true;
        }
        // Only a short tap is handled; long presses and drags are ignored
        if (motionEvent.getAction() == 1
                && System.currentTimeMillis() - adapter.touchDownTime <= ViewConfiguration.getTapTimeout() + 50) {
            // With a tap timeout of T ms, a release within T + 50 ms of the press opens the image;
            // any failure to open it is ignored.
            try {
                String imageUrl = question.getImageUrl();
                Activity activity = adapter.activity;
                CommonUtil.Companion.openImage(activity, imageUrl);
            } catch (Exception ignored) {
            }
        }
        return true;
    }
}
