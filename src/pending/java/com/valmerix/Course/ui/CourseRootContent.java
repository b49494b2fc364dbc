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
        if ((number & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            w0 scrollState = com.payu.custombrowser.widgets.b.F(composer);
            composer.startReplaceGroup(-349933342);
            Object stateValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new false state is made only when composer.rememberedValue() returns the empty marker; otherwise
            // the stored value is reused.
            if (stateValue == empty) {
                stateValue = d1.d(Boolean.FALSE);
                composer.updateRememberedValue(stateValue);
            }
            m0 expandedState = (m0) stateValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-349930519);
            boolean changedScroll = composer.changed(scrollState);
            Object effectValue = composer.rememberedValue();
            // The effect block is rebuilt when composer.H reports a changed scrollState or the
            // slot is empty, so it holds the current scroll state.
            if (changedScroll || effectValue == empty) {
                effectValue = new LaunchedFlowCollector(scrollState, expandedState, null);
                composer.updateRememberedValue(effectValue);
            }
            kotlin.jvm.functions.Function2 effectBlock = (kotlin.jvm.functions.Function2) effectValue;
            composer.endReplaceGroup();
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
