/*
 * Base activity whose constructor registers ActivityInjectListener kind 1. Its inject() proceeds
 * past the injected flag only on the first call.
 */
package com.valmerix.activity;

import com.valmerix.Course.ActivityInjectListener;

public abstract class InjectableJoinNewCourseActivity extends BaseActivity {
    public boolean injected;

    public InjectableJoinNewCourseActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    @Override // com.valmerix.activity.BaseActivity
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        EmptyMarker component = (EmptyMarker) generatedComponent();
        JoinNewCourseActivity joinNewCourseActivity = (JoinNewCourseActivity) this;
        component.getClass();
    }
}
