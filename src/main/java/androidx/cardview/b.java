/*
 * Re-exports four colour ids from R: the dark and light card backgrounds and the shadow's start
 * and end colours.
 */
package androidx.cardview;

public final class b {

    public static int cardview_dark_background = R.color.cardview_dark_background;

    public static int cardview_light_background = R.color.cardview_light_background;

    public static int cardview_shadow_end_color = R.color.cardview_shadow_end_color;

    public static int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
}
