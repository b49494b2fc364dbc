package com.valmerix;

/**
 * The app's raw resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class RawRes {

   public static int accuracy_animation = R.raw.accuracy_animation;
   public static int anaimation_trophy = R.raw.anaimation_trophy;
   public static int correct_1 = R.raw.correct_1;
   public static int streak_icon = R.raw.streak_icon;
   public static int streak_icon_off = R.raw.streak_icon_off;
}
