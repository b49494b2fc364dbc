/*
 * Hilt base for DocViewerActivity. The constructor registers a DocViewerContextListener, and
 * inject() casts the generated component to DocViewerComponent only the first time, guarded by the
 * public injected flag.
 */
package com.valmerix.contentLearn;

import com.valmerix.activity.BaseActivity;

public abstract class Hilt_DocViewerActivity extends BaseActivity {

    public boolean injected = false;

    public Hilt_DocViewerActivity() {

        addOnContextAvailableListener(new DocViewerContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((DocViewerComponent) generatedComponent()).getClass();
        }
    }
}
