/*
 * Acts as the per-fragment Dagger component and holds its activity component and fragment. Builder
 * receives the fragment and build creates the component. The injection methods copy mainRepository
 * from activityComponent into LearnFragmentNew and PlansPurchaseFragment; the other inject methods
 * leave their fragments untouched. View models get their factory from ActivityComponent's static
 * key set and builder, over the activity component's app and retained components.
 */
package com.valmerix;

import androidx.fragment.app.Fragment;

import com.valmerix.Course.fragments.AskAiFragment;
import com.valmerix.Course.fragments.LearnTabFragment;
import com.valmerix.fragment.CourseSubFragment;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.MyActivityFragment;
import com.valmerix.payment.ui.PlansPurchaseFragment;
import com.valmerix.ui.fragments.CategoryFilterDialogInjector;
import com.valmerix.ui.fragments.OneTimeAttemptCallback_GeneratedInjector;
import com.valmerix.ui.fragments.ReferralFragment_GeneratedInjector;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * The fragment component: hilt-android's FragmentComponentManager builds one per fragment from its
 * activity's component, and the Hilt fragment bases cast it to their injector interfaces.
 * LearnFragmentNew gets its repository; the other fragments have nothing to inject.
 */
public final class FragmentComponent extends BaseFragment implements dagger.hilt.android.components.FragmentComponent,
        ReferralFragment_GeneratedInjector, OneTimeAttemptCallback_GeneratedInjector, CategoryFilterDialogInjector {
    public final ActivityComponent activityComponent;
    public final Fragment fragment;

    public FragmentComponent(ActivityComponent activityComponent, Fragment fragment) {
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call makes a new factory. It is built from the activity component's app and
        // retained components; this fragment is not passed in.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ActivityComponent.viewModelKeys(),
                ActivityComponent.viewModelComponentBuilder(activityComponent.appComponent, activityComponent.retainedComponent));
    }

    @Override
    public void injectLearnFragmentNew(LearnFragmentNew learnFragmentNew) {
        // This is field injection: the fragment's mainRepository stays null until this method has
        // run.
        learnFragmentNew.mainRepository = activityComponent.mainRepository();
    }

    @Override
    public void inject(AskAiFragment docViewFragment) {
    }

    @Override
    public void inject(LearnTabFragment learnTabFragment) {
    }

    @Override
    public void onCourseSubFragmentSelected(CourseSubFragment courseSubFragment) {
    }

    @Override
    public void onResult(MyActivityFragment myActivityFragment) {
    }

    @Override
    public void injectPlansPurchaseFragment(PlansPurchaseFragment plansPurchaseFragment) {
        plansPurchaseFragment.mainRepository = activityComponent.mainRepository();
    }

    static final class Builder implements FragmentComponentBuilder {
        private final ActivityComponent activityComponent;
        /**
         * fragment is set by fragment() and read by build(). Calling build without fragment()
         * first yields a component whose fragment is null.
         */
        private Fragment fragment;

        Builder(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            // Each build returns a new component; this builder keeps none.
            return new FragmentComponent(activityComponent, fragment);
        }
    }
}
