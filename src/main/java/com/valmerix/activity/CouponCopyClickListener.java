/*
 * Reads the code from the sheet's code text view only when the user taps, so whatever code is on
 * screen at that moment is what gets copied. It then places the code on the system clipboard as
 * plain text and confirms with a short toast.
 */
package com.valmerix.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.databinding.CouponUnlockedBinding;

/** The old home screen's coupon-unlocked sheet: copies the shown coupon code to the clipboard. */
public final class CouponCopyClickListener implements View.OnClickListener {
    public final CouponUnlockedBinding binding;

    public CouponCopyClickListener(CouponUnlockedBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Reading the text here rather than in the constructor means a code set after the listener
        // was attached is still the one copied.
        String code = ((TextView) binding.codeText).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service comes back null, nothing is copied and no toast appears, so the
        // user gets no confirmation.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("coupon", code));
            Toast.makeText(context, "Coupon code copied", Toast.LENGTH_SHORT).show();
        }
    }
}
