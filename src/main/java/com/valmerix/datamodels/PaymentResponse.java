/*
 * Holds a payment reply parsed by Gson, of which only the nested intentUrl is exposed; both
 * classes are Serializable.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentResponse implements Serializable {
    @SerializedName("instrumentResponse")
    InstrumentResponse instrumentResponse;

    /**
     * Returns null when the reply has no instrumentResponse key, so check it before reading
     * intentUrl.
     */
    public final InstrumentResponse getInstrumentResponse() {
        return this.instrumentResponse;
    }

    public final class InstrumentResponse implements Serializable {
        @SerializedName("intentUrl")
        String intentUrl;

        public final String getIntentUrl() {
            return this.intentUrl;
        }
    }
}
