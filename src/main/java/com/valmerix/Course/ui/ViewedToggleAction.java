/*
 * Click action for the viewed menu entry. It closes the menu, flips a not-viewed flag and reports
 * the new viewed state through the view model's sub-course callback. Both states are shared with
 * the composable that created the action, so the changes show there on the next recomposition.
 */
package com.valmerix.Course.ui;

import androidx.compose.runtime.MutableState;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.Course.callbacks.SubCourseCallback;

import kotlin.Unit;

public final class ViewedToggleAction implements kotlin.jvm.functions.Function0 {
    public final CourseViewModeln viewModel;
    public final MutableState menuExpandedState;
    public final MutableState notViewedState;

    public ViewedToggleAction(CourseViewModeln courseViewModel, MutableState menuExpandedState, MutableState notViewedState) {
        this.viewModel = courseViewModel;
        this.menuExpandedState = menuExpandedState;
        this.notViewedState = notViewedState;
    }

    @Override
    public final Object invoke() {
        // The menu is closed first, whatever the outcome of the toggle.
        this.menuExpandedState.setValue(Boolean.FALSE);
        MutableState notViewedState = this.notViewedState;
        // Flips the stored flag in place: true becomes false and false becomes true.
        notViewedState.setValue(Boolean.valueOf(!((Boolean) notViewedState.getValue()).booleanValue()));
        // The callback must be a SubCourseActivity, or the cast in the call below throws.
        SubCourseCallback clickCallback = this.viewModel.getClickCallbackSub();
        // Example: a flag that flips to true sends 0 and one that flips to false sends 1, with
        // status -1 and label Not_Viewed.
        int isViewed = !((Boolean) notViewedState.getValue()).booleanValue() ? 1 : 0;
        ((SubCourseActivity) clickCallback).onStatusChanged(isViewed, -1, "Not_Viewed");
        return Unit.INSTANCE;
    }
}
