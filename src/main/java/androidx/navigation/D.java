package androidx.navigation;

import com.valmerix.Course.CourseEventHandler;

public final class D implements kotlin.jvm.functions.Function0 {
    public final int a;
    public final Object b;

    public D(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Runs one of several lambda bodies, selected by a. Case 0 and the default (NavDeepLink's and the PDF
    // viewer's own internals) are dropped: nothing in the tree constructs them.
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 1: {
                ((CourseEventHandler) this.b).onStatusChanged(0, -1, "tvCourseTypeTag".toString());
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("case " + this.a);
        }
    }
}
