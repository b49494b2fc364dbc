/*
 * Maps 1673 names to fixed int values and does nothing else: the final class has no methods, and
 * each public static field gets its value from its own initializer when the class is first
 * initialized, running in the order written. Callers read a field by name to get its number. The
 * fields are not final, so they are not compile-time constants. Every read fetches the current
 * value at run time, and an assignment made anywhere in the program changes what every later
 * reader in the same class loader sees.
 */
package com.valmerix;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one and `new DrawableIds()` compiles, but the object it makes
 * holds no state of its own because every field is static. If the class is loaded by two different
 * class loaders, each loaded copy has its own independent set of these fields.
 */
public final class DrawableIds {

   /**
    * Initialized first in the class. Its value 2131230957 is 16252690 below Integer.MAX_VALUE
    * (2147483647), so the values fit in an int. Code that adds an offset larger than that headroom
    * to one of these values would wrap to a negative number without any exception, because int
    * addition in Java overflows silently.
    */
   public static int add = 2131230957;
   /**
    * None of these fields is final, so a statement elsewhere such as `DrawableIds.add_exam_shadow
    * = DrawableIds.add;` compiles. After it runs, both names give 2131230957 to every later reader
    * until something assigns them again. Nothing in this class detects or blocks such a write.
    */
   public static int add_exam_shadow = 2131230958;
   public static int alarm_clock = 2131230959;
   /**
    * This is two above alarm_clock's 2131230959, and neither neighbor holds 2131230960. Code that
    * steps from one field's value to the next by adding 1 would reach a number that neither
    * neighboring name holds at this point.
    */
   public static int anim_fade_in_out = 2131230961;
   public static int anim_rotate = 2131230962;
   public static int anim_slide_down = 2131230963;
   public static int anim_up_to_down = 2131230964;
   /**
    * From anim_fade_in_out (2131230961) through answer_selector_sev_day (2131230970), each field
    * is exactly one above the one before: ten fields over ten consecutive ints. If a new field
    * were added in this run with a value already used, two names would share one number, and
    * nothing here would report it.
    */
   public static int answer_pressed_selector = 2131230965;
   public static int answer_selector = 2131230966;
   public static int answer_selector_dark = 2131230967;
   public static int answer_selector_new = 2131230968;
   public static int answer_selector_old = 2131230969;
   public static int answer_selector_sev_day = 2131230970;
   public static int apply_coupon = 2131230971;
   public static int arrow_down_smooth_blackblue = 2131230972;
   public static int arrow_selector = 2131230973;
   public static int arrow_selector_white = 2131230974;
   public static int ask_ai_button_bg = 2131230975;
   public static int ask_ai_fab = 2131230976;
   public static int ask_ai_fab_without_grad = 2131230977;
   public static int ask_ai_search = 2131230978;
   public static int attempt_test_empty = 2131230980;
   /**
    * This jumps 14 from attempt_test_empty (2131230980 to 2131230994), so the 13 ints between them
    * belong to neither neighbor. Together with the single skip of 2131230979 just above, this
    * shows the values do not form one unbroken run.
    */
   public static int back_to_top = 2131230994;
   public static int background_7day_challenge = 2131230995;
   public static int background_filled_grey_new = 2131230997;
   /**
    * Because these fields are not constant variables in the Java sense, none of them can be
    * written as a case label in a switch statement. The compiler rejects `case
    * DrawableIds.background_filled_number:`, so callers that branch on these values must compare
    * them with ordinary if/else tests instead.
    */
   public static int background_filled_number = 2131230998;
   public static int background_firstday = 2131230999;
   public static int background_light_blue_8dp = 2131231000;
   public static int background_radius8dp_new = 2131231001;
   public static int background_radius_2dp = 2131231002;
   public static int background_reactivate = 2131231003;
   public static int background_singleday = 2131231004;
   public static int background_watch_corners = 2131231005;
   public static int background_watch_tab_corners = 2131231006;
   public static int background_wihout_grad_streak = 2131231007;
   public static int backspace = 2131231008;
   public static int backspace_720dp = 2131231009;
   public static int banner_bg = 2131231010;
   public static int banner_lyt_blue_bg = 2131231011;
   public static int bedtime = 2131231013;
   public static int bg_5dp_lightblue = 2131231015;
   public static int bg_8dp_btn_black = 2131231016;
   public static int bg_8dp_gradient_blue = 2131231017;
   public static int bg_all_other = 2131231018;
   public static int bg_apply_button = 2131231019;
   public static int bg_atmpt = 2131231020;
   public static int bg_atmpt_marked = 2131231021;
   /**
    * bg_atmpt_marked is 2131231021 and this field is 2131231025, a step of 4 that leaves three
    * values between them held by neither name. Code that assumes names sharing a prefix sit next
    * to each other numerically would be wrong at this point.
    */
   public static int bg_card_practice = 2131231025;
   public static int bg_circle = 2131231026;
   public static int bg_circle_icon = 2131231027;
   public static int bg_circle_icon_white = 2131231028;
   public static int bg_circle_light_grey = 2131231029;
   public static int bg_circle_red = 2131231030;
   public static int bg_circle_white = 2131231031;
   public static int bg_current = 2131231032;
   public static int bg_filled_arrow = 2131231033;
   public static int bg_gray = 2131231034;
   public static int bg_light_blue_borderless = 2131231035;
   /**
    * The first read or write of any field in this class from elsewhere triggers initialization of
    * the whole class. All the initializers run in source order before that access finishes. Other
    * threads that touch the class during that time are held by the JVM until initialization
    * completes, so none of them sees a half-initialized class.
    */
   public static int bg_light_blue_rounded = 2131231036;
   public static int bg_long_mock = 2131231037;
   public static int bg_orange_rounded = 2131231038;
   public static int bg_orange_tag = 2131231039;
   public static int bg_rounded_corner_green_8dp = 2131231040;
   public static int bg_rounded_off_card = 2131231041;
   public static int bg_rounded_off_orange = 2131231042;
   public static int bg_scholarship = 2131231043;
   public static int bg_toggle_thumb = 2131231044;
   public static int bg_toggle_track = 2131231045;
   public static int bg_toggle_track_on = 2131231046;
   public static int bg_unatmpt = 2131231047;
   public static int bg_unatmpt_mark = 2131231048;
   public static int bg_yellow_border = 2131231049;
   public static int black_border_with_white = 2131231050;
   public static int blue_bg_exam = 2131231051;
   public static int blue_bg_selector = 2131231052;
   public static int blue_bg_selector_darkmode = 2131231053;
   public static int blue_bg_selector_new = 2131231054;
   public static int blue_bg_selector_seven_day_chall = 2131231055;
   public static int blue_border_selector_white_bg = 2131231056;
   public static int blue_border_whitecard = 2131231057;
   public static int blue_border_with_white = 2131231058;
   public static int blue_border_with_white_new = 2131231059;
   public static int blue_border_with_white_white_bg = 2131231060;
   public static int blue_btn_8p_radius = 2131231061;
   /**
    * The numeric suffixes in these names do not match value offsets. blue_button_selector is
    * 2131231062, selector2 is 2131231063, selector5 is 2131231064 and selector6 is 2131231065. So
    * selector5 minus selector2 is 1, not 3, and the value cannot be computed from the suffix.
    */
   public static int blue_button_selector = 2131231062;
   public static int blue_button_selector2 = 2131231063;
   public static int blue_button_selector5 = 2131231064;
   public static int blue_button_selector6 = 2131231065;
   public static int blue_button_selector_with_grey_infinity = 2131231066;
   public static int blue_circle_arrow = 2131231067;
   public static int blue_fill_selected_corner = 2131231068;
   public static int blue_grey_border_with_white = 2131231069;
   public static int blue_radio_button_selector = 2131231070;
   public static int blue_rectangle = 2131231071;
   /**
    * The name is used exactly as spelled. Any lookup that finds a field by a string name, such as
    * reflection with getField, must match this spelling letter for letter or it throws
    * NoSuchFieldException.
    */
   public static int blurrrrrred = 2131231072;
   public static int border_2dp_fill_blue = 2131231074;
   public static int border_2dp_fill_blue_gradient = 2131231075;
   public static int border_blue_8dp = 2131231076;
   public static int border_dark_grey = 2131231077;
   public static int border_dark_grey_20dp = 2131231078;
   public static int border_dark_grey_4dp = 2131231079;
   public static int border_day = 2131231080;
   public static int border_fill_blue_20dp = 2131231081;
   public static int border_gray = 2131231082;
   public static int border_green_bg_white = 2131231083;
   public static int border_grey_20dp = 2131231084;
   public static int border_grey_transparent = 2131231085;
   public static int border_light_grey = 2131231086;
   /**
    * border_light_grey through border_light_grey4 take 2131231086 to 2131231090, but
    * border_light_grey2_new sits between grey2 and grey3. So grey3 minus grey2 is 2, not 1. A
    * suffix n does not give base + (n − 1) in this group.
    */
   public static int border_light_grey2 = 2131231087;
   public static int border_light_grey2_new = 2131231088;
   public static int border_light_grey3 = 2131231089;
   public static int border_light_grey4 = 2131231090;
   public static int border_night = 2131231091;
   public static int border_orange1 = 2131231092;
   public static int border_orange2 = 2131231093;
   public static int border_pink = 2131231094;
   public static int border_quora_gray = 2131231095;
   public static int border_radius_4dp_new = 2131231096;
   public static int border_radius_8dp = 2131231097;
   public static int border_rec_green = 2131231098;
   public static int border_rec_red = 2131231099;
   public static int border_rec_yellown = 2131231100;
   public static int border_red_bg_white = 2131231101;
   public static int border_with_blue_solid = 2131231102;
   public static int border_with_green_solid = 2131231103;
   public static int border_with_pink_solid = 2131231104;
   public static int border_with_yellow_solid = 2131231105;
   public static int border_yellow = 2131231106;
   public static int bottom_ad_new_corner = 2131231107;
   public static int bottom_sheet_new_background = 2131231108;
   public static int bottom_upnext_bg = 2131231109;
   public static int btn_blue_8r = 2131231110;
   /**
    * btn_blue_8r is 2131231110 and this field is 2131231115, a gap of 5. The four ints between
    * them belong to neither name.
    */
   public static int btn_common_rounded_corner_blue_4 = 2131231115;
   public static int btn_common_rounded_corner_blue_only_4 = 2131231116;
   public static int btn_common_rounded_corner_grey_4 = 2131231117;
   public static int btn_grey_8r = 2131231118;
   public static int btn_rndcrnr4dp_dialog = 2131231123;
   public static int btn_round_corn_sev_day = 2131231124;
   public static int btn_rounded_4px_light_blue = 2131231125;
   public static int btn_rounded_blue_white = 2131231126;
   public static int btn_rounded_corner = 2131231127;
   public static int btn_rounded_corner_4_blue_only = 2131231128;
   public static int btn_rounded_corner_5dp_white_white = 2131231129;
   public static int btn_rounded_corner_blue_border_2dp = 2131231130;
   public static int btn_rounded_corner_grey_corner = 2131231131;
   public static int btn_rounded_trans_blue_border_3dp = 2131231132;
   public static int btn_rounded_transparent_corner_blue_border_4dp = 2131231133;
   public static int button_background_white_white = 2131231135;
   public static int button_lower_rounded_corner_blue_5dp = 2131231139;
   public static int button_roundcrnr_whiteonly = 2131231140;
   public static int button_rounded_black_4dp = 2131231141;
   public static int button_rounded_blue = 2131231142;
   public static int button_rounded_blue_bg = 2131231143;
   public static int button_rounded_blue_gray_white_bg = 2131231144;
   public static int button_rounded_border_gray_blue = 2131231145;
   public static int button_rounded_card = 2131231146;
   public static int button_rounded_corner_black = 2131231147;
   public static int button_rounded_corner_blue_5dp = 2131231148;
   public static int button_rounded_corner_blue_black_5dp = 2131231149;
   public static int button_rounded_corner_blue_border_5dp = 2131231150;
   public static int button_rounded_corner_blue_right_5dp = 2131231151;
   public static int button_rounded_corner_golden_2dp = 2131231153;
   public static int button_rounded_corner_golder_border_4dp = 2131231154;
   public static int button_rounded_corner_gray_dark = 2131231155;
   public static int button_rounded_corner_grey_border_5dp = 2131231157;
   /**
    * The fields are neither final nor volatile. If one thread assigns a new value to one of them
    * and another thread reads it with no synchronization or other happens-before link between the
    * two, the Java memory model allows the reader to keep seeing the old value indefinitely.
    */
   public static int button_rounded_corner_grey_border_5dp_new = 2131231158;
   public static int button_rounded_corner_grey_light = 2131231159;
   public static int button_rounded_corner_grey_light_5dp = 2131231160;
   public static int button_rounded_corner_night_mode_blue_5dp = 2131231161;
   public static int button_rounded_corner_orange = 2131231162;
   public static int button_rounded_corner_pink_only_share = 2131231163;
   public static int button_rounded_corner_pink_share = 2131231164;
   public static int button_rounded_corner_red = 2131231165;
   public static int button_rounded_corner_red_new = 2131231166;
   public static int button_rounded_corner_skyblue_fillcolor = 2131231167;
   public static int button_rounded_corner_skyblue_share = 2131231168;
   public static int button_rounded_corner_white = 2131231169;
   public static int button_rounded_corner_white_10dp = 2131231170;
   public static int button_rounded_corner_white_black = 2131231171;
   public static int button_rounded_corner_white_black_only = 2131231172;
   public static int button_rounded_corner_white_new = 2131231173;
   public static int button_rounded_corner_white_share = 2131231174;
   public static int button_rounded_corner_yello_share = 2131231175;
   public static int button_rounded_corner_yellow_border_5dp_new = 2131231176;
   public static int button_rounded_corner_yellow_share = 2131231177;
   public static int button_rounded_gray = 2131231178;
   public static int button_rounded_green_number = 2131231179;
   public static int button_rounded_grey_border_transparent = 2131231180;
   public static int button_rounded_off_white = 2131231181;
   public static int button_rounded_only_blue = 2131231182;
   public static int button_rounded_orange_8dp = 2131231183;
   public static int button_rounded_orange_number = 2131231184;
   public static int button_rounded_red_number = 2131231185;
   public static int button_rounded_upgrade_infinity_bg_8dp = 2131231186;
   public static int button_rounded_white = 2131231187;
   public static int button_selector_grey_blue = 2131231188;
   public static int button_with_curved_borders_white_less = 2131231190;
   public static int cap_course_new = 2131231191;
   public static int card_ciew_round_corner_4dp = 2131231192;
   public static int card_radius8dp_blue = 2131231193;
   public static int card_radius8dp_grey = 2131231194;
   public static int card_radius_4dp = 2131231195;
   public static int card_radius_8dp = 2131231196;
   public static int card_radius_8dp_blue = 2131231197;
   public static int cart_icon_selector = 2131231198;
   public static int cat_icon_bg = 2131231199;
   /**
    * cat_icon_bg is 2131231199 and this field is 2131231236, a jump of 37. It is one of the wider
    * gaps in the table, and the 36 ints between these two neighbors are held by neither of them.
    */
   public static int change_lang_new = 2131231236;
   public static int chb_yellow = 2131231237;
   public static int check_box_selector = 2131231238;
   public static int checkbox_border = 2131231239;
   public static int checkbox_yellow = 2131231240;
   public static int checkmark_new = 2131231242;
   public static int circle = 2131231244;
   public static int circle_gray_border_e6e6 = 2131231245;
   public static int circle_gray_white_border = 2131231246;
   public static int circle_grey_border = 2131231247;
   public static int circle_grey_border_2dpstroke = 2131231248;
   public static int circle_ripple_only = 2131231249;
   public static int circle_selector = 2131231250;
   /**
    * The ordering here follows the names, not the step numbers. circle_step_sucess is 2131231251,
    * circle_step_three is 2131231252 and circle_step_two is 2131231253. Sorting these three fields
    * by value therefore puts "three" before "two," so code that expects step two to have the
    * smaller number would get the opposite order.
    */
   public static int circle_step_sucess = 2131231251;
   public static int circle_step_three = 2131231252;
   public static int circle_step_two = 2131231253;
   public static int circular_progress = 2131231254;
   public static int circular_progressba = 2131231255;
   public static int click = 2131231257;
   public static int close_seven_day = 2131231260;
   /**
    * Gaps on both sides: close_seven_day is 2131231260, this field is 24 above it at 2131231284,
    * and coupon_bg_corners is 22 above this at 2131231306. Comparing neighboring values tells
    * nothing about how close the names are.
    */
   public static int comma = 2131231284;
   public static int coupon_bg_corners = 2131231306;
   public static int coupon_button_corners = 2131231307;
   public static int course_noti = 2131231308;
   public static int course_placeholder = 2131231309;
   public static int custom_progress_bar_circular = 2131231311;
   public static int custom_progress_bar_circular2 = 2131231312;
   public static int custom_progress_bar_horizontal = 2131231313;
   public static int custom_progress_bar_horizontal2 = 2131231314;
   public static int custom_slider_line = 2131231316;
   public static int custom_toast_rounded_bg = 2131231317;
   public static int dark_blue_8dp_radius = 2131231318;
   public static int darkblue_2dp_with_white = 2131231319;
   public static int dashed_line = 2131231320;
   public static int dashed_line_gap = 2131231321;
   public static int dashed_rounded = 2131231322;
   public static int dialog_background = 2131231332;
   public static int difficulty_selector = 2131231333;
   /**
    * Code that lists these fields through reflection, for example with Class.getFields, gets them
    * in no guaranteed order, because that method's contract does not promise declaration order.
    * Any caller that needs an order has to sort the fields itself, by name or by the int read with
    * Field.getInt.
    */
   public static int difficulty_selector_old = 2131231334;
   public static int discord = 2131231336;
   public static int discount_off = 2131231337;
   public static int discount_ribbon_shape = 2131231338;
   public static int display_background = 2131231340;
   public static int divide = 2131231341;
   public static int divider_gray_horizontal = 2131231342;
   public static int divider_gray_light_vertical = 2131231343;
   public static int divider_gray_light_vertical_withpadding = 2131231344;
   public static int divider_gray_vertical = 2131231345;
   public static int divider_gray_vertical_both = 2131231346;
   public static int divider_without_line = 2131231347;
   public static int docs_vids_viewed_new = 2131231348;
   public static int document_noti = 2131231349;
   public static int donate = 2131231350;
   public static int dot = 2131231351;
   public static int dot_selector = 2131231352;
   /**
    * These five take consecutive values in alphabetical order of the word: five 2131231354, four
    * 2131231355, one 2131231356, three 2131231357, two 2131231358. Sorting them by value gives
    * five, four, one, three, two. For example, download_one minus download_five is 2. No count can
    * be derived from the value.
    */
   public static int download_five = 2131231354;
   public static int download_four = 2131231355;
   public static int download_one = 2131231356;
   public static int download_three = 2131231357;
   public static int download_two = 2131231358;
   public static int dummy_image = 2131231361;
   public static int edit_profile_new_pen_icon = 2131231363;
   public static int edit_text_rounded_corner_white = 2131231364;
   public static int edittext_selected = 2131231365;
   public static int valmerix_flash = 2131231366;
   public static int end_quiz_item_bg = 2131231367;
   public static int equals = 2131231369;
   /**
    * equals is 2131231369 and this field is 2131231450, a jump of 81. The values between them
    * belong to neither neighbor.
    */
   public static int expire_small = 2131231450;
   public static int exponent = 2131231451;
   public static int fab_with_shadow = 2131231452;
   public static int feed_icon_selector = 2131231457;
   public static int female_selector = 2131231458;
   public static int fi_10333253 = 2131231459;
   public static int fire_circle = 2131231462;
   public static int fire_longest_streak = 2131231463;
   /**
    * fire_longest_streak is 2131231463 and this field is 2131231711, a jump of 248. This is the
    * widest gap between neighbors found in this stretch of the table, so the distance between two
    * values says nothing about how many fields lie between their names.
    */
   public static int flash_bottom_gradient = 2131231711;
   public static int flashcard_bg = 2131231712;
   public static int gift_comp_payment_one = 2131231713;
   public static int gift_cong_top_img = 2131231714;
   public static int gift_share_link = 2131231715;
   public static int gift_two_person_large = 2131231716;
   public static int github = 2131231717;
   public static int glowing_bulb = 2131231718;
   public static int golden_bg = 2131231719;
   public static int gradient_bg_saving = 2131231722;
   public static int gradient_bg_upgrade = 2131231723;
   public static int gradient_black_transp = 2131231724;
   public static int gradient_black_transparent2 = 2131231725;
   public static int gradient_blue_bg = 2131231726;
   public static int gradient_blue_linear = 2131231727;
   public static int gradient_blue_toolbar = 2131231728;
   public static int gradient_dark_blue = 2131231729;
   public static int gradient_flashcard = 2131231730;
   public static int gradient_login = 2131231731;
   public static int gradient_moneyback_dialog = 2131231732;
   public static int gradient_practice = 2131231733;
   public static int gradient_refer_earn = 2131231734;
   public static int gradient_revision = 2131231735;
   public static int gradient_sarvey_block = 2131231736;
   public static int gradient_scholarship = 2131231737;
   public static int gradient_survey_infinity = 2131231738;
   public static int gradient_white_light = 2131231739;
   public static int gradient_white_light_new = 2131231740;
   public static int gradient_white_light_off = 2131231741;
   /**
    * Because the fields are not final, callers compiled against this class store a symbolic
    * reference, not the number. Changing a value here and recompiling only this class changes what
    * those callers read. If these were made final, their values would become constants copied into
    * each caller's class file, and changing them would then need every caller recompiled.
    */
   public static int gray_border_8p_radius = 2131231742;
   public static int gray_border_with_blue = 2131231743;
   public static int gray_dark_border2dp = 2131231746;
   public static int gray_light_blue_bg_4dp = 2131231747;
   public static int gray_light_border_circular = 2131231748;
   public static int gray_light_border_with_light_grey = 2131231749;
   public static int gray_light_border_with_ripple = 2131231750;
   public static int gray_light_border_with_white_and_black_only = 2131231751;
   public static int gray_light_border_with_white_black_2dp = 2131231752;
   public static int gray_light_border_with_white_black_8dp = 2131231753;
   public static int gray_light_border_with_white_new = 2131231754;
   public static int gray_light_border_with_white_new_white = 2131231755;
   public static int gray_rectangale = 2131231756;
   public static int gray_rounded_corner = 2131231757;
   public static int gray_very_light_border_2dp_with_white = 2131231758;
   public static int gray_very_light_border_with_white_new = 2131231759;
   public static int green_2dp_with_white = 2131231760;
   public static int green_border = 2131231761;
   public static int green_border_emoney = 2131231762;
   public static int green_border_new = 2131231763;
   public static int green_rounded_border_bg = 2131231764;
   public static int green_tick = 2131231765;
   public static int grey_bg_selector = 2131231766;
   public static int grey_blue_selector = 2131231767;
   public static int grey_border_with_white = 2131231768;
   public static int grey_border_with_white_selectable = 2131231769;
   public static int grey_box_fill = 2131231770;
   public static int grey_outline_rounded = 2131231772;
   public static int grey_to_red_selector = 2131231774;
   public static int grey_top_rounded_corner = 2131231775;
   public static int grey_view = 2131231776;
   public static int group_48654 = 2131231777;
   public static int group_noti = 2131231778;
   public static int hand_click = 2131231779;
   public static int happy_student_pana_4 = 2131231780;
   public static int hashtag = 2131231781;
   public static int header_infi = 2131231783;
   public static int helper_overlay = 2131231784;
   public static int history = 2131231785;
   public static int home_selector = 2131231786;
   public static int ic_1to12_without_text = 2131231789;
   public static int ic_200_off = 2131231790;
   public static int ic_500_test = 2131231791;
   /**
    * The name has two underscores after ic. A lookup that builds the name from the string "ic_"
    * followed by "flag_report" would miss this field, because the name must be matched exactly as
    * spelled.
    */
   public static int ic__flag_report = 2131231792;
   public static int ic_accuracy = 2131231793;
   public static int ic_achievements = 2131231794;
   public static int ic_adaptive = 2131231795;
   public static int ic_add_black_22dp = 2131231796;
   public static int ic_add_black_24dp = 2131231797;
   /**
    * Four related fields run consecutively: ic_add_calender_light 2131231798,
    * ic_add_calender_night 2131231799, ic_add_calender_normal 2131231800 and
    * ic_add_calender_normal_new 2131231801. Any choice among them by display mode is made by
    * callers. Each field holds one fixed number of its own.
    */
   public static int ic_add_calender_light = 2131231798;
   public static int ic_add_calender_night = 2131231799;
   public static int ic_add_calender_normal = 2131231800;
   public static int ic_add_calender_normal_new = 2131231801;
   public static int ic_add_chapters = 2131231802;
   public static int ic_add_class_new = 2131231803;
   public static int ic_add_grey = 2131231804;
   public static int ic_add_user = 2131231805;
   public static int ic_add_white_24dp = 2131231806;
   public static int ic_addexam_mask = 2131231807;
   public static int ic_ai_ask_flashcard = 2131231808;
   public static int ic_ai_ask_generatenotes = 2131231809;
   public static int ic_ai_ask_learnvideo = 2131231810;
   public static int ic_ai_ask_practice = 2131231811;
   public static int ic_ai_ask_quicksummary = 2131231812;
   public static int ic_ai_based = 2131231813;
   public static int ic_ai_empty_flash = 2131231814;
   public static int ic_ai_empty_gnotes = 2131231815;
   public static int ic_ai_empty_learn_video = 2131231816;
   public static int ic_ai_empty_practice = 2131231817;
   public static int ic_ai_empty_study = 2131231818;
   public static int ic_ai_empty_summary = 2131231819;
   public static int ic_ai_flashcard = 2131231820;
   public static int ic_ai_generatenotes = 2131231821;
   public static int ic_ai_learnvideo = 2131231822;
   public static int ic_ai_practice = 2131231823;
   public static int ic_ai_quicksummary = 2131231824;
   public static int ic_aierror = 2131231825;
   public static int ic_airtel = 2131231826;
   public static int ic_all_anaylisis = 2131231827;
   public static int ic_all_exams = 2131231828;
   public static int ic_amazon_pay = 2131231829;
   public static int ic_analysis_doc = 2131231830;
   public static int ic_analysis_docvideo = 2131231831;
   public static int ic_answer_01 = 2131231832;
   public static int ic_answer_new = 2131231833;
   public static int ic_answer_this = 2131231834;
   public static int ic_applause = 2131231835;
   public static int ic_apply_coupon_top = 2131231836;
   public static int ic_appointment_book_new = 2131231837;
   public static int ic_arrow_back_white_24dp = 2131231839;
   public static int ic_arrow_dir_down = 2131231840;
   public static int ic_arrow_dir_up = 2131231841;
   public static int ic_arrow_down = 2131231842;
   public static int ic_arrow_down_analysis_black = 2131231845;
   public static int ic_arrow_down_analysis_white = 2131231846;
   public static int ic_arrow_down_black_infinity = 2131231847;
   public static int ic_arrow_down_blue = 2131231848;
   public static int ic_arrow_down_blue_white = 2131231849;
   public static int ic_arrow_down_explore_grey = 2131231850;
   public static int ic_arrow_down_grey = 2131231851;
   public static int ic_arrow_down_light = 2131231852;
   public static int ic_arrow_down_orange = 2131231853;
   /**
    * The ic_arrow_forward sizes run 18dp, 24dp, 14dp, 18dp, 24dp over 2131231854 to 2131231858.
    * Because the black and blue variants come before the white ones, the white 14dp value
    * (2131231856) is above the black 18dp value (2131231854). The value order does not follow
    * size.
    */
   public static int ic_arrow_forward_black_18dp = 2131231854;
   public static int ic_arrow_forward_blue_24dp = 2131231855;
   public static int ic_arrow_forward_white_14dp = 2131231856;
   public static int ic_arrow_forward_white_18dp = 2131231857;
   public static int ic_arrow_forward_white_24dp = 2131231858;
   public static int ic_arrow_next_blue_new = 2131231859;
   /**
    * ic_arrow_next_grey2 is 2131231861 and the next field, ic_arrow_next_grey_2, is 2131231862.
    * The two names differ by a single underscore but hold different numbers, so a mistyped name
    * would compile and silently give the other value.
    */
   public static int ic_arrow_next_grey = 2131231860;
   public static int ic_arrow_next_grey2 = 2131231861;
   public static int ic_arrow_next_grey_2 = 2131231862;
   public static int ic_arrow_next_orange = 2131231863;
   public static int ic_arrow_right = 2131231864;
   public static int ic_arrow_timeline = 2131231865;
   public static int ic_arrow_up_2 = 2131231866;
   public static int ic_arrow_up_blue = 2131231868;
   public static int ic_arrow_up_gray = 2131231869;
   public static int ic_arrow_up_infinity = 2131231870;
   public static int ic_ask_01 = 2131231871;
   public static int ic_ask_a_question = 2131231872;
   public static int ic_ask_a_question_dark_mode = 2131231873;
   public static int ic_ask_a_question_light_mode = 2131231874;
   public static int ic_ask_ai_star = 2131231875;
   public static int ic_ask_ai_star_without_grad = 2131231876;
   public static int ic_ask_doubt = 2131231877;
   public static int ic_ask_new = 2131231878;
   public static int ic_ask_someone_else_infinity = 2131231879;
   public static int ic_ask_someone_infinity = 2131231880;
   public static int ic_attachment = 2131231882;
   public static int ic_attempperc = 2131231883;
   public static int ic_attempt_perc = 2131231884;
   public static int ic_attempt_practice = 2131231885;
   public static int ic_attempt_test = 2131231886;
   public static int ic_attempt_tests = 2131231887;
   public static int ic_attempted_questions = 2131231888;
   public static int ic_attempts_on_tests = 2131231889;
   public static int ic_attmpt_test = 2131231890;
   public static int ic_audio_thumb = 2131231891;
   public static int ic_author = 2131231892;
   public static int ic_author_2 = 2131231893;
   public static int ic_author_new = 2131231894;
   public static int ic_average = 2131231895;
   public static int ic_average_time = 2131231896;
   public static int ic_average_time_new = 2131231897;
   public static int ic_avg = 2131231898;
   public static int ic_avgtimeperq = 2131231899;
   public static int ic_back_black_new = 2131231901;
   public static int ic_back_black_only = 2131231902;
   public static int ic_back_gray = 2131231903;
   public static int ic_back_grey = 2131231904;
   public static int ic_back_new = 2131231905;
   public static int ic_back_popup = 2131231906;
   public static int ic_back_screen = 2131231907;
   public static int ic_back_white = 2131231908;
   public static int ic_backward_btn = 2131231910;
   public static int ic_bad = 2131231911;
   public static int ic_bad2 = 2131231912;
   public static int ic_bajaj_pay = 2131231915;
   public static int ic_banner_access_paas = 2131231916;
   public static int ic_banner_girl = 2131231917;
   public static int ic_bar_perc = 2131231918;
   /**
    * These baseline fields hold 2131231919 to 2131231922, one apart. Their order is alphabetical
    * by name, not grouped by arrow direction.
    */
   public static int ic_baseline_arrow_back_24 = 2131231919;
   public static int ic_baseline_keyboard_arrow_down_24 = 2131231920;
   public static int ic_baseline_keyboard_arrow_up_24 = 2131231921;
   public static int ic_baseline_more_vert_24 = 2131231922;
   public static int ic_best_value = 2131231923;
   public static int ic_beta = 2131231924;
   public static int ic_bg_lockedcontent = 2131231925;
   public static int ic_bg_unlock = 2131231926;
   public static int ic_big_bulb = 2131231927;
   public static int ic_big_calendar = 2131231928;
   public static int ic_black_tick_small = 2131231929;
   public static int ic_blue_marked = 2131231930;
   public static int ic_blur_filter = 2131231931;
   public static int ic_book_info = 2131231932;
   public static int ic_book_info_small = 2131231933;
   public static int ic_bookmark = 2131231934;
   public static int ic_bookmark_blue = 2131231935;
   public static int ic_bookmark_content_20dp = 2131231936;
   public static int ic_bookmark_filled_20dp = 2131231937;
   public static int ic_bookmark_filled_white_20dp = 2131231938;
   public static int ic_bookmark_saved = 2131231939;
   public static int ic_books_image = 2131231940;
   public static int ic_box_bg = 2131231941;
   public static int ic_box_left = 2131231942;
   public static int ic_box_right = 2131231943;
   public static int ic_brain = 2131231944;
   public static int ic_brilliant_attempt = 2131231945;
   public static int ic_bronze_medal = 2131231946;
   public static int ic_bulb_failed_grey = 2131231947;
   public static int ic_bulb_infinity = 2131231948;
   public static int ic_bulb_success = 2131231949;
   public static int ic_bullet_points_start = 2131231950;
   public static int ic_calc_new = 2131231951;
   public static int ic_calendar = 2131231952;
   public static int ic_calendar2 = 2131231953;
   public static int ic_calender_ai = 2131231954;
   public static int ic_calender_ai_ask = 2131231955;
   public static int ic_cart = 2131231962;
   public static int ic_cart_new = 2131231963;
   public static int ic_cart_selected = 2131231964;
   public static int ic_cash_paytm = 2131231965;
   public static int ic_certificate = 2131231966;
   public static int ic_certification_p = 2131231967;
   public static int ic_chain_exception = 2131231968;
   public static int ic_change_class_new = 2131231969;
   public static int ic_change_country = 2131231970;
   public static int ic_change_currency_infinity = 2131231971;
   public static int ic_change_exam_nav = 2131231972;
   public static int ic_change_language_edit = 2131231973;
   public static int ic_change_password_edit = 2131231974;
   public static int ic_chapter = 2131231975;
   public static int ic_chapter_flashcard = 2131231976;
   public static int ic_chapter_mindmap = 2131231977;
   public static int ic_chapter_practicetest = 2131231978;
   public static int ic_chapter_summary = 2131231979;
   public static int ic_chat_2 = 2131231980;
   public static int ic_chatbox = 2131231981;
   public static int ic_check_2 = 2131231982;
   public static int ic_check_green = 2131231983;
   public static int ic_checkbox = 2131231984;
   public static int ic_checkbox_2 = 2131231985;
   public static int ic_checked = 2131231988;
   public static int ic_checkmark_25dp = 2131231989;
   public static int ic_checkmark_red = 2131231990;
   public static int ic_circle_blue = 2131231991;
   public static int ic_circle_grey = 2131231992;
   public static int ic_class1to12_image = 2131231993;
   public static int ic_clock = 2131231996;
   public static int ic_close_black_24dp = 2131231998;
   public static int ic_close_black_30dp = 2131231999;
   public static int ic_close_blue = 2131232000;
   public static int ic_close_gray = 2131232001;
   public static int ic_close_gray_24dp = 2131232002;
   public static int ic_close_light = 2131232003;
   public static int ic_close_light_24dp = 2131232004;
   public static int ic_close_new_18dp = 2131232005;
   public static int ic_close_red = 2131232007;
   public static int ic_close_white_18dp = 2131232008;
   public static int ic_close_white_24dp = 2131232009;
   /**
    * ic_collapse is 2131232010, while ic_expand, declared much further down, is 2131232183, a
    * difference of 173. Names that go together do not sit near each other numerically, so a caller
    * switching between the two must hold both values and cannot compute one from the other.
    */
   public static int ic_collapse = 2131232010;
   public static int ic_comparison_topper = 2131232013;
   public static int ic_compass = 2131232014;
   public static int ic_compete_with_friend = 2131232015;
   public static int ic_complete_certificate = 2131232016;
   public static int ic_completed_task = 2131232017;
   public static int ic_confetti_getstarted = 2131232018;
   public static int ic_congo = 2131232019;
   public static int ic_contacts = 2131232020;
   public static int ic_content_shared = 2131232021;
   public static int ic_continue_learning = 2131232022;
   public static int ic_copy_code = 2131232023;
   public static int ic_copy_new = 2131232024;
   public static int ic_corr_incorr = 2131232025;
   public static int ic_corr_test = 2131232026;
   public static int ic_corr_tym = 2131232027;
   public static int ic_correct = 2131232028;
   public static int ic_correct_01 = 2131232029;
   public static int ic_correct_ans = 2131232030;
   public static int ic_correct_answers = 2131232031;
   public static int ic_correct_answers_01 = 2131232032;
   public static int ic_correct_answers_new = 2131232033;
   public static int ic_correct_blue = 2131232034;
   public static int ic_correct_incorrec = 2131232035;
   public static int ic_correct_incorrect_questions = 2131232036;
   public static int ic_correct_toast = 2131232037;
   public static int ic_country = 2131232038;
   public static int ic_coupon = 2131232039;
   public static int ic_coupon_bn = 2131232040;
   public static int ic_coupon_box = 2131232041;
   public static int ic_coupon_upgrade_bg = 2131232042;
   public static int ic_course = 2131232043;
   public static int ic_course_analysis_bg = 2131232044;
   public static int ic_course_cleaning = 2131232045;
   public static int ic_course_created = 2131232046;
   public static int ic_course_enrolled = 2131232047;
   public static int ic_course_get_started = 2131232048;
   public static int ic_course_test = 2131232049;
   public static int ic_courses_learn = 2131232050;
   public static int ic_courses_learn_shadow = 2131232051;
   public static int ic_courses_new = 2131232052;
   public static int ic_courses_new_white = 2131232053;
   public static int ic_create_group = 2131232054;
   public static int ic_create_own_test = 2131232055;
   /**
    * ic_create_own_test is 2131232055, the _old variant is 2131232056 and ic_create_test_new is
    * 2131232057. All three are declared and hold distinct values. Nothing in this class marks one
    * of them as preferred over the others.
    */
   public static int ic_create_own_test_old = 2131232056;
   public static int ic_create_test_new = 2131232057;
   public static int ic_cross = 2131232058;
   public static int ic_cross_bold = 2131232059;
   public static int ic_cross_dark_grey = 2131232060;
   public static int ic_cross_new = 2131232061;
   public static int ic_cross_white = 2131232062;
   public static int ic_cross_white_small = 2131232063;
   public static int ic_custom_practice = 2131232064;
   public static int ic_dark_mode_nav = 2131232065;
   public static int ic_dart_board = 2131232066;
   public static int ic_deadline_2 = 2131232067;
   public static int ic_debit_card = 2131232068;
   public static int ic_decision_making = 2131232069;
   public static int ic_decision_making_1 = 2131232070;
   public static int ic_delete = 2131232071;
   public static int ic_delete_account = 2131232072;
   public static int ic_detailed_analysis = 2131232074;
   public static int ic_device_icon = 2131232075;
   public static int ic_discount = 2131232076;
   public static int ic_discount_small = 2131232077;
   public static int ic_discuss_active = 2131232078;
   public static int ic_discuss_blue = 2131232079;
   public static int ic_discuss_inactive = 2131232080;
   public static int ic_discuss_question = 2131232081;
   public static int ic_discuss_this_topic = 2131232082;
   public static int ic_discuss_this_topic_new = 2131232083;
   public static int ic_discussion = 2131232084;
   public static int ic_discussion_skyblue = 2131232085;
   public static int ic_display_setting = 2131232086;
   public static int ic_display_setting_black = 2131232087;
   public static int ic_display_setting_new = 2131232088;
   public static int ic_display_settings = 2131232089;
   public static int ic_display_settings_white = 2131232090;
   public static int ic_displaysetting = 2131232091;
   public static int ic_do_more_levels = 2131232092;
   public static int ic_doc_bookmark = 2131232093;
   public static int ic_doc_download = 2131232094;
   public static int ic_doc_get_started = 2131232095;
   public static int ic_doc_get_started_old = 2131232096;
   public static int ic_doc_icon = 2131232097;
   public static int ic_doc_new_content = 2131232098;
   public static int ic_doc_new_content_big = 2131232099;
   public static int ic_doc_share = 2131232100;
   public static int ic_doc_share_new = 2131232101;
   public static int ic_doc_small = 2131232102;
   public static int ic_doc_vid_started = 2131232103;
   public static int ic_doc_vid_view = 2131232104;
   public static int ic_doc_video = 2131232105;
   public static int ic_doc_video_learn = 2131232106;
   public static int ic_doc_video_shadow = 2131232107;
   public static int ic_docandvideos = 2131232108;
   public static int ic_document = 2131232109;
   public static int ic_document_video_read_new = 2131232110;
   public static int ic_document_videos_rating = 2131232111;
   public static int ic_document_videos_view = 2131232112;
   public static int ic_document_videos_views = 2131232113;
   public static int ic_documents_videos_rated = 2131232114;
   public static int ic_docvid = 2131232115;
   public static int ic_done_get_started = 2131232116;
   public static int ic_done_white_18dp = 2131232117;
   public static int ic_done_white_24dp = 2131232118;
   public static int ic_dotss_hollow = 2131232119;
   public static int ic_dotted_blue_bg = 2131232120;
   public static int ic_double_right_arrow = 2131232121;
   public static int ic_doubt = 2131232122;
   public static int ic_doubt_save = 2131232123;
   public static int ic_doubt_saved = 2131232124;
   public static int ic_down_arrow_grey = 2131232125;
   public static int ic_down_black_10dp = 2131232126;
   public static int ic_down_icon = 2131232127;
   public static int ic_download_doc = 2131232128;
   public static int ic_download_doc_new = 2131232129;
   public static int ic_download_icon = 2131232130;
   public static int ic_download_new = 2131232131;
   /**
    * The difficulty names are spread out: ic_easy is 2131232134, ic_hard is 2131232280 and
    * ic_medium is 2131232408. Sorting them by value gives easy, hard, medium, not easy, medium,
    * hard. Code that ranks difficulty needs its own mapping rather than comparing these numbers.
    */
   public static int ic_easy = 2131232134;
   public static int ic_edit_hand = 2131232135;
   public static int ic_edit_profile = 2131232136;
   public static int ic_edit_white_24dp = 2131232137;
   public static int ic_edu_infinity_latest = 2131232138;
   public static int ic_edure_ai_round = 2131232139;
   public static int ic_edure_icon_new = 2131232140;
   /**
    * The size-named fields here run 2131232141 (plain), 2131232142 (100dp), 2131232143 (24dp) and
    * 2131232144 (50dp), followed by the 80dp one at 2131232145. They are ordered by name, so the
    * 100dp field is below the 24dp field. The value cannot stand in for a size ordering.
    */
   public static int ic_valmerix = 2131232141;
   public static int ic_valmerix_100dp = 2131232142;
   public static int ic_valmerix_24dp = 2131232143;
   public static int ic_valmerix_50dp = 2131232144;
   /**
    * ic_valmerix_80dp is 2131232145, with _dark_mode at 2131232146 and _light_mode at 2131232147.
    * Nothing in this class picks between them. Each field holds one fixed value whatever the
    * display mode.
    */
   public static int ic_valmerix_80dp = 2131232145;
   public static int ic_valmerix_80dp_dark_mode = 2131232146;
   public static int ic_valmerix_80dp_light_mode = 2131232147;
   /**
    * The black, blue and gold infinity variants take three consecutive values, 2131232148 to
    * 2131232150, in alphabetical order of the color word.
    */
   public static int ic_valmerix_infinity_black = 2131232148;
   public static int ic_valmerix_infinity_blue = 2131232149;
   public static int ic_valmerix_infinity_gold = 2131232150;
   public static int ic_valmerix_logo_horizontal = 2131232151;
   public static int ic_valmerix_logo_vertical = 2131232152;
   public static int ic_valmerix_notification = 2131232153;
   public static int ic_valmerix_partner_course = 2131232154;
   public static int ic_valmerix_tip = 2131232155;
   public static int ic_valmerix_withbg = 2131232156;
   public static int ic_ellipse = 2131232157;
   public static int ic_email_60dp = 2131232158;
   public static int ic_emi = 2131232159;
   public static int ic_emoney = 2131232160;
   public static int ic_emoney_bottom = 2131232161;
   public static int ic_empty_planner = 2131232162;
   public static int ic_empty_question = 2131232163;
   public static int ic_emptystate = 2131232164;
   public static int ic_enrolled_students = 2131232165;
   public static int ic_enter_no = 2131232166;
   public static int ic_entrance_24dp = 2131232167;
   public static int ic_entrance_48dp = 2131232168;
   public static int ic_entrance_exam_image = 2131232169;
   public static int ic_entrance_exam_new = 2131232170;
   public static int ic_envelope = 2131232171;
   public static int ic_error = 2131232172;
   public static int ic_error_1 = 2131232173;
   public static int ic_error_search = 2131232174;
   public static int ic_exam_test = 2131232175;
   public static int ic_exam_timer = 2131232176;
   public static int ic_examdate = 2131232177;
   public static int ic_examdate2 = 2131232178;
   public static int ic_excellent = 2131232179;
   public static int ic_exclaimation = 2131232180;
   public static int ic_exit = 2131232181;
   public static int ic_exit_soon = 2131232182;
   public static int ic_expand = 2131232183;
   public static int ic_expired = 2131232184;
   public static int ic_explore_course = 2131232185;
   public static int ic_explore_courses_nav = 2131232186;
   public static int ic_explore_get_started = 2131232187;
   public static int ic_explore_icon = 2131232188;
   public static int ic_explore_offer = 2131232189;
   public static int ic_eye_black = 2131232190;
   public static int ic_eye_hide = 2131232191;
   public static int ic_eye_show = 2131232192;
   public static int ic_facebook_24dp = 2131232193;
   public static int ic_facebook_blue = 2131232194;
   public static int ic_faq_infinity = 2131232195;
   public static int ic_feedback = 2131232196;
   public static int ic_feedback_new = 2131232197;
   public static int ic_female_blue = 2131232198;
   public static int ic_female_gray = 2131232199;
   public static int ic_file_download_black_24dp = 2131232200;
   public static int ic_filter = 2131232201;
   public static int ic_filter_grey = 2131232202;
   public static int ic_filter_new = 2131232203;
   public static int ic_filter_profile = 2131232204;
   public static int ic_filter_tool = 2131232205;
   public static int ic_finance_48dp = 2131232206;
   public static int ic_finish_flag = 2131232207;
   public static int ic_fire = 2131232208;
   public static int ic_fire_full_streak = 2131232209;
   public static int ic_fire_with_bg = 2131232210;
   public static int ic_five_star_new = 2131232211;
   public static int ic_flame = 2131232212;
   public static int ic_flame_gray_24dp = 2131232213;
   public static int ic_flame_red_24dp = 2131232214;
   public static int ic_flames = 2131232215;
   public static int ic_flames_background = 2131232216;
   public static int ic_flames_off = 2131232217;
   public static int ic_flames_progress = 2131232218;
   public static int ic_flash_retry = 2131232219;
   public static int ic_flash_sale = 2131232220;
   public static int ic_flashcard_2 = 2131232221;
   public static int ic_flashcard_ads = 2131232222;
   public static int ic_flashcard_icon = 2131232223;
   public static int ic_flashcard_menu = 2131232224;
   public static int ic_folder = 2131232225;
   public static int ic_follow = 2131232226;
   public static int ic_followers_new_1 = 2131232227;
   public static int ic_following_new_1 = 2131232228;
   public static int ic_foreign_languages_48dp = 2131232229;
   public static int ic_format_bold_black_24dp = 2131232230;
   public static int ic_format_italic_black_24dp = 2131232231;
   public static int ic_format_underlined_black_24dp = 2131232232;
   public static int ic_forward_arrow = 2131232233;
   public static int ic_forward_arrow_white = 2131232234;
   public static int ic_forward_btn = 2131232235;
   public static int ic_free_tag = 2131232236;
   public static int ic_freecharge = 2131232237;
   public static int ic_friend_join = 2131232238;
   public static int ic_friend_signup = 2131232239;
   public static int ic_full_accuracy = 2131232240;
   public static int ic_get_flashcards = 2131232241;
   public static int ic_getcertificates = 2131232242;
   public static int ic_gift = 2131232243;
   public static int ic_gift_box = 2131232244;
   /**
    * ic_gift_box is 2131232244 and this field is 2131232246, so 2131232245 is held by neither
    * neighbor. The next field, ic_gift_infinity_mini, resumes at 2131232247.
    */
   public static int ic_gift_valmerix_2 = 2131232246;
   public static int ic_gift_infinity_mini = 2131232247;
   public static int ic_gift_new = 2131232248;
   /**
    * ic_gift_signup_1, _2 and _3 are 2131232249 to 2131232251, so signup_n equals 2131232248 + n.
    * For n = 3 that gives 2131232251. But 2131232248 itself is ic_gift_new, so a loop that started
    * from n = 0 would return ic_gift_new's value. The formula holds only while these values stay
    * as written.
    */
   public static int ic_gift_signup_1 = 2131232249;
   public static int ic_gift_signup_2 = 2131232250;
   public static int ic_gift_signup_3 = 2131232251;
   public static int ic_good = 2131232252;
   public static int ic_google = 2131232253;
   public static int ic_google_color = 2131232254;
   public static int ic_google_old = 2131232255;
   public static int ic_google_pay_or_tez = 2131232256;
   public static int ic_googlepay = 2131232257;
   public static int ic_gpay_new = 2131232258;
   public static int ic_gpay_new_small = 2131232259;
   public static int ic_graduation_48dp = 2131232260;
   public static int ic_graduation_cap = 2131232261;
   public static int ic_green_ryt = 2131232262;
   public static int ic_green_tick = 2131232263;
   public static int ic_green_tick_20dp = 2131232264;
   public static int ic_green_tick_new = 2131232265;
   public static int ic_grey_marked = 2131232266;
   public static int ic_grid = 2131232267;
   public static int ic_grid_icon = 2131232268;
   public static int ic_grid_selected = 2131232269;
   public static int ic_group_joined_in_last_hour = 2131232270;
   public static int ic_group_rules = 2131232271;
   public static int ic_group_study = 2131232272;
   public static int ic_growth = 2131232273;
   public static int ic_grt = 2131232274;
   public static int ic_half_lock = 2131232275;
   public static int ic_half_lock_2 = 2131232276;
   public static int ic_half_screen_pop_up_bg = 2131232277;
   public static int ic_hamburger = 2131232278;
   public static int ic_hand_ques = 2131232279;
   public static int ic_hard = 2131232280;
   public static int ic_headphone_speak = 2131232282;
   public static int ic_help = 2131232283;
   public static int ic_help_3 = 2131232284;
   public static int ic_hi = 2131232285;
   /**
    * ic_home_icon__selected (2131232287) has a double underscore, while ic_home_icon_idle
    * (2131232288) has one. Building the name as "ic_home_icon_" plus a state word gives
    * "ic_home_icon_selected", which matches no field, so name-based lookups must use the exact
    * spellings.
    */
   public static int ic_home_icon__selected = 2131232287;
   public static int ic_home_icon_idle = 2131232288;
   public static int ic_hot_streak = 2131232289;
   public static int ic_how_to_improve = 2131232290;
   public static int ic_id_card = 2131232292;
   public static int ic_image_black_24dp = 2131232293;
   public static int ic_image_icon = 2131232294;
   public static int ic_improve_score = 2131232295;
   public static int ic_include = 2131232296;
   public static int ic_include_courses_infinity = 2131232297;
   public static int ic_included_2 = 2131232298;
   public static int ic_included_new = 2131232299;
   public static int ic_incorr_test = 2131232300;
   public static int ic_incorr_tym = 2131232301;
   public static int ic_incorrect = 2131232302;
   public static int ic_incorrect_test = 2131232303;
   public static int ic_incorrect_toast = 2131232304;
   public static int ic_infinite_reattempts = 2131232305;
   public static int ic_infinity_2 = 2131232306;
   public static int ic_infinity_background = 2131232307;
   public static int ic_infinity_bg_gradient = 2131232308;
   public static int ic_infinity_bg_square = 2131232309;
   /**
    * ic_infinity_dark_blue, its _dark_mode form and its _light_mode form are 2131232310,
    * 2131232311 and 2131232312. The dark-mode field is the base plus one and the light-mode field
    * is the base plus two. As with the other mode pairs, choosing between them is left to the
    * caller.
    */
   public static int ic_infinity_dark_blue = 2131232310;
   public static int ic_infinity_dark_blue_dark_mode = 2131232311;
   public static int ic_infinity_dark_blue_light_mode = 2131232312;
   public static int ic_infinity_golden_border = 2131232313;
   public static int ic_infinity_newer_ = 2131232314;
   public static int ic_infinity_tab = 2131232315;
   public static int ic_infinity_user_18dp = 2131232316;
   public static int ic_infinity_user_new = 2131232317;
   public static int ic_info_1 = 2131232318;
   public static int ic_info_book_small = 2131232319;
   public static int ic_info_outline_black_24dp = 2131232320;
   public static int ic_info_store = 2131232321;
   public static int ic_info_yellow = 2131232322;
   public static int ic_infor_store_new = 2131232323;
   public static int ic_instagram = 2131232324;
   public static int ic_invite_code_nav = 2131232325;
   public static int ic_invite_friends_1 = 2131232326;
   public static int ic_invite_new = 2131232327;
   public static int ic_invite_white = 2131232328;
   public static int ic_invite_your_friend = 2131232329;
   public static int ic_jet_new = 2131232330;
   public static int ic_jio_money = 2131232331;
   public static int ic_join_course_exit = 2131232332;
   public static int ic_join_group = 2131232333;
   /**
    * The keyboard-arrow fields run from 2131232334 to 2131232344 without a gap. All the "down"
    * variants come before all the "up" ones, so the direction cannot be read from the parity or
    * offset of a value.
    */
   public static int ic_keyboard_arrow_down = 2131232334;
   public static int ic_keyboard_arrow_down_10dp = 2131232335;
   public static int ic_keyboard_arrow_down_24dp = 2131232336;
   public static int ic_keyboard_arrow_down_black = 2131232337;
   public static int ic_keyboard_arrow_down_blue_10dp = 2131232338;
   public static int ic_keyboard_arrow_down_side_bar = 2131232339;
   public static int ic_keyboard_arrow_down_white_9dp = 2131232340;
   public static int ic_keyboard_arrow_up = 2131232341;
   public static int ic_keyboard_arrow_up_16dp = 2131232342;
   public static int ic_keyboard_arrow_up_20dp_orange = 2131232343;
   public static int ic_keyboard_arrow_up_24dp = 2131232344;
   /**
    * ic_keyboard_arrow_up_24dp is 2131232344 and this field is 2131232346, skipping 2131232345.
    */
   public static int ic_laptop = 2131232346;
   public static int ic_launcher_background = 2131232347;
   public static int ic_launcher_foreground = 2131232348;
   public static int ic_launcher_foreground_tile = 2131232349;
   public static int ic_lazypay = 2131232350;
   public static int ic_leaderboard = 2131232351;
   public static int ic_leaderboard_skyblue_new = 2131232352;
   public static int ic_learn_earn_2 = 2131232353;
   public static int ic_learn_earn_3 = 2131232354;
   public static int ic_learn_earn_4 = 2131232355;
   public static int ic_learn_feedback = 2131232356;
   public static int ic_learn_level_new = 2131232357;
   public static int ic_learn_time = 2131232358;
   public static int ic_learn_together_new = 2131232359;
   public static int ic_learning_minutes = 2131232360;
   public static int ic_learning_minutes_new = 2131232361;
   public static int ic_leave_course = 2131232362;
   public static int ic_leave_course_new = 2131232363;
   public static int ic_letter = 2131232364;
   public static int ic_level_01 = 2131232365;
   /**
    * ic_level_easy 2131232366, ic_level_hard 2131232367, ic_level_inc 2131232368 and
    * ic_level_medium 2131232369 are consecutive and alphabetical. As with ic_easy, ic_hard and
    * ic_medium above, hard comes out numerically below medium.
    */
   public static int ic_level_easy = 2131232366;
   public static int ic_level_hard = 2131232367;
   public static int ic_level_inc = 2131232368;
   public static int ic_level_medium = 2131232369;
   public static int ic_level_up_badge = 2131232370;
   public static int ic_levels_01 = 2131232371;
   public static int ic_levelup = 2131232372;
   public static int ic_light_anaysis = 2131232373;
   public static int ic_lightening = 2131232374;
   public static int ic_like = 2131232375;
   public static int ic_like_valmerix_infinity = 2131232376;
   public static int ic_like_new = 2131232377;
   public static int ic_list = 2131232378;
   public static int ic_list_default = 2131232379;
   public static int ic_list_icon = 2131232380;
   public static int ic_lock = 2131232381;
   public static int ic_lock_2 = 2131232382;
   public static int ic_lock_22dp = 2131232383;
   public static int ic_lock_3 = 2131232384;
   public static int ic_lock_latest = 2131232385;
   public static int ic_lock_new = 2131232386;
   public static int ic_lock_reattempt_tests = 2131232387;
   public static int ic_locked_account = 2131232388;
   public static int ic_locked_certifate = 2131232389;
   public static int ic_logo_nav = 2131232390;
   public static int ic_logout_bs = 2131232391;
   public static int ic_logout_nav = 2131232392;
   public static int ic_lps = 2131232393;
   public static int ic_male_blue = 2131232397;
   public static int ic_male_gray = 2131232398;
   public static int ic_mark_question = 2131232399;
   public static int ic_mark_question_15dp = 2131232400;
   public static int ic_mark_question_20dp = 2131232401;
   public static int ic_mark_review_new = 2131232402;
   public static int ic_markcomplete = 2131232403;
   public static int ic_marked_for_review = 2131232404;
   public static int ic_marked_review = 2131232405;
   public static int ic_marked_test = 2131232406;
   public static int ic_medal = 2131232407;
   public static int ic_medium = 2131232408;
   public static int ic_menu_test = 2131232409;
   public static int ic_message = 2131232410;
   public static int ic_messages = 2131232411;
   public static int ic_midnight_toast = 2131232412;
   public static int ic_miscellaneous_70dp = 2131232413;
   public static int ic_mobikwik = 2131232414;
   public static int ic_mock_test = 2131232415;
   public static int ic_money = 2131232416;
   public static int ic_money_new = 2131232417;
   public static int ic_moneyback = 2131232418;
   public static int ic_more = 2131232419;
   public static int ic_more_black = 2131232420;
   public static int ic_more_earn = 2131232421;
   public static int ic_more_horizontal_18dp = 2131232422;
   public static int ic_more_selected = 2131232423;
   public static int ic_motivation = 2131232424;
   public static int ic_msg_nav = 2131232425;
   public static int ic_my_activity = 2131232430;
   public static int ic_my_analysis_nav = 2131232431;
   public static int ic_my_course_enroll = 2131232432;
   public static int ic_my_purchase_new = 2131232433;
   public static int ic_myactivity = 2131232434;
   public static int ic_mypackagesimage = 2131232435;
   public static int ic_nav_drawer = 2131232436;
   public static int ic_nav_explore = 2131232437;
   public static int ic_nav_forward = 2131232438;
   public static int ic_nav_infinity = 2131232439;
   public static int ic_nav_search = 2131232440;
   public static int ic_navigate_next_black_24dp = 2131232441;
   public static int ic_navigation_drawer = 2131232442;
   public static int ic_navigation_drawer_black = 2131232443;
   public static int ic_need_help = 2131232444;
   public static int ic_need_help_nav = 2131232445;
   public static int ic_need_something_else = 2131232446;
   public static int ic_needhelp_infinity = 2131232449;
   public static int ic_netbanking = 2131232450;
   public static int ic_netbanking_new = 2131232451;
   public static int ic_next_arrow_black = 2131232452;
   public static int ic_next_test = 2131232453;
   public static int ic_night_mode = 2131232454;
   public static int ic_no_data = 2131232455;
   public static int ic_no_doc_vid = 2131232456;
   public static int ic_no_internet = 2131232457;
   public static int ic_no_of_docs = 2131232458;
   public static int ic_no_of_questions_black = 2131232459;
   public static int ic_no_of_tests = 2131232460;
   public static int ic_no_of_users = 2131232461;
   public static int ic_no_of_videos = 2131232462;
   public static int ic_no_of_views = 2131232463;
   public static int ic_no_purchase = 2131232464;
   public static int ic_no_question = 2131232465;
   public static int ic_no_wifi = 2131232466;
   public static int ic_nostudyactivity = 2131232467;
   public static int ic_notes_from_topper = 2131232468;
   public static int ic_notes_viewed = 2131232469;
   public static int ic_notes_viewed_new = 2131232470;
   public static int ic_notes_viewed_new_1 = 2131232471;
   public static int ic_notification_black = 2131232472;
   public static int ic_notification_nav = 2131232473;
   public static int ic_offer_valmerix_applied = 2131232474;
   public static int ic_okay = 2131232475;
   public static int ic_olamoney = 2131232476;
   public static int ic_oops_emoji = 2131232477;
   public static int ic_oops_icon = 2131232478;
   public static int ic_orange_bg_no_gradient = 2131232479;
   public static int ic_orange_gradient_without_curve = 2131232480;
   public static int ic_other_payment = 2131232481;
   public static int ic_partner = 2131232483;
   /**
    * The spellings differ: ic_partner_d1 (2131232484) has no underscore before the digit, but
    * ic_partner_d_2 (2131232485) and ic_partner_d_3 (2131232486) do. A name built as
    * "ic_partner_d_" plus a digit finds _2 and _3 but not d1. The values themselves are
    * consecutive.
    */
   public static int ic_partner_d1 = 2131232484;
   public static int ic_partner_d_2 = 2131232485;
   public static int ic_partner_d_3 = 2131232486;
   public static int ic_partner_selected = 2131232487;
   public static int ic_pay_later = 2131232491;
   public static int ic_pay_zapp = 2131232492;
   public static int ic_payment_tick = 2131232493;
   public static int ic_paymentfailed = 2131232494;
   public static int ic_paypal = 2131232495;
   public static int ic_paytm = 2131232496;
   public static int ic_paywith_rewards = 2131232499;
   public static int ic_pen_paper = 2131232500;
   public static int ic_pen_scale = 2131232501;
   public static int ic_pencil_hand = 2131232502;
   public static int ic_pencil_in_hand = 2131232503;
   public static int ic_pencil_rocket = 2131232504;
   public static int ic_perc_rank = 2131232505;
   public static int ic_perc_scholarship = 2131232506;
   public static int ic_percentage_01 = 2131232507;
   public static int ic_percentage_sign = 2131232508;
   public static int ic_percentile = 2131232509;
   public static int ic_percentile_01 = 2131232510;
   public static int ic_perfect_score = 2131232511;
   public static int ic_phn_tutor = 2131232512;
   public static int ic_phone_60dp = 2131232513;
   public static int ic_phone_white = 2131232514;
   public static int ic_phonepe = 2131232515;
   public static int ic_plan_expire = 2131232516;
   public static int ic_planner_practice = 2131232517;
   public static int ic_planner_revision = 2131232518;
   public static int ic_play_icon = 2131232519;
   /**
    * ic_play_tts_light (2131232520) and ic_play_tts_night (2131232521) are a pair one apart, as
    * are ic_stop_light and ic_stop_night further down (2131232742, 2131232743). Each field holds a
    * single fixed number, and which one a caller uses is up to that caller.
    */
   public static int ic_play_tts_light = 2131232520;
   public static int ic_play_tts_night = 2131232521;
   public static int ic_play_white = 2131232522;
   public static int ic_playbtn_white = 2131232523;
   public static int ic_playstore_rating = 2131232524;
   public static int ic_poor = 2131232525;
   public static int ic_potrait_landscape = 2131232526;
   public static int ic_power_off = 2131232527;
   public static int ic_ppr_board = 2131232528;
   public static int ic_pra_weak_topic = 2131232529;
   public static int ic_pracrevise = 2131232530;
   public static int ic_practice = 2131232531;
   public static int ic_practice_incorrect = 2131232532;
   public static int ic_practice_incorrect_big = 2131232533;
   public static int ic_practice_revise = 2131232534;
   public static int ic_practice_saved = 2131232535;
   public static int ic_practice_saved_course = 2131232536;
   public static int ic_practiceincorrect = 2131232537;
   public static int ic_preview = 2131232538;
   public static int ic_previous_history = 2131232539;
   public static int ic_pricing_plans = 2131232540;
   public static int ic_pro_tip = 2131232541;
   public static int ic_problem_found = 2131232542;
   public static int ic_profile_active = 2131232543;
   public static int ic_profile_darkmode = 2131232544;
   public static int ic_profile_doc_viewed = 2131232545;
   public static int ic_profile_inactive = 2131232546;
   public static int ic_profile_pencil = 2131232547;
   public static int ic_programming_48dp = 2131232548;
   public static int ic_progress_arrow = 2131232549;
   public static int ic_ques_mark = 2131232550;
   public static int ic_ques_mark_2 = 2131232551;
   public static int ic_question = 2131232552;
   public static int ic_question_answer = 2131232553;
   public static int ic_question_exsist = 2131232554;
   public static int ic_question_mark = 2131232555;
   public static int ic_question_mark_black = 2131232556;
   public static int ic_questions_profile = 2131232557;
   public static int ic_quiz = 2131232558;
   public static int ic_radio_blue_check = 2131232559;
   public static int ic_radio_button_checked = 2131232560;
   public static int ic_radio_button_unchecked = 2131232561;
   public static int ic_radio_checked_small = 2131232562;
   public static int ic_radio_grey_check = 2131232563;
   public static int ic_radio_remove_class = 2131232564;
   public static int ic_radio_select_class = 2131232565;
   public static int ic_radio_unchecked_small = 2131232566;
   public static int ic_raise_demand = 2131232567;
   public static int ic_raise_demand_course = 2131232568;
   public static int ic_raise_demand_new = 2131232569;
   public static int ic_raisedemand_dialog = 2131232570;
   public static int ic_rank = 2131232571;
   public static int ic_rating = 2131232572;
   public static int ic_rating_14dp = 2131232573;
   /**
    * The three ic_rating_20dp fields are 2131232574, 2131232575 (dark mode) and 2131232576 (light
    * mode). This is the same base, base plus one, base plus two layout as the other mode triples,
    * but nothing here enforces that layout.
    */
   public static int ic_rating_20dp = 2131232574;
   public static int ic_rating_20dp_dark_mode = 2131232575;
   public static int ic_rating_20dp_light_mode = 2131232576;
   public static int ic_rating_filled_20dp = 2131232577;
   public static int ic_rating_filled_white_20dp = 2131232578;
   public static int ic_rating_submit_like = 2131232579;
   public static int ic_re_orange = 2131232580;
   public static int ic_read = 2131232581;
   public static int ic_reattempt = 2131232582;
   public static int ic_recent_search = 2131232583;
   public static int ic_recom_tests = 2131232584;
   public static int ic_recomm_test2 = 2131232585;
   public static int ic_ref_data = 2131232586;
   public static int ic_refer_and_earn = 2131232587;
   public static int ic_refer_coin = 2131232588;
   public static int ic_refer_friend = 2131232589;
   public static int ic_remove_cat = 2131232590;
   public static int ic_remove_class_new = 2131232591;
   public static int ic_renewal_camp = 2131232592;
   public static int ic_repeat = 2131232593;
   public static int ic_reply = 2131232594;
   public static int ic_reply_16dp = 2131232595;
   public static int ic_report = 2131232596;
   public static int ic_report_big_icon = 2131232597;
   public static int ic_report_caution = 2131232598;
   public static int ic_report_flash = 2131232599;
   public static int ic_report_new = 2131232600;
   public static int ic_report_test = 2131232601;
   /**
    * ic_report_with_background is 2131232602, with the dark-mode field at 2131232603 and the
    * light-mode field at 2131232604. Dark is base plus one here; compare the share_with_background
    * group below, where that does not hold.
    */
   public static int ic_report_with_background = 2131232602;
   public static int ic_report_with_background_dark_mode = 2131232603;
   public static int ic_report_with_background_light_mode = 2131232604;
   public static int ic_reset_test = 2131232605;
   public static int ic_review_rating = 2131232606;
   public static int ic_review_rating_2 = 2131232607;
   public static int ic_review_rating_new = 2131232608;
   public static int ic_revise = 2131232609;
   public static int ic_revision_session_bs = 2131232610;
   public static int ic_reward = 2131232611;
   public static int ic_ribbon = 2131232612;
   public static int ic_right_arrow_new = 2131232613;
   public static int ic_robot = 2131232614;
   public static int ic_robot_2 = 2131232615;
   public static int ic_rocket_biigg = 2131232616;
   public static int ic_rocket_new = 2131232617;
   public static int ic_rocket_startup = 2131232618;
   public static int ic_rotate_phone = 2131232619;
   public static int ic_rotate_phone_white = 2131232620;
   public static int ic_rotate_right = 2131232621;
   public static int ic_round_ai_limit = 2131232622;
   public static int ic_round_ai_limit_without_grad = 2131232623;
   public static int ic_round_border_cross = 2131232624;
   public static int ic_round_done_button = 2131232625;
   public static int ic_round_flashcard_course = 2131232626;
   public static int ic_round_notes_course = 2131232627;
   public static int ic_round_notes_mindmap = 2131232628;
   public static int ic_round_notes_video = 2131232629;
   public static int ic_round_studyplan_course = 2131232630;
   public static int ic_round_test_course = 2131232631;
   public static int ic_save_grey = 2131232632;
   public static int ic_save_new_12dp = 2131232633;
   public static int ic_save_new_16dp = 2131232634;
   public static int ic_save_offline_01 = 2131232635;
   /**
    * The light-mode field comes first (2131232636) and the dark-mode field second (2131232637),
    * the reverse of the _dark_mode/_light_mode triples. Their stems also differ, m_list versus
    * my_list, so code that pairs fields by replacing "light" with "dark" in a name would not find
    * the partner of this one.
    */
   public static int ic_save_to_m_list_light_mode = 2131232636;
   public static int ic_save_to_my_list_dark_mode = 2131232637;
   public static int ic_saved_doc = 2131232638;
   public static int ic_saved_doc_new = 2131232639;
   public static int ic_saved_doc_new2 = 2131232640;
   public static int ic_saved_to_list = 2131232641;
   public static int ic_savelist_incorrect = 2131232642;
   public static int ic_savetomylisticon = 2131232643;
   public static int ic_scale = 2131232645;
   public static int ic_schedule = 2131232646;
   public static int ic_schedule_call = 2131232647;
   public static int ic_scheduled_content = 2131232648;
   public static int ic_scholarship = 2131232649;
   public static int ic_scholarship_new = 2131232650;
   public static int ic_school_48dp = 2131232651;
   public static int ic_scroll = 2131232652;
   public static int ic_scroll_up = 2131232653;
   public static int ic_search_bigger = 2131232655;
   public static int ic_search_black = 2131232656;
   public static int ic_search_black_new = 2131232658;
   public static int ic_search_blue = 2131232659;
   public static int ic_search_course = 2131232660;
   public static int ic_search_exam = 2131232661;
   public static int ic_search_icon_latest = 2131232662;
   public static int ic_search_no_item = 2131232663;
   public static int ic_search_small = 2131232664;
   public static int ic_search_white = 2131232665;
   public static int ic_searchicon = 2131232666;
   public static int ic_secure_payment = 2131232667;
   public static int ic_secure_payment_img = 2131232668;
   public static int ic_send = 2131232669;
   public static int ic_send_message = 2131232670;
   public static int ic_send_new = 2131232671;
   public static int ic_session_book2 = 2131232672;
   public static int ic_settings_black = 2131232673;
   public static int ic_share = 2131232674;
   public static int ic_share_16dp = 2131232675;
   /**
    * ic_share_20dp is 2131232676, with the dark-mode field at 2131232677 and the light-mode field
    * at 2131232678: base, base plus one, base plus two.
    */
   public static int ic_share_20dp = 2131232676;
   public static int ic_share_20dp_dark_mode = 2131232677;
   public static int ic_share_20dp_light_mode = 2131232678;
   public static int ic_share_almost_black = 2131232679;
   public static int ic_share_almost_black_24dp = 2131232680;
   public static int ic_share_almost_black_40dp = 2131232681;
   public static int ic_share_and_earn_nav = 2131232682;
   public static int ic_share_black = 2131232683;
   public static int ic_share_black_new = 2131232684;
   public static int ic_share_code = 2131232685;
   public static int ic_share_doc = 2131232686;
   public static int ic_share_doc_n = 2131232687;
   public static int ic_share_earn_icon = 2131232688;
   public static int ic_share_earn_new = 2131232689;
   public static int ic_share_feed_icon = 2131232690;
   public static int ic_share_feed_icon_20dp = 2131232691;
   public static int ic_share_grey = 2131232692;
   public static int ic_share_ios = 2131232693;
   public static int ic_share_learn = 2131232694;
   public static int ic_share_multiple = 2131232695;
   public static int ic_share_new = 2131232696;
   public static int ic_share_questions = 2131232697;
   public static int ic_share_rounded = 2131232698;
   public static int ic_share_test = 2131232699;
   public static int ic_share_whatsapp = 2131232700;
   public static int ic_share_white = 2131232701;
   public static int ic_share_white_40dp = 2131232702;
   /**
    * Here the base is 2131232703, _course is 2131232704, _dark_mode is 2131232705, _light_mode is
    * 2131232706 and _new is 2131232707. The dark-mode field is the base plus two, not plus one, so
    * the "dark = base + 1" layout seen in other groups does not hold for this name.
    */
   public static int ic_share_with_background = 2131232703;
   public static int ic_share_with_background_course = 2131232704;
   public static int ic_share_with_background_dark_mode = 2131232705;
   public static int ic_share_with_background_light_mode = 2131232706;
   public static int ic_share_with_background_new = 2131232707;
   public static int ic_share_with_que = 2131232708;
   public static int ic_shield = 2131232709;
   public static int ic_shield_dialog = 2131232710;
   public static int ic_silver_medal = 2131232712;
   public static int ic_simpl_pay = 2131232713;
   public static int ic_skill_development_48dp = 2131232714;
   public static int ic_sleeping_doc = 2131232715;
   public static int ic_slider = 2131232718;
   public static int ic_slider_2 = 2131232719;
   public static int ic_smartphone = 2131232720;
   /**
    * ic_smiley_face_1 through _5 are consecutive, 2131232721 to 2131232725, so face_n equals
    * ic_smiley_face_1 + (n − 1) with the values as written. For example, n = 3 gives 2131232721 +
    * 2 = 2131232723, which is ic_smiley_face_3. The next value up, 2131232726, belongs to
    * ic_smileyy, so n = 6 would land there.
    */
   public static int ic_smiley_face_1 = 2131232721;
   public static int ic_smiley_face_2 = 2131232722;
   public static int ic_smiley_face_3 = 2131232723;
   public static int ic_smiley_face_4 = 2131232724;
   public static int ic_smiley_face_5 = 2131232725;
   public static int ic_smileyy = 2131232726;
   public static int ic_solution = 2131232727;
   public static int ic_sort = 2131232728;
   public static int ic_sort_up_down = 2131232729;
   public static int ic_special_offer = 2131232730;
   public static int ic_special_offer_block = 2131232731;
   public static int ic_splash_bg = 2131232732;
   public static int ic_splash_fg = 2131232733;
   public static int ic_stairs = 2131232734;
   public static int ic_star = 2131232735;
   public static int ic_star_filled = 2131232736;
   public static int ic_star_non_filled = 2131232737;
   public static int ic_star_off = 2131232738;
   public static int ic_star_on = 2131232739;
   public static int ic_stars = 2131232740;
   public static int ic_stillworking = 2131232741;
   public static int ic_stop_light = 2131232742;
   public static int ic_stop_night = 2131232743;
   /**
    * The streak suffixes run 1, 2, 3, 5, 6, 7, 8, but the values are seven consecutive ints from
    * 2131232744 to 2131232750. So _5 is _1 + 3, not _1 + 4, and _8 is _1 + 6. Computing a value
    * from the suffix gives the right field only for 1 to 3.
    */
   public static int ic_streak_complete_1 = 2131232744;
   public static int ic_streak_complete_2 = 2131232745;
   public static int ic_streak_complete_3 = 2131232746;
   public static int ic_streak_complete_5 = 2131232747;
   public static int ic_streak_complete_6 = 2131232748;
   public static int ic_streak_complete_7 = 2131232749;
   public static int ic_streak_complete_8 = 2131232750;
   public static int ic_streak_fire = 2131232751;
   public static int ic_structure_course = 2131232752;
   public static int ic_student_table = 2131232753;
   public static int ic_study_activity__1_ = 2131232754;
   public static int ic_study_group = 2131232755;
   public static int ic_study_lamp_new = 2131232756;
   public static int ic_study_planner = 2131232757;
   public static int ic_study_planner2 = 2131232758;
   public static int ic_study_ques_mark = 2131232759;
   public static int ic_study_reminder_nav = 2131232760;
   /**
    * ic_suggest1 through ic_suggest6 hold 2131232761 to 2131232766, so suggestN equals 2131232760
    * + N for N from 1 to 6. For example, N = 4 gives 2131232764.
    */
   public static int ic_suggest1 = 2131232761;
   public static int ic_suggest2 = 2131232762;
   public static int ic_suggest3 = 2131232763;
   public static int ic_suggest4 = 2131232764;
   public static int ic_suggest5 = 2131232765;
   public static int ic_suggest6 = 2131232766;
   public static int ic_support = 2131232767;
   public static int ic_support_bg = 2131232768;
   public static int ic_support_sidebar = 2131232769;
   public static int ic_surprise_test_bs = 2131232770;
   public static int ic_switch = 2131232771;
   public static int ic_switch_player = 2131232772;
   public static int ic_table_lamp = 2131232773;
   public static int ic_target = 2131232774;
   public static int ic_target_big = 2131232775;
   public static int ic_target_new = 2131232776;
   public static int ic_target_small = 2131232777;
   public static int ic_telegram = 2131232778;
   public static int ic_test = 2131232779;
   public static int ic_test_analysis = 2131232780;
   public static int ic_test_attempted = 2131232781;
   public static int ic_test_attempted_new = 2131232782;
   public static int ic_test_created = 2131232783;
   public static int ic_test_get_started = 2131232784;
   public static int ic_test_inst2 = 2131232785;
   public static int ic_test_learn = 2131232786;
   public static int ic_test_learn_shadow = 2131232787;
   public static int ic_test_nav = 2131232788;
   public static int ic_test_new = 2131232789;
   public static int ic_test_profile = 2131232790;
   public static int ic_test_question = 2131232791;
   public static int ic_test_vid_notes_ad = 2131232792;
   public static int ic_tests_small = 2131232793;
   public static int ic_texttospeech_black = 2131232794;
   public static int ic_texttospeech_off = 2131232795;
   public static int ic_texttospeech_white = 2131232796;
   public static int ic_thank_you_01 = 2131232797;
   public static int ic_thanksforfeedback = 2131232798;
   public static int ic_thankyou_top = 2131232799;
   public static int ic_three_dots = 2131232800;
   public static int ic_three_men = 2131232801;
   public static int ic_thumbs_up = 2131232802;
   public static int ic_tick_congratulations = 2131232803;
   public static int ic_tick_cross = 2131232804;
   public static int ic_tickrightoption = 2131232805;
   public static int ic_tickwrongoption = 2131232806;
   public static int ic_time_clock = 2131232807;
   public static int ic_timeleft = 2131232808;
   public static int ic_timer = 2131232809;
   public static int ic_timer2 = 2131232810;
   public static int ic_timer_flash_sale = 2131232811;
   public static int ic_timer_grey_rounded_bg = 2131232812;
   public static int ic_timer_lps = 2131232813;
   public static int ic_timer_test = 2131232814;
   public static int ic_toggle_left = 2131232815;
   public static int ic_toggle_right = 2131232816;
   public static int ic_top_three_five = 2131232817;
   public static int ic_total_doc_video_latest = 2131232818;
   public static int ic_total_doc_videos = 2131232819;
   public static int ic_total_test = 2131232820;
   public static int ic_total_tests_latest = 2131232821;
   public static int ic_total_time_taken = 2131232822;
   public static int ic_total_upvotes_01 = 2131232823;
   public static int ic_trending_up = 2131232824;
   public static int ic_trophy = 2131232825;
   public static int ic_trophy_new = 2131232826;
   public static int ic_trouble_account = 2131232827;
   public static int ic_tts = 2131232828;
   public static int ic_tts_doc = 2131232829;
   public static int ic_tts_new = 2131232830;
   public static int ic_turnoff = 2131232831;
   public static int ic_unatempt_test = 2131232832;
   public static int ic_unattempt_ques = 2131232833;
   public static int ic_unattempted = 2131232834;
   public static int ic_unattempted_test = 2131232835;
   public static int ic_unattempted_test_2 = 2131232836;
   public static int ic_unattempted_tests = 2131232837;
   public static int ic_unique = 2131232838;
   public static int ic_unlock = 2131232839;
   public static int ic_unlock_access = 2131232840;
   public static int ic_unlock_all_common = 2131232841;
   public static int ic_unlock_included = 2131232842;
   public static int ic_unlock_mask = 2131232843;
   public static int ic_unlocked = 2131232844;
   public static int ic_unlocked_test = 2131232845;
   public static int ic_unseen_test = 2131232846;
   public static int ic_unused_emoney = 2131232847;
   public static int ic_up_arrow_grey = 2131232848;
   public static int ic_up_black_10dp = 2131232849;
   public static int ic_up_icon = 2131232850;
   public static int ic_update = 2131232851;
   public static int ic_update_app = 2131232852;
   public static int ic_update_app_small = 2131232853;
   public static int ic_upgrade_blue_cirlce = 2131232854;
   public static int ic_upgrade_class = 2131232855;
   public static int ic_upgrade_grey_sidebar = 2131232856;
   public static int ic_upgrade_infinity = 2131232857;
   public static int ic_upgrade_light = 2131232858;
   public static int ic_upi = 2131232859;
   public static int ic_upi_new = 2131232860;
   public static int ic_upload = 2131232861;
   public static int ic_upload_text_small = 2131232862;
   public static int ic_upload_video_large = 2131232863;
   public static int ic_upload_video_small = 2131232864;
   public static int ic_upload_white = 2131232865;
   public static int ic_upvote = 2131232866;
   public static int ic_upvote_black = 2131232867;
   public static int ic_upvote_blue = 2131232868;
   public static int ic_upvote_grey = 2131232869;
   public static int ic_upvote_multicolor = 2131232870;
   public static int ic_upvote_selected = 2131232871;
   public static int ic_verified_answer = 2131232872;
   public static int ic_verify_otp = 2131232873;
   public static int ic_vid_timeline = 2131232874;
   public static int ic_vid_timeline_new = 2131232875;
   public static int ic_video_get_started = 2131232876;
   public static int ic_video_icon = 2131232877;
   public static int ic_video_icon_2 = 2131232878;
   public static int ic_video_play = 2131232879;
   public static int ic_video_profile = 2131232880;
   public static int ic_video_small = 2131232881;
   public static int ic_videos_viewed_01 = 2131232882;
   public static int ic_videos_viewed_new = 2131232883;
   public static int ic_view = 2131232884;
   public static int ic_view_16dp = 2131232885;
   public static int ic_view_all_learn = 2131232886;
   public static int ic_view_analysis = 2131232887;
   public static int ic_view_analysis_new = 2131232888;
   public static int ic_view_new = 2131232889;
   public static int ic_viewed_docs_new = 2131232890;
   public static int ic_wallet = 2131232891;
   /**
    * ic_warning is 2131232892, with the dark-mode field at 2131232893 and the light-mode field at
    * 2131232894: the base, base plus one, base plus two layout again.
    */
   public static int ic_warning = 2131232892;
   public static int ic_warning_dark_mode = 2131232893;
   public static int ic_warning_light_mode = 2131232894;
   public static int ic_watch_vid_2 = 2131232895;
   public static int ic_weak_bg = 2131232896;
   public static int ic_weak_testwise = 2131232897;
   public static int ic_weak_topics = 2131232898;
   public static int ic_webpromo = 2131232899;
   public static int ic_whatsapp_60dp = 2131232900;
   public static int ic_whatsapp_green = 2131232901;
   public static int ic_whatsapp_new = 2131232902;
   public static int ic_whatsapp_round_40dp = 2131232903;
   public static int ic_white_gradient = 2131232904;
   public static int ic_white_gradient_1 = 2131232905;
   public static int ic_white_target = 2131232906;
   public static int ic_whtsapp_girl = 2131232907;
   public static int ic_wow = 2131232908;
   public static int ic_wrng_red = 2131232909;
   public static int ic_wrong_ans = 2131232910;
   public static int ic_wrong_number = 2131232911;
   /**
    * ic_wyg_1 through _8 are 2131232912 to 2131232919, so wyg_n equals 2131232911 + n. For
    * example, n = 8 gives 2131232919. The base 2131232911 is itself ic_wrong_number's value, so an
    * index of 0 would yield that field's number rather than one of the wyg fields.
    */
   public static int ic_wyg_1 = 2131232912;
   public static int ic_wyg_2 = 2131232913;
   public static int ic_wyg_3 = 2131232914;
   public static int ic_wyg_4 = 2131232915;
   public static int ic_wyg_5 = 2131232916;
   public static int ic_wyg_6 = 2131232917;
   public static int ic_wyg_7 = 2131232918;
   public static int ic_wyg_8 = 2131232919;
   public static int ic_you_both_get = 2131232920;
   public static int ic_youtube = 2131232921;
   public static int ic_zoom_live = 2131232922;
   public static int icon_allow_not = 2131232924;
   public static int icon_card = 2131232926;
   public static int icon_doc_new = 2131232927;
   public static int icon_test_new = 2131232928;
   public static int icon_vimeo_video = 2131232929;
   public static int incorr_ans_new = 2131232931;
   public static int infinity_activate_new = 2131232934;
   public static int infinity_icon_selector = 2131232935;
   public static int infinity_with_confetti = 2131232936;
   public static int info = 2131232937;
   public static int internet_error = 2131232939;
   public static int internet_error_new = 2131232940;
   /**
    * internet_error_new is 2131232940 and this field is 2131232949, a gap of 9. In this part of
    * the table, runs of consecutive values grow shorter and gaps grow more frequent.
    */
   public static int language = 2131232949;
   public static int learn_emony_bg = 2131232953;
   public static int leaving_s_sn_icon_new = 2131232954;
   public static int level_profile_new_blue = 2131232955;
   public static int license = 2131232956;
   public static int light_blue_border_with_white = 2131232957;
   public static int light_blue_border_with_white_new = 2131232958;
   public static int light_gray_border_with_white_new = 2131232959;
   public static int login_border_rounded = 2131232960;
   /**
    * login_border_rounded is 2131232960 and this field is 2131232975, a step of 15. The next
    * field, marked_for_review_icon, is only one higher at 2131232976.
    */
   public static int male_selector = 2131232975;
   public static int marked_for_review_icon = 2131232976;
   public static int mask_group = 2131232978;
   public static int material_switch = 2131232989;
   /**
    * material_switch is 2131232989 and this field is 2131233000, a gap of 11. megaphone_dark
    * follows at 2131233001, so here the dark variant is simply base plus one and has no light-mode
    * counterpart beside it.
    */
   public static int megaphone = 2131233000;
   public static int megaphone_dark = 2131233001;
   public static int minus = 2131233011;
   public static int mmmm = 2131233012;
   public static int more_coupon = 2131233013;
   public static int more_icon_selector = 2131233014;
   /**
    * more_icon_selector is 2131233014 and this field is 2131233052, a jump of 38. This is one of
    * the wider gaps near the end of the table.
    */
   public static int multiply = 2131233052;
   public static int my_list_saved = 2131233053;
   public static int nav_drawer_bg = 2131233054;
   public static int next_arrow = 2131233056;
   public static int next_button_ripple = 2131233057;
   public static int notification_large_new = 2131233067;
   public static int option_circle_background = 2131233073;
   public static int option_circle_bg_filled = 2131233074;
   public static int option_circle_green_bg = 2131233075;
   public static int option_circle_red_bg = 2131233076;
   public static int orange_2dp_with_white = 2131233077;
   public static int orange_tick = 2131233078;
   public static int partner_bg_rect = 2131233083;
   public static int partner_icon_selector = 2131233084;
   public static int pause = 2131233088;
   public static int pink_rounded_border_bg = 2131233112;
   public static int plan_expire_gradient = 2131233113;
   public static int play_button = 2131233114;
   public static int play_video_svg = 2131233115;
   public static int pop_up_gift_coupon_success = 2131233116;
   public static int popup_bg = 2131233117;
   public static int practice_incorrect_bg = 2131233118;
   public static int practice_line = 2131233119;
   public static int precision = 2131233120;
   public static int preview = 2131233122;
   public static int privacy = 2131233123;
   public static int proceed_gradient = 2131233124;
   public static int profile_icon_selector = 2131233125;
   public static int profile_upgrade_to_infinity = 2131233126;
   public static int progress_background = 2131233127;
   public static int progress_custom_player = 2131233129;
   public static int progress_fill = 2131233130;
   public static int progress_round_corner_progress = 2131233131;
   public static int progressbar_bg = 2131233132;
   public static int purchased_failed_error_icon = 2131233133;
   public static int question_noti = 2131233134;
   public static int radio_button_bg = 2131233136;
   public static int radio_button_bg_black = 2131233137;
   public static int radio_button_bg_white_only = 2131233138;
   public static int radio_button_selector = 2131233140;
   public static int radio_button_selector_2 = 2131233141;
   public static int radius_10dp_shadow = 2131233143;
   public static int rate = 2131233144;
   public static int rating_border_day_night = 2131233145;
   public static int rating_empty = 2131233146;
   public static int rating_fill = 2131233147;
   public static int rating_selector = 2131233148;
   public static int rect_blue_border = 2131233150;
   public static int rect_contact_us = 2131233151;
   public static int rect_green_border = 2131233152;
   /**
    * rect_grey_grey_2_light (2131233153) and rect_grey_grey_2_night (2131233154) form a
    * light/night pair one apart. Like the other pairs, they are two independent fields, and
    * nothing here links one to the other.
    */
   public static int rect_grey_grey_2_light = 2131233153;
   public static int rect_grey_grey_2_night = 2131233154;
   public static int rect_purple_border = 2131233155;
   public static int rect_rnd_grey_solid = 2131233156;
   public static int rect_rnd_img_bg4_radius = 2131233157;
   public static int rect_round_2dp_corner_stroke_grey = 2131233158;
   public static int rect_round_blue_8radius = 2131233159;
   public static int rect_round_comparison = 2131233160;
   public static int rect_round_corner_skyblue2 = 2131233161;
   public static int rect_round_corner_yello = 2131233162;
   public static int rect_round_fill_yellow = 2131233163;
   public static int rect_round_grey_stroke_2_night = 2131233164;
   public static int rect_round_rad_6 = 2131233165;
   public static int rect_round_white_only = 2131233166;
   public static int rect_stroke_card_4dp = 2131233168;
   public static int rect_stroke_card_8dp = 2131233169;
   public static int rect_stroke_card_btn = 2131233170;
   public static int rect_top_round = 2131233171;
   public static int rect_valid_till_txtbg = 2131233172;
   public static int rect_whit_topround_bottmflat = 2131233173;
   public static int rect_yellow_border = 2131233174;
   public static int red_2dp_with_white = 2131233176;
   public static int red_border_with_white_and_black_only = 2131233177;
   public static int refer_and_earn = 2131233178;
   public static int refer_earn = 2131233179;
   public static int remove_cat_bg = 2131233180;
   public static int reward_emoney = 2131233181;
   public static int ripple_back_button = 2131233182;
   public static int ripple_for_cv = 2131233183;
   public static int ripple_round_rect = 2131233184;
   public static int ripple_round_rect_new_with_border = 2131233185;
   public static int ripple_white = 2131233186;
   public static int round_image_shadow = 2131233187;
   public static int round_rect_10rad = 2131233189;
   public static int round_rect_10rad_blue_stroke = 2131233190;
   public static int round_rect_10rad_grey = 2131233191;
   public static int round_rect_12dp_golden_stroke = 2131233192;
   public static int round_rect_24rad = 2131233193;
   public static int round_rect_banner_blue_12 = 2131233194;
   public static int round_rect_dialog_strok = 2131233195;
   public static int round_rect_dialog_strok_old = 2131233196;
   public static int round_rect_gray_white_strok = 2131233197;
   public static int round_rect_grey = 2131233198;
   public static int round_rect_grey_stroke_light = 2131233199;
   public static int round_rect_video = 2131233200;
   public static int rounded = 2131233201;
   public static int rounded_black_corner_radious = 2131233202;
   public static int rounded_border_blue = 2131233203;
   public static int rounded_border_grey_20 = 2131233204;
   public static int rounded_corener_20dp_grey_transparent = 2131233205;
   public static int rounded_corner_bg_blue = 2131233206;
   public static int rounded_corner_blue = 2131233207;
   public static int rounded_corner_blue_bg = 2131233208;
   public static int rounded_corner_blue_bg_16dp = 2131233209;
   public static int rounded_corner_border_grey = 2131233210;
   public static int rounded_corner_grey = 2131233211;
   public static int rounded_corner_grey_3 = 2131233212;
   public static int rounded_corner_light_yellow = 2131233213;
   public static int rounded_corner_login_disable = 2131233214;
   public static int rounded_corner_login_enable = 2131233215;
   public static int rounded_dialog = 2131233216;
   public static int rounded_dialog_20 = 2131233217;
   public static int rounded_edittext_grey = 2131233218;
   public static int rounded_empty_white = 2131233219;
   public static int rounded_grey_rectangle = 2131233220;
   public static int rounded_progress_bar = 2131233221;
   public static int rounded_progress_bar2 = 2131233222;
   public static int rounded_progress_drawable = 2131233223;
   public static int rounded_rect_20_dp_grey = 2131233224;
   public static int rounded_rect_6_dp_grey = 2131233225;
   public static int rounded_rect_8_dp_grey = 2131233226;
   public static int roundrect_bluedusky = 2131233227;
   public static int saved_popup_blue_border_with_white_new = 2131233232;
   public static int science = 2131233235;
   public static int scientific_notation = 2131233236;
   public static int scrollup = 2131233237;
   public static int search_noti = 2131233238;
   public static int search_video = 2131233239;
   public static int selector_blue_white_rounded_rect = 2131233243;
   public static int selector_foreground_selectable = 2131233244;
   public static int selector_golden_white_round_rect = 2131233245;
   public static int selector_grey_blue = 2131233246;
   public static int selector_grey_blue_round_rect = 2131233247;
   public static int selector_grey_blue_round_rect_ripple = 2131233248;
   public static int selector_image_analysis = 2131233249;
   public static int selector_ripple_click = 2131233250;
   public static int semicircle_ripple_effect = 2131233251;
   public static int sev_day_chall_comp_fire = 2131233252;
   public static int seven_day_ch_top = 2131233253;
   public static int shadow_bottom = 2131233254;
   public static int shadow_new = 2131233255;
   public static int shadow_top = 2131233256;
   public static int shadow_top_darker = 2131233257;
   public static int shimmer_bg_rect = 2131233262;
   public static int slider_gradient = 2131233264;
   public static int smart_lock_5 = 2131233265;
   public static int solution_info = 2131233268;
   /**
    * ss1 through ss6 are 2131233269 to 2131233274, so ssN equals 2131233268 + N. The next value,
    * 2131233275, is ssssts, and star_1 through star_3 continue at 2131233276 to 2131233278. A loop
    * over ss indices past 6 would read into those other names.
    */
   public static int ss1 = 2131233269;
   public static int ss2 = 2131233270;
   public static int ss3 = 2131233271;
   public static int ss4 = 2131233272;
   public static int ss5 = 2131233273;
   public static int ss6 = 2131233274;
   public static int ssssts = 2131233275;
   public static int star_1 = 2131233276;
   public static int star_2 = 2131233277;
   public static int star_3 = 2131233278;
   /**
    * The name is used exactly as spelled. Its value, 2131233279, is one above star_3.
    */
   public static int startdraa = 2131233279;
   public static int streak_background_gradient = 2131233280;
   public static int streak_fire = 2131233281;
   public static int stripe_icon___square = 2131233282;
   public static int stripe_icon___square__1_ = 2131233283;
   public static int stripe_logo_1 = 2131233284;
   public static int subtract = 2131233286;
   public static int svg_animation = 2131233288;
   public static int svg_cart = 2131233289;
   public static int svg_downto_up = 2131233290;
   public static int svg_left_to_right = 2131233291;
   public static int svg_more = 2131233292;
   public static int swap = 2131233293;
   public static int switch_day_mode = 2131233294;
   public static int switch_player_night = 2131233295;
   public static int tab_background = 2131233296;
   public static int tab_indicator = 2131233297;
   public static int tab_text_selector = 2131233298;
   public static int test_analysis_no_data = 2131233299;
   public static int test_attempted_new = 2131233300;
   public static int test_noti = 2131233302;
   public static int text_selector_black_to_blue = 2131233303;
   public static int text_selector_black_to_red = 2131233304;
   public static int text_selector_black_to_white = 2131233305;
   public static int text_selector_blue_grey = 2131233306;
   public static int text_selector_blue_to_white = 2131233307;
   public static int text_selector_color = 2131233308;
   public static int text_selector_gray_to_black = 2131233309;
   public static int text_selector_gray_to_blue = 2131233310;
   public static int theme = 2131233311;
   public static int thermostat = 2131233312;
   public static int tick_unmarked = 2131233313;
   public static int time_left_old = 2131233314;
   public static int top_round_corner = 2131233321;
   public static int total_tests_latest = 2131233322;
   public static int translate = 2131233324;
   public static int unattempt_infinite = 2131233326;
   public static int upgrade_to_infinity_new = 2131233330;
   public static int upgrade_unlock = 2131233331;
   public static int vibrate = 2131233332;
   public static int video_noti = 2131233333;
   public static int view_all_doc = 2131233334;
   public static int website_image = 2131233336;
   public static int white_light_background = 2131233337;
   public static int white_placeholder = 2131233338;
   public static int white_to_primary_bg_selector = 2131233339;
   public static int yellow_border_refer = 2131233340;
   public static int yellow_border_with_white = 2131233341;
   public static int yellow_border_with_white_5dp = 2131233342;
   public static int yellow_rounded_bg = 2131233343;
   public static int yes_no_button_background = 2131233344;
   public static int zero_px_transparent = 2131233346;
   /**
    * Last field initialized when the class is set up. From add at 2131230957 to here at 2131233347
    * the values span 2390, across 1673 fields in all. This value is still 16250300 below
    * Integer.MAX_VALUE, so every field here is a positive int.
    */
   public static int zigzag_pattern = 2131233347;

}
