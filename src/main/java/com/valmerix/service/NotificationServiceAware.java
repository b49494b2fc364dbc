/*
 * Lets an implementer be handed the NotificationService it uses.
 */
package com.valmerix.service;

public interface NotificationServiceAware {
    void attachService(NotificationService service);
}
