/*
 * Kinds of prompt the app can show; entries is built once from values() as a Kotlin EnumEntries
 * list, so it keeps declaration order.
 */
package com.valmerix.util;

import kotlin.enums.EnumEntries;

public enum PromptType {
    EXAM_PREPARE,
    FORCE_UPDATE,
    NOTIFICATION_PERMISSION_SYSTEM,
    RATING,
    PAYMENT_FAILURE,
    UPDATE_APP_GOOGLE,
    NOTIFICATION_PERMISSION_USER,
    LEVEL_UP,
    SWITCH_OR_DOWNLOAD_APP,
    SEVEN_DAY_CHALLENGE,
    INFINITY;

    private static final EnumEntries<PromptType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PromptType> getEntries() {
        return entries;
    }
}
