package com.valmerix;

/**
 * Colour resource ids that the image viewers read through this class, written like ColorRes:
 * public static int fields, not final, with the values of the generated R.
 */
public final class Colors {

   public static int gray_dark = R.color.gray_dark;
   public static int pure_black = R.color.pure_black;
   public static int white = R.color.white;

   private Colors() {
   }
}
