/*
 * Captures one content item, its index, its selected state and the event handler. Each invoke
 * passes all four, with the given Composer, to CourseCards.CourseSubItemCard.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseEventHandler;
import com.valmerix.datamodels.ContentItem2;

public final class CourseContentLambda implements kotlin.jvm.functions.Function2 {

    public final ContentItem2 content;
    public final int index;
    public final boolean selected;
    public final CourseEventHandler actions;

    public CourseContentLambda(ContentItem2 content, int index, boolean selected, CourseEventHandler actions, int changed) {
        this.content = content;
        this.index = index;
        this.selected = selected;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The getClass call before this throws NullPointerException on a null p2, and the cast
        // throws on a non-Integer; the flags themselves come from the constant 1.
        int newChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ContentItem2 content = this.content;
        boolean selected = this.selected;
        CourseEventHandler actions = this.actions;
        CourseCards.CourseSubItemCard(content, index, selected, actions, composer, newChanged);
        return kotlin.Unit.INSTANCE;
    }
}
