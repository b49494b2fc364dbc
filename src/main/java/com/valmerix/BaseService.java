package com.valmerix;

import com.valmerix.service.NotificationServiceAware;

/**
 * Has no members; it only joins these interfaces together (the service component that
 * hilt-android's ServiceComponentManager builds through AppComponent).
 */
public abstract class BaseService implements NotificationServiceAware, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent {
}
