package com.valmerix;

/**
 * The app's transition resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class TransitionRes {

   public static int slide_out = R.transition.slide_out;
}
