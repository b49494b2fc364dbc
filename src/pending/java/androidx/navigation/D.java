package androidx.navigation;

import com.valmerix.Course.CourseEventHandler;
import com.rajat.pdfviewer.PdfRendererView;

public final class D implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final Object b;

    public D(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Runs one of several lambda bodies, selected by a.
    @Override
    public final Object invoke() {
        // Any selector other than 0 or 1 runs the default body.
        switch (this.a) {
            case 0: {
                String str = ((J) this.b).a_4;
                // The null check comes first, so d never receives null; a null string gives false.
                return Boolean.valueOf(str != null && J.v.d(str));
            }
            case 1: {
                ((CourseEventHandler) this.b).onStatusChanged(0, -1, "tvCourseTypeTag".toString());
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PdfRendererView.a listener = ((PdfRendererView) this.b).q;
                // With no listener set, nothing happens.
                if (listener != null) {
                    listener.c();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
