/*
 * Receives each result of encodePacket, which is a String for text packets or a byte array for
 * binary ones.
 */
package com.payu.socketverification.socketclient.engineio.parser;

import java.io.Serializable;

public interface PacketCallback {
    void onPacket(Serializable data);
}
