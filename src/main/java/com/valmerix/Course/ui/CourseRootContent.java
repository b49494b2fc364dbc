/*
 * Composable root that remembers a scroll state and a boolean flag that starts false. It launches
 * an effect keyed on the scroll state that runs a LaunchedFlowCollector with both, then renders
 * MainScreen with the scroll state. CourseBottomBar is added below MainScreen only while the flag
 * is true. This method never writes the flag after creating it; changes come through what the
 * collector is handed. When the flags' low two bits equal 2 and the composer is skipping, none of
 * this runs.
 */
package com.valmerix.Course.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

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
            // Starts at scroll position 0 and is remembered, so the same state survives
            // recomposition.
            ScrollState scrollState = androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
            // Each remembered value sits in its own replace group with a fixed key, so the flag
            // and the effect block are read back from separate slots.
            composer.startReplaceGroup(-349933342);
            Object stateValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new false state is made only when composer.rememberedValue() returns the empty marker; otherwise
            // the stored value is reused.
            if (stateValue == empty) {
                // Structural equality means setting an equal Boolean does not count as a change.
                stateValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(stateValue);
            }
            MutableState expandedState = (MutableState) stateValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-349930519);
            // The effect block is rebuilt when the scroll state instance changes or on first
            // composition; otherwise the remembered block is reused.
            boolean changedScroll = composer.changed(scrollState);
            Object effectValue = composer.rememberedValue();
            if (changedScroll || effectValue == empty) {
                effectValue = new LaunchedFlowCollector(scrollState, expandedState, null);
                composer.updateRememberedValue(effectValue);
            }
            kotlin.jvm.functions.Function2 effectBlock = (kotlin.jvm.functions.Function2) effectValue;
            composer.endReplaceGroup();
            // LaunchedEffect keyed on the scroll state restarts the block whenever that key
            // changes and keeps it running otherwise.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(scrollState, effectBlock, composer, 0);
            CourseViewModeln viewModel = this.viewModel;
            ScrollableScreenKt.MainScreen(viewModel, scrollState, composer, 0);
            // Reading the state value here makes a change of the flag trigger recomposition of
            // this body.
            if (((Boolean) expandedState.getValue()).booleanValue()) {
                ScrollableScreenKt.CourseBottomBar(viewModel, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
