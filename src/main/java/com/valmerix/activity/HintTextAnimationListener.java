/*
 * Rotates SearchCourseActivity's search hint text. Each time the animation ends, it advances the
 * activity's shared hintIndex, shows that hint cut to 20 characters and restarts the same
 * animation. Because the end of each run starts the next one, the hints keep cycling for as long
 * as the animation keeps ending.
 */
package com.valmerix.activity;

import android.view.animation.Animation;

public final class HintTextAnimationListener implements Animation.AnimationListener {
    public final SearchCourseActivity activity;
    public final Animation animation;

    public HintTextAnimationListener(SearchCourseActivity searchCourseActivity, Animation anim) {
        this.activity = searchCourseActivity;
        this.animation = anim;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        if (this.activity.searchHints != null) {
            int size = this.activity.searchHints.size();
            int hintIndex = this.activity.hintIndex;
            // The index stays below searchHints.size(). With 3 hints it runs 0,1,2,0…, so
            // the text changes every cycle.
            if (size > hintIndex + 1) {
                this.activity.hintIndex = hintIndex + 1;
            } else {
                this.activity.hintIndex = 0;
            }
        } else {
            // With no hint list the index resets to 0 and the text is left alone, but the
            // animation is still restarted below.
            this.activity.hintIndex = 0;
        }
        if (this.activity.searchHints != null) {
            if (this.activity.searchHints.size() > this.activity.hintIndex) {
                // A hint longer than 20 characters is cut to its first 20, with no ellipsis;
                // shorter hints are shown whole.
                this.activity.binding.tvHintSearch.setText(this.activity.searchHints.get(this.activity.hintIndex).length() > 20 ? this.activity.searchHints.get(this.activity.hintIndex).substring(0, 20) : this.activity.searchHints.get(this.activity.hintIndex));
            }
        }
        // Restarting the animation inside onAnimationEnd is what makes the rotation loop.
        this.activity.binding.tvHintSearch.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }
}
