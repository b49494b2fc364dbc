package com.valmerix;

/**
 * The app's dimension resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class DimenRes {

   public static int twentyTwo_dp = R.dimen.twentyTwo_dp;
}
