/*
 * Injects an activity when its context becomes available, picked by type code. Type 0 calls
 * inject() on a Hilt_SubCourseActivity, which registers this listener in its constructor. Any
 * other code handles a Hilt_MindMapsMoreActivity inline. The inline path sets that activity's
 * injected flag before fetching its generated component.
 */
package com.valmerix.Course;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.activity.Hilt_MindMapsMoreActivity;
import com.valmerix.activity.Marker;
import com.valmerix.activity.MindMapsMoreActivity;

public final class SubCourseInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    // Selects which activity gets injected.
    public final int type;
    public final AppCompatActivity activity;

    public SubCourseInjectListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context componentActivity) {
        switch (this.type) {
            case 0:
                ((Hilt_SubCourseActivity) this.activity).inject();
                return;
            default:
                Hilt_MindMapsMoreActivity hilt_MindMapsMoreActivity = (Hilt_MindMapsMoreActivity) this.activity;
                // Once the flag is set, later callbacks return here, so the component is fetched
                // at most once per activity.
                if (hilt_MindMapsMoreActivity.injected) {
                    return;
                }
                hilt_MindMapsMoreActivity.injected = true;
                Marker component = (Marker) hilt_MindMapsMoreActivity.generatedComponent();
                MindMapsMoreActivity mindMapsActivity = (MindMapsMoreActivity) hilt_MindMapsMoreActivity;
                component.getClass();
                return;
        }
    }
}
