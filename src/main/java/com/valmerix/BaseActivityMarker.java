/*
 * Joins Hilt's activity component builder and activity-retained lifecycle entry points into one
 * type, without members.
 */
package com.valmerix;

public abstract class BaseActivityMarker implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
