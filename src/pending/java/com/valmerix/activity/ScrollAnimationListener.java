/*
 * One class holding two plain objects serves three separate roles, and each role casts target and
 * extra to its own types. As a NestedScrollView listener it slides a plans card and a shadow in or
 * out on PracticeReviseActivity as the user scrolls. As a datatransport synchronization callback,
 * execute() passes extra to b0 on target's c field. enableCodelessEvents queues a background task
 * for an app id when two flags both hold. Each role throws ClassCastException unless it was built
 * with objects of the types it casts to.
 */
package com.valmerix.activity;

import android.os.Build;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.databinding.ActivityPracticeReviseBinding;
import com.valmerix.util.CommonUtil;

public final class ScrollAnimationListener implements NestedScrollView.OnScrollChangeListener, com.google.android.datatransport.runtime.synchronization.a.a_2 {
    public final Object extra;
    public final Object target;

    /**
     * The first argument becomes target and the second becomes extra, which is the reverse of the
     * field order.
     */
    public ScrollAnimationListener(Object obj, Object obj2) {
        this.target = obj;
        this.extra = obj2;
    }

    public void enableCodelessEvents() {
        String appId = (String) this.extra;
        // CrashShieldHandler gates each step here: a class or object marked as crashing makes its
        // step return early, and any Throwable is passed to handleThrowable instead of
        // propagating.
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.b.class)) {
            return;
        }
        com.facebook.internal.q appSettings = (com.facebook.internal.q) this.target;
        try {
            boolean userSettingEnabled = false;
            // A null target counts as disabled, so no task is queued.
            boolean codelessEnabled = appSettings != null && appSettings.j;
            com.facebook.l sdk = com.facebook.l.a_4;
            com.facebook.C userSettings = com.facebook.C.a_4;
            // userSettingEnabled stays false if C is marked as crashing or the read throws, and
            // either case also blocks the task.
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.C.class)) {
                try {
                    com.facebook.C.a_4.e();
                    userSettingEnabled = com.facebook.C.h.a();
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.C.class);
                }
            }
            if (codelessEnabled && userSettingEnabled) {
                com.facebook.appevents.codeless.b codelessManager = com.facebook.appevents.codeless.b.a_4;
                codelessManager.getClass();
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(codelessManager)) {
                    return;
                }
                try {
                    // The static flag h is set before the task is queued, so only the first call
                    // that gets this far submits it.
                    if (!com.facebook.appevents.codeless.b.h) {
                        com.facebook.appevents.codeless.b.h = true;
                        com.facebook.l.d().execute(new androidx.compose.ui.viewinterop.ViewMoreCheckRunnable(appId, 11));
                    }
                } catch (Throwable th2) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th2, codelessManager);
                }
            }
        } catch (Throwable th3) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th3, com.facebook.appevents.codeless.b.class);
        }
    }

    @Override
    public Object execute() {
        // Both fields are cast at call time; an instance built for scrolling throws
        // ClassCastException here.
        return ((com.google.android.datatransport.runtime.scheduling.jobscheduling.i) this.target).c
                .b0((com.google.android.datatransport.runtime.d) this.extra);
    }

    /**
     * A scroll offset rise of more than 10 shows the card and a fall of more than 10 hides it;
     * moves of 10 or less are ignored. For example, 120 to 135 shows the card and 135 to 130 does
     * nothing.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int unusedScrollX, int current, int unusedOldScrollX, int previous) {
        int defaultIndex = PracticeReviseActivity.DEFAULT_INDEX;
        PracticeReviseActivity practiceReviseActivity = (PracticeReviseActivity) this.target;
        // Only users with a course subscription and no active subscription get the card; everyone
        // else returns before state is touched.
        if (practiceReviseActivity.isActiveSubscription || !practiceReviseActivity.isCourseSubscribed) {
            return;
        }
        // state[0] is 1 while the plans card is shown, 0 while hidden
        int[] state = (int[]) this.extra;
        // Requiring state[0] == 0 keeps further downward scrolls from restarting the show
        // animation while the card is already up.
        if (current > previous && current - previous > 10 && state[0] == 0) {
            state[0] = 1;
            // Activity.getColor(int) needs API 23, so older devices keep the card's existing
            // background.
            if (Build.VERSION.SDK_INT >= 23) {
                ((CardView) practiceReviseActivity.getBinding().plansCard).setCardBackgroundColor(practiceReviseActivity.getColor(ColorRes.course_card));
            }
            // Before sliding in, the card is made visible, raised in z and offset down by its own
            // height, and then it animates to translationY 0 over 300 ms.
            practiceReviseActivity.getBinding().plansButton.setPadding(50, 20, 50, 20);
            practiceReviseActivity.getBinding().plansButton.setText(practiceReviseActivity.getString(StringRes.view_plans));
            ((CardView) practiceReviseActivity.getBinding().plansCard).setVisibility(0);
            ((CardView) practiceReviseActivity.getBinding().plansCard).setCardElevation(0.0f);
            ((CardView) practiceReviseActivity.getBinding().plansCard).setTranslationZ(1000.0f);
            ((CardView) practiceReviseActivity.getBinding().plansCard).setTranslationY(((CardView) practiceReviseActivity.getBinding().plansCard).getHeight());
            ((CardView) practiceReviseActivity.getBinding().plansCard).animate().translationZ(100.0f).translationY(0.0f).setDuration(300L).start();
            // The shadow is shown only when the dark mode value matches neither dark_mode_yes nor
            // dark_mode_system, compared ignoring case; any other value, null included, shows it.
            CommonUtil.companion.getClass();
            String darkMode = CommonUtil.Companion.getDarkMode(practiceReviseActivity);
            if (!kotlin.text.StringsKt.equals(darkMode, "dark_mode_yes", true) && !kotlin.text.StringsKt.equals(darkMode, "dark_mode_system", true)) {
                ActivityPracticeReviseBinding binding = practiceReviseActivity.getBinding();
                // From API 24 the drawable comes from the activity directly; below that,
                // AppCompatResources loads it.
                if (Build.VERSION.SDK_INT >= 24) {
                    binding.shadowView.setBackground(practiceReviseActivity.getDrawable(DrawableIds.add_exam_shadow));
                } else {
                    binding.shadowView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(practiceReviseActivity, DrawableIds.add_exam_shadow));
                }
                practiceReviseActivity.getBinding().shadowView.setVisibility(0);
            } else {
                practiceReviseActivity.getBinding().shadowView.setVisibility(8);
            }
            // This animation runs in both branches, including when the shadow was just set to
            // GONE.
            practiceReviseActivity.getBinding().shadowView.animate().translationZ(100.0f).translationY(0.0f).setDuration(300L).start();
            return;
        }
        // The hide path needs a fall of more than 10 while the card is shown; for example, 300 to
        // 280 hides it.
        if (current >= previous || previous - current <= 10 || state[0] != 1) {
            return;
        }
        // state[0] is cleared before the 400 ms slide-down starts, so a downward scroll during
        // that slide can start the show path again.
        state[0] = 0;
        ((CardView) practiceReviseActivity.getBinding().plansCard).animate().translationY(((CardView) practiceReviseActivity.getBinding().plansCard).getHeight()).setDuration(400L).withEndAction(new androidx.appcompat.widget.DelayedAction(practiceReviseActivity, 12)).start();
        // The shadow slides down by the card's height over the same 400 ms, each animation with
        // its own end action on the activity.
        practiceReviseActivity.getBinding().shadowView.animate().translationY(((CardView) practiceReviseActivity.getBinding().plansCard).getHeight()).setDuration(400L).withEndAction(new androidx.activity.r(practiceReviseActivity, 10)).start();
    }
}
