/*
 * Holds every argument for CourseScreenKt.ActionCard and calls it again on invoke with the
 * Composer from p1, after setting the lowest bit of the stored flags.
 */
package com.valmerix.Course.ui;

import androidx.compose.ui.Modifier;

import com.valmerix.Course.fragments.SubCourseActionListener;

public final class CourseScreenLambda implements kotlin.jvm.functions.Function2 {

    public final String title;
    public final SubCourseActionListener fragment;
    public final boolean enabled;
    public final int key;
    public final long startMillis;
    public final long endMillis;
    public final Modifier modifier;
    public final int changed;

    /**
     * Parameters are stored under other names: subCourseId as title, position as key, examDate as
     * startMillis, dateShort as endMillis, contestId as modifier, callback as fragment and isExam
     * as enabled.
     */
    public CourseScreenLambda(String subCourseId, int position, long examDate, long dateShort,
                       Modifier contestId, SubCourseActionListener callback,
                       boolean isExam, int changed) {
        this.title = subCourseId;
        this.key = position;
        this.startMillis = examDate;
        this.endMillis = dateShort;
        this.modifier = contestId;
        this.fragment = callback;
        this.enabled = isExam;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // For example, changed 6 becomes 7, and 7 stays 7.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CourseScreenKt.ActionCard(title, key, startMillis, endMillis, modifier, fragment, enabled, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
