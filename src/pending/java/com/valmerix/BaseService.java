package com.valmerix;

import com.valmerix.service.NotificationServiceAware;

/**
 * Has no members; it only joins these two interfaces together.
 */
public abstract class BaseService implements NotificationServiceAware, dagger.hilt.internal.a {
}
