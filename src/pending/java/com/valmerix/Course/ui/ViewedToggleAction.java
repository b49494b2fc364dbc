package com.valmerix.Course.ui;

import androidx.compose.runtime.m0;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.Course.callbacks.SubCourseCallback;

import kotlin.Unit;

public final class ViewedToggleAction implements kotlin.jvm.functions.Function0 {
    public final CourseViewModeln viewModel;
    public final m0 menuExpandedState;
    public final m0 notViewedState;

    public ViewedToggleAction(CourseViewModeln courseViewModel, m0 menuExpandedState, m0 notViewedState) {
        this.viewModel = courseViewModel;
        this.menuExpandedState = menuExpandedState;
        this.notViewedState = notViewedState;
    }

    @Override
    public final Object invoke() {
        this.menuExpandedState.setValue(Boolean.FALSE);
        m0 notViewedState = this.notViewedState;
        // Flipped before it is read, so the callback receives the new state.
        notViewedState.setValue(Boolean.valueOf(!((Boolean) notViewedState.getValue()).booleanValue()));
        // The callback must be a SubCourseActivity; any other SubCourseCallback throws
        // ClassCastException.
        SubCourseCallback clickCallback = this.viewModel.getClickCallbackSub();
        // After the flip, notViewed true sends 0 and false sends 1 as position, always with status
        // -1.
        int isViewed = !((Boolean) notViewedState.getValue()).booleanValue() ? 1 : 0;
        ((SubCourseActivity) clickCallback).onStatusChanged(isViewed, -1, "Not_Viewed");
        return Unit.INSTANCE;
    }
}
