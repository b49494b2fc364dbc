package com.valmerix;

/**
 * Fields are static but not final, so they are not compile-time constants and cannot be switch
 * case labels; any assignment is seen by every reader.
 */
public final class AnimationResIds {
    public static int anim_depth_effect = 2130771980;
    public static int anim_down_to_up = 2130771981;
    public static int anim_left_to_right = 2130771982;
    public static int anim_left_to_right_off = 2130771983;
    public static int anim_share_icons = 2130771984;
    public static int anim_slide_in_left = 2130771985;
    public static int anim_slide_in_right = 2130771986;
    public static int anim_slide_out_left = 2130771987;
    public static int anim_slide_out_right = 2130771988;
    public static int anim_slide_up = 2130771989;
    public static int anim_slide_up_2 = 2130771990;
    public static int animation_flame = 2130771991;
    public static int animation_flame_text = 2130771992;
    public static int bounce_effect = 2130771993;
    /**
     * Values rise with declaration order but jump here from 2130771993 to 2130772013, so no id can
     * be found by offset from another.
     */
    public static int fade_in = 2130772013;
    public static int fade_out = 2130772014;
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
