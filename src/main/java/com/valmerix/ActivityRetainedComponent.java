/*
 * Holds what an activity's scope shares across configuration changes: the app component and the
 * saved-state holder, both fixed at construction, plus one lifecycle object made per instance.
 * Builder gathers the holder and creates the component. activityComponentBuilder then gives each
 * activity a fresh ActivityBuilder bound to this instance, whose build joins the app component,
 * this component and the activity.
 */
package com.valmerix;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The component that lives as long as an activity across configuration changes. hilt-android's
 * ActivityRetainedComponentManager builds it through AppComponent's builder; it builds the
 * activity components and, with AppComponent, the view-model components (ComponentProviders).
 */
public final class ActivityRetainedComponent extends BaseActivityMarker
        implements dagger.hilt.android.components.ActivityRetainedComponent {
    public final AppComponent appComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created once while the instance is initialised, so getActivityRetainedLifecycle returns the
     * same object for the whole life of this component.
     */
    private final ActivityRetainedLifecycle lifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityRetainedComponent(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder per call keeps one activity's pending value out of another's; each of them
        // points back at this component.
        return new ActivityBuilder(this);
    }

    /** What AppComponent hands hilt-android's manager to build this component. */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;
        /**
         * Null until savedStateHandleHolder is called; build passes whatever is set at that
         * moment.
         */
        private SavedStateHandleHolder holder;

        public Builder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.holder = holder;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent, holder);
        }
    }

    static final class ActivityBuilder implements ActivityComponentBuilder {
        private final ActivityRetainedComponent retained;
        /**
         * Null until activity(...) is called; build uses the value current at that time.
         */
        private Activity activity;

        ActivityBuilder(ActivityRetainedComponent retained) {
            this.retained = retained;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Takes the app component from the retained one, so every activity component built
            // here shares both parents.
            return new ActivityComponent(retained.appComponent, retained, activity);
        }
    }
}
