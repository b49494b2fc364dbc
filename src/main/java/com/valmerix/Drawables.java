package com.valmerix;

/**
 * The app's drawable (three of them mipmaps) resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class Drawables {

   public static int divider_gray_vertical = R.drawable.divider_gray_vertical;
   public static int ic_flashcard_icon = R.drawable.ic_flashcard_icon;
   public static int ic_infinity_background = R.drawable.ic_infinity_background;
   public static int ic_infinity_newer = R.mipmap.ic_infinity_newer;
   public static int icon_vimeo_video = R.drawable.icon_vimeo_video;
   public static int no_image_icon = R.mipmap.no_image_icon;
   public static int partner_bg_rect = R.drawable.partner_bg_rect;
   public static int user_icon_placeholder = R.mipmap.user_icon_placeholder;
}
