package com.valmerix;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component as the hilt-android runtime looks it up: the entry points its
 * managers ask the application for (the retained-activity and service component builders, the
 * fragment context flag) on top of the injector BaseApplication casts to. AppComponent supplies
 * the builders.
 */
public abstract class AppComponentBase implements ApplicationComponent, SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract Map<?, ?> provideEmptyMap();

    public abstract ActivityRetainedComponentBuilder getViewConfiguration();

    public abstract ServiceComponentBuilder providePaytmService();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return getViewConfiguration();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return providePaytmService();
    }

    /** No module disables the fragment context fix. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
