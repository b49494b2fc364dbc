/*
 * Listener that passes each system accessibility on/off change to its PdfView. It then installs
 * the view's accessibility manager as its accessibility delegate.
 */
package androidx.pdf.view;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

import java.util.Set;

public final class h implements AccessibilityManager.AccessibilityStateChangeListener {
    public final PdfView a;

    public h(PdfView pdfView) {
        this.a = pdfView;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean enabled) {
        Set<GestureTracker.Gesture> set = c.a;
        PdfView pdfView = this.a;
        pdfView.setAccessibilityEnabled$pdf_viewer(enabled);
        // Setting the delegate again on every toggle keeps it attached after each state change.
        ViewCompat.setAccessibilityDelegate(pdfView, pdfView.getPdfViewAccessibilityManager$pdf_viewer());
    }
}
