package com.valmerix;

/**
 * The app's font resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class FontRes {

   public static int lato_black = R.font.lato_black;
   public static int lato_bold = R.font.lato_bold;
}
