/*
 * Runs dependency injection for an activity once its context becomes available, choosing the
 * activity kind by the type code it was built with. Hilt_CourseActivity registers it with type 0
 * in its constructor, so that activity's inject() runs from this callback. Type 1 calls inject()
 * on an InjectableJoinNewCourseActivity. Any other code handles a Hilt_NewCompProfileActivity
 * inline. The activity must be of the class its code expects, or the cast throws
 * ClassCastException.
 */
package com.valmerix.Course;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.activity.InjectableJoinNewCourseActivity;
import com.valmerix.ui.activities.Hilt_NewCompProfileActivity;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.ui.activities.NewCompProfileComponent;

public final class ActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    // Selects which activity gets injected.
    public final int type;
    public final AppCompatActivity activity;

    public ActivityInjectListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context componentActivity) {
        switch (this.type) {
            case 0:
                ((Hilt_CourseActivity) this.activity).inject();
                return;
            case 1:
                ((InjectableJoinNewCourseActivity) this.activity).inject();
                return;
            default:
                Hilt_NewCompProfileActivity hilt_NewCompProfileActivity = (Hilt_NewCompProfileActivity) this.activity;
                // The injected flag makes later callbacks return at once, so the component is
                // fetched at most once per activity instance.
                if (hilt_NewCompProfileActivity.injected) {
                    return;
                }
                hilt_NewCompProfileActivity.injected = true;
                NewCompProfileComponent component = (NewCompProfileComponent) hilt_NewCompProfileActivity.generatedComponent();
                NewCompProfileActivity profileActivity = (NewCompProfileActivity) hilt_NewCompProfileActivity;
                component.getClass();
                return;
        }
    }
}
