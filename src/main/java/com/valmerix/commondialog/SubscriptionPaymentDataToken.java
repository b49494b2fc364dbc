/*
 * Subclasses TypeToken so the SubscriptionPaymentData type argument is kept and can be read
 * through reflection at runtime.
 */
package com.valmerix.commondialog;

import com.valmerix.datamodels.SubscriptionPaymentData;

import com.google.common.reflect.TypeToken;

public final class SubscriptionPaymentDataToken extends TypeToken<SubscriptionPaymentData> {
}
