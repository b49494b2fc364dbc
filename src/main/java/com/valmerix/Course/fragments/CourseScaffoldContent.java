/*
 * Composable body that binds the overscroll configuration to null for its subtree. Inside that
 * scope it composes a CourseViewContent built from the same inflater and view model, so
 * ViewedStatusSection is drawn without the platform overscroll effect. Like its siblings, it skips
 * everything when the flags' low two bits equal 2 and the composer is skipping.
 */
package com.valmerix.Course.fragments;

import android.view.LayoutInflater;

import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.valmerix.Course.CourseViewModeln;

import kotlin.Unit;

public final class CourseScaffoldContent implements kotlin.jvm.functions.Function2 {
    public final CourseViewModeln viewModel;
    public final LayoutInflater inflater;

    public CourseScaffoldContent(LayoutInflater inflater, CourseViewModeln viewModel) {
        this.viewModel = viewModel;
        this.inflater = inflater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Provides null as the overscroll configuration value for everything composed inside
            // the provider below.
            ProvidedValue<?> state = OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null);
            CourseViewModeln viewModel = this.viewModel;
            LayoutInflater inflater = this.inflater;
            // The nested content is wrapped by composableLambda under the fixed key 836500158 with
            // tracking on. It is handed to CompositionLocalProvider with changed flags 56.
            CompositionLocalKt.CompositionLocalProvider(state, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 836500158, true, new CourseViewContent(inflater, viewModel)), composer, 56);
        }
        return Unit.INSTANCE;
    }
}
