package com.valmerix;

/**
 * The string resource ids the offline screen reads through this class, written like StringRes:
 * public static int fields with the values of the generated R.
 */
public final class StringsKt {

   public static int doc = R.string.doc;
   public static int downloads = R.string.downloads;
   public static int flash_Card = R.string.flash_Card;
   public static int offline_instructions = R.string.offline_instructions;
   public static int video = R.string.video;
}
