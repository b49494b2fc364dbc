package androidx.navigation;

import com.valmerix.Course.CourseEventHandler;

public final class CourseTagActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public CourseTagActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs one of several lambda bodies, selected by kind. Case 0 and the default (NavDeepLink's and the PDF
    // viewer's own internals) are dropped: nothing in the tree constructs them.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                ((CourseEventHandler) this.target).onStatusChanged(0, -1, "tvCourseTypeTag".toString());
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("case " + this.kind);
        }
    }
}
