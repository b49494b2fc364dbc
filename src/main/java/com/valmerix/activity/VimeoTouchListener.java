package com.valmerix.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the Vimeo WebView from scrolling (its scroll bars are off too): move events are
 * consumed, taps reach the player.
 */
public final class VimeoTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
