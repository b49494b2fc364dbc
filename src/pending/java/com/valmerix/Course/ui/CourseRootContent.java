package com.valmerix.Course.ui;

import androidx.compose.foundation.w0;
import androidx.compose.runtime.d1;
import androidx.compose.runtime.i$a$a;
import androidx.compose.runtime.m0;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseRootContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;

    public CourseRootContent(CourseViewModeln viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        int number = ((Number) object2).intValue();
        if ((number & 3) == 2 && composer.r()) {
            composer.u();
        } else {
            w0 scrollState = com.payu.custombrowser.widgets.b.F(composer);
            composer.I(-349933342);
            Object stateValue = composer.g();
            i$a$a empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new false state is made only when composer.g() returns the empty marker; otherwise
            // the stored value is reused.
            if (stateValue == empty) {
                stateValue = d1.d(Boolean.FALSE);
                composer.C(stateValue);
            }
            m0 expandedState = (m0) stateValue;
            composer.B();
            composer.I(-349930519);
            boolean changedScroll = composer.H(scrollState);
            Object effectValue = composer.g();
            // The effect block is rebuilt when composer.H reports a changed scrollState or the
            // slot is empty, so it holds the current scroll state.
            if (changedScroll || effectValue == empty) {
                effectValue = new LaunchedFlowCollector(scrollState, expandedState, null);
                composer.C(effectValue);
            }
            kotlin.jvm.functions.Function2 effectBlock = (kotlin.jvm.functions.Function2) effectValue;
            composer.B();
            androidx.compose.runtime.O.d(composer, scrollState, effectBlock);
            CourseViewModeln viewModel = this.viewModel;
            ScrollableScreenKt.MainScreen(viewModel, scrollState, composer, 0);
            // CourseBottomBar appears only while expandedState is true; this method never sets it,
            // it is only handed to LaunchedFlowCollector.
            if (((Boolean) expandedState.getValue()).booleanValue()) {
                ScrollableScreenKt.CourseBottomBar(viewModel, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
