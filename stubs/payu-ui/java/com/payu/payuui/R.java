package com.payu.payuui;

/**
 * Resources of PayU's sample UI module (com.payu.payuui, not a published artifact), pointed at the
 * app's resources of the same names.
 */
public final class R {
    public static final class color {
        public static final int black = com.valmerix.R.color.black;
    }

    public static final class drawable {
        public static final int icon_card = com.valmerix.R.drawable.icon_card;
    }

    private R() {
    }
}
