/*
 * Supplies per-activity dependencies for Hilt. It holds the app and retained components and
 * creates a new MainRepository over the app's API service for each inject call that sets one. It
 * gives the view-model machinery a key map and a builder of view-model components tied to the same
 * app and retained components. Fragment component builders receive this instance. Inject calls for
 * activities without injected fields do nothing.
 */
package com.valmerix;

import android.app.Activity;


import com.valmerix.Course.CourseActivity;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.activity.ContentDisplayActivity_GeneratedInjector;
import com.valmerix.activity.CourseActivity_Depricated;
import com.valmerix.activity.ErrorComponent;
import com.valmerix.activity.HomeActivity_Depriicated;
import com.valmerix.activity.Hilt_MySavedListActivity_GeneratedInjector;
import com.valmerix.activity.SavedDocVideoActivity_GeneratedInjector;
import com.valmerix.activity.SplashScreenActivity_GeneratedInjector;
import com.valmerix.activity.SubscriptionInfinityScreen;
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated;
import com.valmerix.activity.SubscriptionPaymentBaseClass;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomeActivityInjector;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.signin_signup.ui.ForgotPasswordComponent;
import com.valmerix.signin_signup.ui.SignUpInjector;
import com.valmerix.ui.activities.MyPurchasesActivityKInjector;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

/**
 * The activity component: hilt-android's ActivityComponentManager builds one per activity, and
 * every Hilt_ activity base casts it to its injector interface. The inject methods set the
 * activities' injected fields; the others have nothing to inject. It also hands out the Hilt
 * view-model factory (backed by ComponentProviders) and the fragment components.
 */
public final class ActivityComponent extends BaseActivity2 implements dagger.hilt.android.components.ActivityComponent,
        ContentDisplayActivity_GeneratedInjector, ErrorComponent, SavedDocVideoActivity_GeneratedInjector,
        SplashScreenActivity_GeneratedInjector, Hilt_MySavedListActivity_GeneratedInjector, HomeActivityInjector,
        SignUpInjector, MyPurchasesActivityKInjector, ForgotPasswordComponent {
    /**
     * Source of the API service provider behind every repository this component creates.
     */
    public final AppComponent appComponent;
    /**
     * Passed to the view-model component builder, so view models are built against this retained
     * component.
     */
    public final ActivityRetainedComponent retainedComponent;
    public final Activity activity;

    public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent retainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    /** A repository over the application's one API service, as ComponentProviders builds them. */
    public MainRepository mainRepository() {
        // Each call constructs a new repository. Whether the API service underneath is shared
        // depends on what the provider's get returns.
        return new MainRepository(appComponent.getApiServiceProvider().get());
    }

    /** The classes ComponentProviders can build, as the view-model factory looks them up. */
    static Map<Class<?>, Boolean> viewModelKeys() {
        // Keys are class names as strings, and LazyClassKeyMap matches Class keys to them on
        // lookup. A repeated name just overwrites the same TRUE entry.
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : ComponentProviders.VIEW_MODEL_NAMES) {
            keys.put(name, Boolean.TRUE);
        }
        return LazyClassKeyMap.of(keys);
    }

    /**
     * Returns a new builder on every call, carrying the app and retained components passed in.
     */
    static ViewModelComponentBuilder viewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent retained) {
        return new ComponentProviders.Builder(appComponent, retained);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds the key map and the builder again on each call rather than caching them.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                viewModelComponentBuilder(appComponent, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each request gets a new builder that holds this component.
        return new FragmentComponent.Builder(this);
    }

    @Override
    public void inject(CourseActivity courseActivity) {
        // Set at injection time, so any value the field held before this call is replaced.
        courseActivity.mainRepository = mainRepository();
    }

    @Override
    public void inject(SubCourseActivity subCourseActivity) {
        // Same as the course screen: a separate repository instance for this activity.
        subCourseActivity.mainRepository = mainRepository();
    }

    @Override
    public void injectPaymentOtherOption(PaymentOtherOptionActivity paymentOtherOptionActivity) {
        // The payment option screen gets its own repository the same way.
        paymentOtherOptionActivity.mainRepository = mainRepository();
    }

    // The activities below have no injected members.

    @Override
    public void onPaymentCards(PaymentCardsActivity paymentCardsActivity) {
    }

    @Override
    public void onCourseSelected(CourseActivity_Depricated courseActivity) {
    }

    @Override
    public void applyTo(HomeActivity_Depriicated activity) {
    }

    /**
     * HomeActivity reaches this component through two methods, and neither sets any field.
     */
    @Override
    public void onActivityReady(HomeActivity activity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
    }

    @Override
    public void onSubscriptionInfinityScreen(SubscriptionInfinityScreen subscriptionInfinityScreen) {
    }

    /**
     * The payment base and subscription screens are passed in but nothing is set on them.
     */
    @Override
    public void injectActivity(SubscriptionPaymentBaseClass activity) {
    }

    @Override
    public void onPaymentRequested(SubscriptionPaymentActivity_Depricated activity) {
    }

    @Override
    public void injectPaymentBaseActivity(PaymentBaseActivity paymentBaseActivity) {
    }
}
