/*
 * Shows a test's result overlay with a title and an animation picked from the result text. The
 * overlay fades in from transparent and the title gets its text. Then the rank view and the
 * animation resource are chosen, and two flame animators start together with the animation view.
 * 1200 ms later, a SwitchRunnable of type 2 is posted through a Handler bound to the calling
 * thread's looper.
 */
package com.valmerix.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;

import com.valmerix.AnimationResIds;
import com.valmerix.RawRes;
import com.valmerix.fragment.QuizScoreFragment;

public final class QuizScoreResultListener implements QuizScoreFragment.TestResultListener {
    public final TestResultActivity activity;

    public QuizScoreResultListener(TestResultActivity testResultActivity) {
        this.activity = testResultActivity;
    }

    public final void showResult(String str) {
        TestResultActivity testResultActivity = this.activity;
        // Alpha is set to zero before the view becomes visible, so it fades in over 400 ms instead
        // of appearing at full opacity first.
        testResultActivity.binding.resultOverlay.setAlpha(0.0f);
        testResultActivity.binding.resultOverlay.setVisibility(View.VISIBLE);
        testResultActivity.binding.resultOverlay.animate().alpha(1.0f).setDuration(400L).start();
        testResultActivity.binding.tvResultTitle.setText(str);
        if ("FLAWLESS ACCURACY".equals(str)) {
            testResultActivity.binding.rankView.setVisibility(View.GONE);
            testResultActivity.binding.animationView.setAnimation(RawRes.accuracy_animation);
        } else if (str.contains("rank")) {
            testResultActivity.binding.rankView.setVisibility(View.VISIBLE);
            testResultActivity.binding.animationView.setAnimation(RawRes.anaimation_trophy);
        } else {
            testResultActivity.binding.rankView.setVisibility(View.GONE);
            testResultActivity.binding.animationView.setAnimation(RawRes.anaimation_trophy);
        }
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(testResultActivity.getBaseContext(), AnimationResIds.animation_flame);
        AnimatorSet animatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(testResultActivity.getBaseContext(), AnimationResIds.animation_flame_text);
        animatorSet.setTarget(testResultActivity.binding.animationView);
        animatorSet2.setTarget(testResultActivity.binding.tvResultTitle);
        testResultActivity.binding.animationView.playAnimation();
        animatorSet.start();
        animatorSet2.start();
        new Handler().postDelayed(new SwitchRunnable(testResultActivity, 2), 1200L);
    }
}
