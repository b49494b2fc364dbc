/*
 * Copies colour ids of the generated R into mutable static fields, assigned when the class is
 * first initialised. The fields are not final, so they are not compile-time constants and callers
 * read the current value at run time. An assignment from anywhere changes what every later reader
 * gets. Colors holds three of the same ids under the same names.
 */
package com.valmerix;

/**
 * The app's colour resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class ColorRes {

   /**
    * Each right-hand side must name an existing R.color entry, or this class does not compile.
    */
   public static int almost_black = R.color.almost_black;
   public static int attemoted_clr = R.color.attemoted_clr;
   public static int bar_xaxisline_color = R.color.bar_xaxisline_color;
   public static int barchart_blue = R.color.barchart_blue;
   public static int barchart_blue_selected = R.color.barchart_blue_selected;
   public static int barchrt_red = R.color.barchrt_red;
   public static int barchrt_red_selected = R.color.barchrt_red_selected;
   public static int black_white = R.color.black_white;
   public static int blue_white = R.color.blue_white;
   public static int brownishgreywhite = R.color.brownishgreywhite;
   public static int btn_blue = R.color.btn_blue;
   public static int clr86949d = R.color.clr86949d;
   public static int clrECF9FF = R.color.clrECF9FF;
   /**
    * colorAccent, colorPrimary, colorPrimaryLight and colorPrimaryOnly are plain copies too;
    * reading them here gives the same id as R.color until one of these fields is reassigned.
    */
   public static int colorAccent = R.color.colorAccent;
   public static int colorPrimary = R.color.colorPrimary;
   public static int colorPrimaryLight = R.color.colorPrimaryLight;
   public static int colorPrimaryOnly = R.color.colorPrimaryOnly;
   public static int correct_green = R.color.correct_green;
   public static int course_card = R.color.course_card;
   public static int default_textview = R.color.default_textview;
   public static int dialog_white = R.color.dialog_white;
   public static int goldeb_text = R.color.goldeb_text;
   public static int golden_banner = R.color.golden_banner;
   public static int golden_light = R.color.golden_light;
   public static int gr1 = R.color.gr1;
   public static int gr2 = R.color.gr2;
   public static int gray = R.color.gray;
   /**
    * Colors.gray_dark starts with this same id, but the two fields are separate, so reassigning
    * one leaves the other unchanged.
    */
   public static int gray_dark = R.color.gray_dark;
   public static int gray_divider = R.color.gray_divider;
   public static int gray_lighterr = R.color.gray_lighterr;
   public static int gray_new = R.color.gray_new;
   public static int gray_text2 = R.color.gray_text2;
   public static int green = R.color.green;
   public static int grey = R.color.grey;
   public static int grey_and_whitenew_1 = R.color.grey_and_whitenew_1;
   public static int grey_daker = R.color.grey_daker;
   public static int grey_new = R.color.grey_new;
   public static int grey_new666 = R.color.grey_new666;
   public static int grey_new_1 = R.color.grey_new_1;
   public static int grey_white = R.color.grey_white;
   public static int incorrect_red = R.color.incorrect_red;
   /**
    * infinityColor1 to infinityColor3 are three separate ids that are read one by one, since the
    * class offers no array or lookup over them.
    */
   public static int infinityColor1 = R.color.infinityColor1;
   public static int infinityColor2 = R.color.infinityColor2;
   public static int infinityColor3 = R.color.infinityColor3;
   public static int learn_blue = R.color.learn_blue;
   public static int lineChartBlue = R.color.lineChartBlue;
   public static int lineChartRed = R.color.lineChartRed;
   public static int login_hint = R.color.login_hint;
   public static int orange_new = R.color.orange_new;
   public static int other_option_color = R.color.other_option_color;
   public static int percentage_blue = R.color.percentage_blue;
   public static int progress_bar_background = R.color.progress_bar_background;
   /**
    * Same id as Colors.pure_black at start; the two fields are independent afterwards.
    */
   public static int pure_black = R.color.pure_black;
   public static int pure_black_only = R.color.pure_black_only;
   public static int red = R.color.red;
   public static int red_title = R.color.red_title;
   public static int red_title2 = R.color.red_title2;
   public static int screen_bg_calm = R.color.screen_bg_calm;
   public static int screen_bg_dark = R.color.screen_bg_dark;
   public static int screen_bg_white = R.color.screen_bg_white;
   public static int status_bar_color = R.color.status_bar_color;
   public static int status_bar_color1 = R.color.status_bar_color1;
   public static int tag_text = R.color.tag_text;
   public static int textColorDarkGrey = R.color.textColorDarkGrey;
   public static int text_Blue = R.color.text_Blue;
   public static int top_notch_icon = R.color.top_notch_icon;
   public static int transparent_black_50 = R.color.transparent_black_50;
   /**
    * Same starting id as Colors.white; independent afterwards.
    */
   public static int white = R.color.white;
   public static int white_Card = R.color.white_Card;
   public static int white_black = R.color.white_black;
   public static int white_blue = R.color.white_blue;
   public static int white_only = R.color.white_only;
   /**
    * The class declares no constructor, so Java supplies a public no-argument one, and instances
    * carry no state of their own since every field is static.
    */
   public static int white_white = R.color.white_white;
}
