/*
 * Restart body that re-renders one course item card. It forwards every captured argument to
 * CourseItemCards.renderCourseItemCard, with changed flags rebuilt from the stored ones and the
 * stored default flags passed unchanged. It holds no state of its own, so each invocation draws
 * the same card from the values captured at construction.
 */
package com.valmerix.Course.ui;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.callbacks.SubCourseCallback;
import com.valmerix.datamodels.ContentItem2;

import kotlin.Unit;

public final class CourseItemContent implements kotlin.jvm.functions.Function2 {
    public final int itemIndex;
    public final boolean isSelected;
    public final ContentItem2 item;
    public final int position;
    public final boolean isExpanded;
    public final SubCourseCallback callback;
    public final CourseViewModeln viewModel;
    public final boolean isLastItem;
    /**
     * Changed flags captured from the original call; they are OR-ed with 1 before reuse.
     */
    public final int changedFlags;
    /**
     * Handed through unchanged as the last argument of renderCourseItemCard.
     */
    public final int defaultFlags;

    public CourseItemContent(int itemIndex, boolean isSelected, ContentItem2 contentItem2, int position, boolean isExpanded, SubCourseCallback subCourseCallback, CourseViewModeln courseViewModel, boolean isLastItem, int changedFlags, int defaultFlags) {
        this.itemIndex = itemIndex;
        this.isSelected = isSelected;
        this.item = contentItem2;
        this.position = position;
        this.isExpanded = isExpanded;
        this.callback = subCourseCallback;
        this.viewModel = courseViewModel;
        this.isLastItem = isLastItem;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).getClass();
        // Example: stored flags 6 become 6 | 1 = 7 before updateChangedFlags. Stored flags 7 stay
        // 7.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SubCourseCallback subCourseCallback = this.callback;
        CourseViewModeln courseViewModel = this.viewModel;
        boolean isLastItem = this.isLastItem;
        int defaultFlags = this.defaultFlags;
        CourseItemCards.renderCourseItemCard(itemIndex, isSelected, item, position, isExpanded, subCourseCallback, courseViewModel, isLastItem, composer, changedBits, defaultFlags);
        return Unit.INSTANCE;
    }
}
