/*
 * Static helpers: d lets window content extend into cutouts on the short screen edges, e hides the
 * bottom app bar's spot shadow, and b starts precomputed-text params from a paint.
 */
package androidx.activity;

import android.graphics.Color;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class x {

    public static void d(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void e(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static PrecomputedText.Params.Builder b(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
