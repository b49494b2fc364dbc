/*
 * Extends the platform media controller so play/pause presses are reported through an optional
 * callback, and tints its seek bar white. A play/pause key-down, or a touch release inside the
 * on-screen bounds of a child whose resource entry name contains "play" or "pause", invokes the
 * callback. Both kinds of event are then passed on to the superclass, so normal controller
 * handling still runs. The button and seek bar are found by recursive depth-first searches of the
 * controller's own view tree. The button search runs on every touch release, and the seek bar
 * search runs each time an anchor view is set.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.SeekBar

class AlwaysVisibleMediaController(context: Context) : MediaController(context) {
    /**
     * When null, presses are handled only by the superclass.
     */
    var onPlayPauseClicked: (() -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // Only ACTION_DOWN counts, so a press and its matching release fire the callback once.
            if (event.action == KeyEvent.ACTION_DOWN) {
                onPlayPauseClicked?.invoke()

            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_UP) {
            findPlayPauseButton(this)?.let { playBtn ->
                val location = IntArray(2)
                playBtn.getLocationOnScreen(location)

                // Raw coordinates are screen-relative, matching the getLocationOnScreen values
                // they are compared with.
                val touchX = ev.rawX
                val touchY = ev.rawY

                val playBtnLeft = location[0]
                val playBtnTop = location[1]

                val playBtnRight = playBtnLeft + playBtn.width
                val playBtnBottom = playBtnTop + playBtn.height

                // Both ranges are inclusive; a button at left 100 with width 50 accepts x from 100
                // to 150.
                if (touchX in playBtnLeft.toFloat()..playBtnRight.toFloat() && touchY in playBtnTop.toFloat()..playBtnBottom.toFloat()) {
                    onPlayPauseClicked?.invoke()

                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setAnchorView(view: View?) {

        // Tinting runs after the superclass call, and any exception during it is printed and
        // ignored so anchoring still completes.
        super.setAnchorView(view)

        try {
            val seekBar = findSeekBar(this)

            // progress fill (played part)
            seekBar?.progressDrawable?.setColorFilter(
                Color.WHITE,PorterDuff.Mode.SRC_IN
            )

            // thumb (round dot)
            seekBar?.thumb?.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_IN
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    companion object {
        private fun findPlayPauseButton(viewGroup: ViewGroup): View? {

            for (i in 0 until viewGroup.childCount) {

                val child = viewGroup.getChildAt(i)

                // A view whose id has no resource entry gets a fallback name that contains neither
                // word, so it is skipped but its children are still searched.
                val idName = try {
                    child.resources.getResourceEntryName(child.id)
                } catch (e: Exception) {
                    ""
                }

                // Each view is checked before its children, so the first match in depth-first
                // order wins, even if it is a group.
                if (idName.contains("pause") || idName.contains("play")) {
                    return child
                }

                if (child is ViewGroup) {
                    val result = findPlayPauseButton(child)
                    if (result != null) return result
                }
            }

            return null
        }
        private fun findSeekBar(group: ViewGroup): SeekBar? {

            for (i in 0 until group.childCount) {

                val child = group.getChildAt(i)

                // Returns the first SeekBar in depth-first order; null if the tree has none.
                if (child is SeekBar) {
                    return child
                }

                if (child is ViewGroup) {
                    val result = findSeekBar(child)

                    if (result != null) return result
                }
            }

            return null
        }
    }

}
