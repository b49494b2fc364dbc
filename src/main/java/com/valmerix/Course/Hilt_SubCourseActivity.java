/*
 * Base for SubCourseActivity that injects its dependencies once, triggered by the
 * context-available listener it registers in its constructor.
 */
package com.valmerix.Course;

import com.valmerix.activity.BaseActivity;

public abstract class Hilt_SubCourseActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SubCourseActivity() {
        addOnContextAvailableListener(new SubCourseInjectListener(this, 0));
    }

    @Override
    public final void inject() {
        // The flag keeps injection to one run even if inject() is called again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SubCourseInjector) generatedComponent()).inject((SubCourseActivity) this);
    }
}
