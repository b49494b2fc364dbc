package com.payu.commonui;

/**
 * Resources of PayU's common UI module (com.payu.commonui's own R), pointed at the app's resources of
 * the same names.
 */
public final class R {
    public static final class style {
        public static final int PayU_BottomSheetDialogTheme = com.valmerix.R.style.PayU_BottomSheetDialogTheme;
    }

    private R() {
    }
}
