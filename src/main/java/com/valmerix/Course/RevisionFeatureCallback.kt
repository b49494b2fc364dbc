package com.valmerix.Course

/**
 * Receives checkRevisionFeature's answer (whether the course was stored on the device); the
 * feature flags themselves are already set on the view model by then, so kind 0 keeps no state.
 */
class RevisionFeatureCallback(val kind: Int) : (Boolean) -> Unit {
    var isCourseSavedInApp = false

    override fun invoke(saved: Boolean) {
        if (kind == 0) isCourseSavedInApp = saved
    }
}
