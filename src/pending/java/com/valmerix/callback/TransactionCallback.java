package com.valmerix.callback;

/** A gateway payment: the transaction id the server made for it, before the gateway opens. */
public interface TransactionCallback {
    void onTransactionCreated(String txnId);
}
