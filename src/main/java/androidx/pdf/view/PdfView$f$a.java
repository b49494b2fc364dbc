/*
 * Animation listener bound to a PdfView. When an animation ends, it reads the view's current
 * selection. On cancel it only reads the shared gesture set, and repeat and start do nothing.
 */
package androidx.pdf.view;

import android.animation.Animator;

import java.util.Set;

public final class PdfView$f$a implements Animator.AnimatorListener {
    public final PdfView val$a;

    public PdfView$f$a(PdfView pdfView) {
        this.val$a = pdfView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Set<GestureTracker.Gesture> set = c.a;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Reading c.a triggers class c's static initialisation the first time it runs.
        Set<GestureTracker.Gesture> set = c.a;
        this.val$a.getCurrentSelection();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
