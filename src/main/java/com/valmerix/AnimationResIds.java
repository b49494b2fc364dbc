package com.valmerix;

/**
 * Fields are static but not final, so they are not compile-time constants and cannot be switch
 * case labels; any assignment is seen by every reader. The entries the code reads take their number
 * from R: aapt keeps type 0x01 for attrs, so animations can't hold the 0x7f01 numbers.
 */
public final class AnimationResIds {
    public static int anim_depth_effect = R.anim.anim_depth_effect;
    public static int anim_down_to_up = 2130771981;
    public static int anim_left_to_right = 2130771982;
    public static int anim_left_to_right_off = 2130771983;
    public static int anim_share_icons = 2130771984;
    public static int anim_slide_in_left = 2130771985;
    public static int anim_slide_in_right = 2130771986;
    public static int anim_slide_out_left = 2130771987;
    public static int anim_slide_out_right = R.anim.anim_slide_out_right;
    public static int anim_slide_up = R.anim.anim_slide_up;
    public static int anim_slide_up_2 = 2130771990;
    public static int animation_flame = R.anim.animation_flame;
    public static int animation_flame_text = R.anim.animation_flame_text;
    public static int bounce_effect = 2130771993;
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
    public static int fade_out_2 = 2130772015;
    public static int flash_notification = 2130772016;
    public static int hyperspace_jump = 2130772018;
    public static int interpolator1 = 2130772019;
    public static int slide_in_left = 2130772041;
    public static int slide_in_left_1 = 2130772042;
    public static int slide_in_right = 2130772043;
    public static int slide_in_right_1 = 2130772044;
    public static int slide_in_up = 2130772045;
    public static int slide_out_left = 2130772046;
    public static int slide_out_right = 2130772047;
    public static int slide_out_up = 2130772048;
    public static int svg_downto_up = 2130772051;
    public static int zoom_out = 2130772052;
}
