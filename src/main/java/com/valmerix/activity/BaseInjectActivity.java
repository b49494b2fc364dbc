/*
 * Registers an ActivityInjectListener in mode 0 so that, once a context exists, inject() runs once
 * and passes this activity to the generated component's onCourseSelected.
 */
package com.valmerix.activity;

public abstract class BaseInjectActivity extends BaseActivity {
    public boolean injected = false;

    public BaseInjectActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CourseSelectionListener) generatedComponent()).onCourseSelected((CourseActivity_Depricated) this);
        }
    }
}
