/*
 * A named HashMap type mapping packet type names to integer codes, filled by PacketParser.
 */
package com.payu.socketverification.socketclient.engineio.parser;

import java.util.HashMap;

public final class PacketTypeMap extends HashMap<String, Integer> {
}
