package com.valmerix.Course;

import android.widget.Toast;

import com.valmerix.testModule.adapters.QuestionPagerAdapter;

/**
 * Task run later and chosen by type. Type 0 does nothing. The Facebook SDK's own event-flush timer,
 * which no app code constructs, is the served SDK's and is not repeated here.
 */
public final class CourseDelayedRunnable implements Runnable {
    // Selects which task this runnable performs.
    public final int type;

    public CourseDelayedRunnable(int i) {
        this.type = i;
    }

    private final void noOp() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                break;
            case 1: {
                Toast toast = QuestionPagerAdapter.Companion.getCurrentToast();
                // The shared toast may be null, and then nothing is cancelled.
                if (toast != null) {
                    toast.cancel();
                }
                break;
            }
            default:
                break;
        }
    }
}
