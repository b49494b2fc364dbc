/*
 * Keeps a course summary, its position, the event handler and a flags value. On invoke it calls
 * CourseCards.OutlinedItemBox with the first three and the Composer from p1.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.datamodels.CourseSummary;

public final class CourseSummaryLambda implements kotlin.jvm.functions.Function2 {

    public final CourseSummary summary;
    public final int index;
    public final CourseEventHandler actions;
    public final int changed;

    /**
     * Parameters map to fields as value to summary, position to index, currentActions to actions
     * and latestChanged to changed.
     */
    public CourseSummaryLambda(CourseSummary value, int position, CourseEventHandler currentActions, int latestChanged) {
        this.summary = value;
        this.index = position;
        this.actions = currentActions;
        this.changed = latestChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Setting the lowest bit turns, for example, changed 2 into 3.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CourseCards.OutlinedItemBox(summary, index, actions, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
