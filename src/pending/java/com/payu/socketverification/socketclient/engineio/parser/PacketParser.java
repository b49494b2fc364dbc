/*
 * Converts packets between Packet objects and their wire form, which is a numeric type code
 * followed by the payload. Static tables built once map the seven type names to codes 0–6 and back
 * again. decodePacket takes the type from the first character and can UTF-8-decode the string
 * first. It returns the shared errorPacket when the type is bad or decoding fails. encodePacket
 * puts the type code as a byte in front of binary data, or as a digit in front of text. It can
 * also rewrite text as one char per UTF-8 byte, and it hands the result to a PacketCallback rather
 * than returning it.
 */
package com.payu.socketverification.socketclient.engineio.parser;


import com.payu.crashlogger.Utf8Utils;
import com.payu.socketverification.socketclient.utf8.Utf8Exception;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class PacketParser {

    /**
     * Maps each name to its code, while packetTypeNames holds the reverse. The reverse map is
     * built from this one, so any code must be added here before the loop runs.
     */
    public static final PacketTypeMap packetTypeCodes;
    public static final HashMap<Integer, String> packetTypeNames;

    /**
     * The same instance is returned for every decode failure, so any change to it would show up in
     * all later failures.
     */
    public static final Packet errorPacket = new Packet("error", "parser error");
    /**
     * Equals 10, the number of digits in Integer.MAX_VALUE.
     */
    public static final int maxIntLength = Integer.toString(Integer.MAX_VALUE).length();

    static {
        packetTypeCodes = new PacketTypeMap();
        packetTypeCodes.put("open", 0);
        packetTypeCodes.put("close", 1);
        packetTypeCodes.put("ping", 2);
        packetTypeCodes.put("pong", 3);
        packetTypeCodes.put("message", 4);
        packetTypeCodes.put("upgrade", 5);
        packetTypeCodes.put("noop", 6);
        packetTypeNames = new HashMap<>();

        // Builds the reverse lookup from code to name that decodePacket uses.
        for (Map.Entry<String, Integer> entry : packetTypeCodes.entrySet()) {
            packetTypeNames.put(entry.getValue(), entry.getKey());
        }
    }

    public static Packet decodePacket(String data, boolean doslice) {
        int type;
        try {
            // getNumericValue turns '4' into 4. An empty string throws and becomes -1, and a
            // letter such as 'a' gives 10, which the range check below rejects.
            type = Character.getNumericValue(data.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            type = -1;
        }

        // The type is already taken from the raw first character before the optional UTF-8 decode.
        // A decode failure returns the error packet.
        if (doslice) {
            try {
                data = Utf8Utils.decode(data);
            } catch (Utf8Exception e) {
                return errorPacket;
            }
        }
        // Valid codes run from 0 to one less than the number of names, which is 0–6 here.
        if (!(type >= 0 && type < packetTypeNames.size())) {
            return errorPacket;
        }
        // For example, "4hello" becomes a message packet with data "hello", while "2" alone
        // becomes a ping packet with null data.
        return data.length() > 1 ? new Packet(packetTypeNames.get(type), data.substring(1)) : new Packet(packetTypeNames.get(type), null);
    }

    /**
     * packet.type must be one of the seven names, because its code is unboxed from the table
     * lookup. Encoding throws Utf8Exception only for a lone surrogate in text that is being
     * UTF-8-encoded.
     */
    public static void encodePacket(Packet packet, boolean utf8encode, PacketCallback callback) throws Utf8Exception {
        Serializable pData = packet.data;

        // Binary payload: the type code becomes a leading byte. For example, a message packet with
        // bytes {9, 8} yields {4, 9, 8}.
        if (pData instanceof byte[]) {
            byte[] data = (byte[]) pData;
            byte[] newData = new byte[data.length + 1];
            newData[0] = packetTypeCodes.get(packet.type).byteValue();
            System.arraycopy(data, 0, newData, 1, data.length);
            callback.onPacket(newData);
        } else {
            // Text payload: the code is written in decimal, such as "4". With null data, the
            // packet is just this digit.
            String encoded = String.valueOf(packetTypeCodes.get(packet.type));

            if (null != packet.data) {
                StringBuilder encodedBuilder = new StringBuilder(encoded);
                String payload;
                if (utf8encode) {
                    int length = String.valueOf(packet.data).length();
                    int codePointCount = String.valueOf(packet.data).codePointCount(0, length);
                    int[] preEncoded = new int[codePointCount];
                    // j moves past the second char of a surrogate pair, so i counts code points
                    // while j counts chars. Each pair becomes one value above 0xFFFF.
                    for (int i = 0, j = 0; j < length; i++, j++) {
                        preEncoded[i] = String.valueOf(packet.data).codePointAt(j);
                        j += Character.charCount(preEncoded[i]) - 1;
                    }

                    int codetotal = -1;
                    int codepoint;

                    StringBuilder payloadEncoded = new StringBuilder();
                    // Each code point is written as its UTF-8 bytes, one char per byte value. For
                    // example, 'é' (0xE9) fails the one-byte test and becomes chars 0xC3 and 0xA9.
                    while (++codetotal < codePointCount) {
                        codepoint = preEncoded[codetotal];
                        //1 byte
                        if ((codepoint & -128) == 0) {
                            payloadEncoded.append(new StringBuilder().append(Character.toChars(codepoint)));
                        } else {
                            //2 bytes
                            if ((codepoint & -2048) == 0) {
                                // For values below 0x800, the first char has prefix 110 plus the
                                // top five bits, and the second has prefix 10 plus the low six
                                // bits.
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 6 & 31 | 192))));
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint & 63 | 128))));
                                //3 bytes
                            } else if ((codepoint & -65536) == 0) {
                                // 0xD800–0xDFFF can only be unpaired surrogates at this point,
                                // because pairs were already combined. Such a value has no UTF-8
                                // form, so encoding stops with an exception.
                                if (codepoint >= 55296 && codepoint <= 57343) {
                                    throw new Utf8Exception("Lone surrogate U+" + Integer.toHexString(codepoint).toUpperCase() + " is not a scalar value");
                                } else {
                                    // The three-byte form is a 1110 prefix with the top four bits,
                                    // followed by two continuation chars.
                                    payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 12 & 15 | 224))));
                                    payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 6 & 63 | 128))));
                                    payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint & 63 | 128))));
                                }
                            } else if ((codepoint & -2097152) == 0) {
                                //4 bytes
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 18 & 7 | 240))));
                                // Covers values up to 0x1FFFFF. The char appended just before this
                                // one holds an 11110 prefix with the top three bits, and three
                                // continuation chars follow.
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 12 & 63 | 128))));
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint >> 6 & 63 | 128))));
                                payloadEncoded.append(new StringBuilder().append(Character.toChars((codepoint & 63 | 128))));
                            }
                        }
                    }

                    payload = payloadEncoded.toString();
                } else {
                    // Without utf8encode the payload is the data's string form, unchanged.
                    payload = String.valueOf(packet.data);
                }

                encoded = encodedBuilder.append(payload).toString();
            }

            callback.onPacket(encoded);
        }
    }
}
