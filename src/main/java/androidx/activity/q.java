/*
 * Static builders: a creates a single-line BoringLayout with fallback line spacing on, and c reads
 * a Messenger extra by type.
 */
package androidx.activity;

import android.content.Intent;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class q {

    public static BoringLayout a(
            CharSequence text,
            TextPaint textPaint,
            int width,
            Layout.Alignment alignment,
            BoringLayout.Metrics boringMetrics,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {
        // Spacing is fixed at a multiplier of 1 with 0 added pixels, so line height comes from
        // font metrics alone; the final true turns on fallback line spacing.
        return new BoringLayout(
                text,
                textPaint, width,
                alignment,
                1f,
                0f,
                boringMetrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                true
        );
    }

    /**
     * Returns the messenger stored in the "ClientCallbackMessenger" extra of the given intent.
     */
    public static Object c(Intent intent) {
        // The class-typed lookup returns null when the extra is absent or is not a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
