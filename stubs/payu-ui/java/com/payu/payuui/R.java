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
        /** Card brands (placeholder shapes): PaymentUtil.getCardIconRes. */
        public static final int logo_visa = com.valmerix.R.drawable.logo_visa;
        public static final int mc_icon = com.valmerix.R.drawable.mc_icon;
        public static final int mas_icon = com.valmerix.R.drawable.mas_icon;
        public static final int diner = com.valmerix.R.drawable.diner;
        public static final int maestro = com.valmerix.R.drawable.maestro;
        public static final int jcb = com.valmerix.R.drawable.jcb;
        public static final int amex = com.valmerix.R.drawable.amex;
        public static final int rupay = com.valmerix.R.drawable.rupay;
        public static final int discover = com.valmerix.R.drawable.discover;
        public static final int laser = com.valmerix.R.drawable.laser;
    }

    private R() {
    }
}
