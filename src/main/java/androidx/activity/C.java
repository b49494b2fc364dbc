/*
 * Static setters: d lets window content use the display cutout area on every edge, and c makes
 * StaticLayout line heights include fallback-font metrics.
 */
package androidx.activity;

import android.text.StaticLayout;
import android.view.WindowManager;

public final class C {

    public static void d(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void c(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
