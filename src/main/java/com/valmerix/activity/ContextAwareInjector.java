/*
 * Listener that runs once an activity's context becomes available. It marks the Hilt-generated
 * base activity as injected and obtains its generated component. The injected flag on the activity
 * limits this work to once per activity instance, even if the listener fires again.
 */
package com.valmerix.activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.ui.FlashCardComponent;
import com.valmerix.ui.Hilt_FlashCardActivityNew;

/**
 * Runs the Hilt injection step once the context is available.
 * If mode == 0: for com.valmerix.activity.RecommendedTestActivity
 * Otherwise: for com.valmerix.ui.FlashCardActivityNew
 */
public final class ContextAwareInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final int mode;
    public final AppCompatActivity activity;

    public ContextAwareInjector(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The activity must be an instance of the class the mode selects, or the casts below throw
        // ClassCastException.
        switch (mode) {
            case 0: {
                HiltComponentActivity hcAct = (HiltComponentActivity) activity;
                // The flag is set before the component is read, so a repeated callback skips this
                // block.
                if (!hcAct.injected) {
                    hcAct.injected = true;
                    ActivityMarker3 component = (ActivityMarker3) hcAct.generatedComponent();
                    RecommendedTestActivity target = (RecommendedTestActivity) hcAct;
                    component.getClass();
                }
                break;
            }

            default: {
                Hilt_FlashCardActivityNew hcAct = (Hilt_FlashCardActivityNew) activity;
                // Same once-only guard as mode 0, using the flag on the flash card base activity.
                if (!hcAct.injected) {
                    hcAct.injected = true;
                    FlashCardComponent component = (FlashCardComponent) hcAct.generatedComponent();
                    FlashCardActivityNew target = (FlashCardActivityNew) hcAct;
                    component.getClass();
                }
                break;
            }
        }
    }
}
