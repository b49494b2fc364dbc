package com.payu.payuui;

/**
 * Drawables of PayU's sample UI module (com.payu.payuui, not a published artifact): the app's own
 * resources under the names the payment screens use.
 */
public final class e {
    public static final int icon_card = com.valmerix.R.drawable.icon_card;

    private e() {
    }
}
