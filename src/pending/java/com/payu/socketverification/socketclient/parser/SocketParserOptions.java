/*
 * Holds a platformHandle reference alongside the type value passed to the superclass constructor.
 */
package com.payu.socketverification.socketclient.parser;

import androidx.compose.ui.platform.t0;

import com.airbnb.lottie.model.animatable.m;

public final class SocketParserOptions extends m {
    public t0 platformHandle;

    public SocketParserOptions(int type) {
        super(type);
    }
}
