/*
 * Marker interface with no methods; it adds no behaviour to implementers.
 */
package com.valmerix.commondialog;

public interface PaymentDialogListener {
}
