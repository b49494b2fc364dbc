/*
 * Supplies the app's view models for view-model lookups. Each Builder.build() creates a
 * ComponentProviders holding AppComponent and eighteen SwitchingProviders whose ids 0 to 17 follow
 * the order of VIEW_MODEL_NAMES. getHiltViewModelMap exposes those providers keyed by view model
 * class, and calling get() on one runs the switch for its id, which constructs a new view model,
 * usually around a MainRepository from createMainRepository. For each view model, the provider's
 * id, its map key and its switch case must agree, or a lookup returns an object of another class.
 */
package com.valmerix;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valmerix.Course.CourseViewModeln;
import com.valmerix.contentLearn.viewmodel.ContentViewModel;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.viewmodels.AnalysisViewModel;
import com.valmerix.viewmodels.AskAiViewModel;
import com.valmerix.viewmodels.GroupChatViewModel;
import com.valmerix.viewmodels.HomeViewModel;
import com.valmerix.viewmodels.LearnViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

/**
 * Extends BaseSavedStateHost to serve as the view-model factories entry point, and implements
 * ViewModelComponent so that Builder.build can return it. It holds no state beyond AppComponent
 * and the providers.
 */
public final class ComponentProviders extends BaseSavedStateHost implements dagger.hilt.android.components.ViewModelComponent {
    /** The view models this component builds, by class name (the keys of getHiltViewModelMap). */
    public static final String[] VIEW_MODEL_NAMES = {"com.valmerix.viewmodels.AnalysisViewModel",
            "com.valmerix.viewmodels.AskAiViewModel", "com.valmerix.viewholderk.ProfileViewModel", "com.valmerix.viewmodels.EmptyViewModel",
            "com.valmerix.contentLearn.viewmodel.ContentViewModel", "com.valmerix.Course.CourseViewModeln",
            "com.valmerix.viewmodels.SimpleViewModel", "com.valmerix.viewmodels.MyActivityViewModel", "com.valmerix.viewmodels.FlashCardViewModel", "com.valmerix.viewmodels.GiftViewModel",
            "com.valmerix.viewmodels.GroupChatViewModel", "com.valmerix.viewmodels.HomeViewModel",
            "com.valmerix.viewmodels.LearnViewModel", "com.valmerix.viewmodels.PlansViewModel", "com.valmerix.viewmodels.UserViewModel",
            "com.valmerix.viewmodels.DashboardViewModel", "com.valmerix.payment.SubscriptionViewModel", "com.valmerix.viewmodels.ContentViewModel2"};

    /**
     * Source of the api service for every MainRepository made in createMainRepository.
     */
    public final AppComponent module;
    /**
     * Each provider field holds its own id. The field's type parameter only labels the result:
     * get() picks the class by id behind an unchecked cast, so a field given the wrong id yields
     * another view model without any error here.
     */
    public final SwitchingProvider<com.valmerix.viewmodels.AnalysisViewModel> analysisViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.AskAiViewModel> askAiViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewholderk.ProfileViewModel> viewHolderProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.EmptyViewModel> viewModelAProvider;
    public final SwitchingProvider<ContentViewModel> contentViewModelProvider;
    public final SwitchingProvider<CourseViewModeln> courseViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.SimpleViewModel> viewModelDProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.MyActivityViewModel> viewModelEProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.FlashCardViewModel> viewModelIProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.GiftViewModel> viewModelLProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.GroupChatViewModel> groupChatViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.HomeViewModel> homeViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.LearnViewModel> learnViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.PlansViewModel> viewModelTProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.UserViewModel> viewModelVProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.DashboardViewModel> viewModelWProvider;
    public final SwitchingProvider<com.valmerix.payment.SubscriptionViewModel> paymentViewModelProvider;
    public final SwitchingProvider<com.valmerix.viewmodels.ContentViewModel2> contentViewModel2Provider;

    /**
     * Builds all eighteen providers eagerly but no view model, since each provider keeps only this
     * component and its id and does its work on get().
     */
    public ComponentProviders(AppComponent module, ActivityRetainedComponent retainedComponent) {
        this.analysisViewModelProvider = new SwitchingProvider<>(this, 0);
        this.askAiViewModelProvider = new SwitchingProvider<>(this, 1);
        this.viewHolderProvider = new SwitchingProvider<>(this, 2);
        this.viewModelAProvider = new SwitchingProvider<>(this, 3);
        this.contentViewModelProvider = new SwitchingProvider<>(this, 4);
        this.courseViewModelProvider = new SwitchingProvider<>(this, 5);
        this.viewModelDProvider = new SwitchingProvider<>(this, 6);
        this.viewModelEProvider = new SwitchingProvider<>(this, 7);
        this.viewModelIProvider = new SwitchingProvider<>(this, 8);
        this.viewModelLProvider = new SwitchingProvider<>(this, 9);
        this.groupChatViewModelProvider = new SwitchingProvider<>(this, 10);
        this.homeViewModelProvider = new SwitchingProvider<>(this, 11);
        this.learnViewModelProvider = new SwitchingProvider<>(this, 12);
        this.viewModelTProvider = new SwitchingProvider<>(this, 13);
        this.viewModelVProvider = new SwitchingProvider<>(this, 14);
        this.viewModelWProvider = new SwitchingProvider<>(this, 15);
        this.paymentViewModelProvider = new SwitchingProvider<>(this, 16);
        this.contentViewModel2Provider = new SwitchingProvider<>(this, 17);
        this.module = module;
    }

    /**
     * Builds a new map on each call. Example: looking up HomeViewModel.class finds the entry put
     * under "com.valmerix.viewmodels.HomeViewModel", whose provider has id 11, so its get() runs
     * case 11 and returns a new HomeViewModel.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Both 18s here match the number of builder.put(...) calls below. Keep all three in step
        // when adding or removing a view model.
        com.google.common.base.Preconditions.checkArgument(18 >= 0, "expectedSize");
        // Keys are the fully qualified view model class names.
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(18);
        // Each key must be the exact fully qualified name of the class its provider builds,
        // because lookups go by class name; a misspelled key leaves that view model out of reach
        // rather than failing here.
        builder.put("com.valmerix.viewmodels.AnalysisViewModel", this.analysisViewModelProvider);
        builder.put("com.valmerix.viewmodels.AskAiViewModel", this.askAiViewModelProvider);
        builder.put("com.valmerix.viewholderk.ProfileViewModel", this.viewHolderProvider);
        builder.put("com.valmerix.viewmodels.EmptyViewModel", this.viewModelAProvider);
        builder.put("com.valmerix.contentLearn.viewmodel.ContentViewModel", this.contentViewModelProvider);
        builder.put("com.valmerix.Course.CourseViewModeln", this.courseViewModelProvider);
        builder.put("com.valmerix.viewmodels.SimpleViewModel", this.viewModelDProvider);
        builder.put("com.valmerix.viewmodels.MyActivityViewModel", this.viewModelEProvider);
        builder.put("com.valmerix.viewmodels.FlashCardViewModel", this.viewModelIProvider);
        builder.put("com.valmerix.viewmodels.GiftViewModel", this.viewModelLProvider);
        builder.put("com.valmerix.viewmodels.GroupChatViewModel", this.groupChatViewModelProvider);
        builder.put("com.valmerix.viewmodels.HomeViewModel", this.homeViewModelProvider);
        builder.put("com.valmerix.viewmodels.LearnViewModel", this.learnViewModelProvider);
        builder.put("com.valmerix.viewmodels.PlansViewModel", this.viewModelTProvider);
        builder.put("com.valmerix.viewmodels.UserViewModel", this.viewModelVProvider);
        builder.put("com.valmerix.viewmodels.DashboardViewModel", this.viewModelWProvider);
        builder.put("com.valmerix.payment.SubscriptionViewModel", this.paymentViewModelProvider);
        builder.put("com.valmerix.viewmodels.ContentViewModel2", this.contentViewModel2Provider);
        // buildOrThrow throws IllegalArgumentException if the same class name was put twice, so a
        // duplicated entry fails on the first map request instead of silently replacing a
        // provider.
        ImmutableMap<String, Object> viewModelMap = builder.buildOrThrow();
        // LazyClassKeyMap lets callers look entries up by Class while the keys stay strings. The
        // raw cast widens the String-keyed Object map to the declared Provider-valued type,
        // relying on every value being a SwitchingProvider.
        return (Map) LazyClassKeyMap.of(viewModelMap);
    }

    /**
     * Returns an empty immutable map on every call: none of these view models is created through
     * an assisted factory, so an assisted lookup finds nothing.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return (Map) ImmutableMap.of();
    }

    /**
     * Creates a new MainRepository on every call and asks AppComponent's provider for the api
     * service each time. Nothing here caches the repository, so two view models never share one
     * through this method.
     */
    public final MainRepository createMainRepository() {
        return new MainRepository(this.module.getApiServiceProvider().get());
    }

    /**
     * The view-model component builder that hilt-android's view-model factory calls; the saved
     * state handle and lifecycle it passes are not used by these view models.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        /**
         * Kept only to pass to the ComponentProviders constructor in build().
         */
        private final AppComponent module;
        private final ActivityRetainedComponent retainedComponent;

        public Builder(AppComponent module, ActivityRetainedComponent retainedComponent) {
            this.module = module;
            this.retainedComponent = retainedComponent;
        }

        /**
         * Both setters return this for chaining, so build() gives the same result whether or not
         * they were called.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        /**
         * Each call returns a fresh component with fresh providers. The builder holds no per-build
         * state and can be reused.
         */
        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            return new ComponentProviders(module, retainedComponent);
        }
    }

    /**
     * One provider class serves all eighteen view models; the id chosen in the ComponentProviders
     * constructor decides which class get() builds.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ComponentProviders component;
        public final int id;

        public SwitchingProvider(ComponentProviders component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Builds a new instance on every call, with no caching, so any reuse of a view model
         * across lookups has to come from the caller. The unchecked cast to T passes at runtime
         * for any id, so a mismatch only shows up as a ClassCastException where the result is used
         * as its expected type.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Some cases build a MainRepository that the view model does not take.
            switch (id) {
                // Example: analysisViewModelProvider has id 0, so its get() creates one
                // MainRepository and hands it to a new AnalysisViewModel.
                case 0:
                    return (T) new AnalysisViewModel(this.component.createMainRepository());

                case 1:
                    return (T) new AskAiViewModel(this.component.createMainRepository());

                case 2:
                    return (T) new com.valmerix.viewholderk.ProfileViewModel(this.component.createMainRepository());

                case 3:
                    this.component.createMainRepository();
                    return (T) new com.valmerix.viewmodels.EmptyViewModel();

                case 4:
                    return (T) new ContentViewModel(this.component.createMainRepository());

                case 5:
                    return (T) new CourseViewModeln(this.component.createMainRepository());

                case 6:
                    this.component.createMainRepository();
                    return (T) new com.valmerix.viewmodels.SimpleViewModel();

                // This is the only case that never calls createMainRepository.
                case 7:
                    return (T) new com.valmerix.viewmodels.MyActivityViewModel();

                case 8:
                    return (T) new com.valmerix.viewmodels.FlashCardViewModel(this.component.createMainRepository());

                case 9:
                    return (T) new com.valmerix.viewmodels.GiftViewModel(this.component.createMainRepository());

                case 10:
                    return (T) new GroupChatViewModel(this.component.createMainRepository());

                case 11:
                    return (T) new HomeViewModel(this.component.createMainRepository());

                case 12:
                    return (T) new LearnViewModel(this.component.createMainRepository());

                case 13:
                    return (T) new com.valmerix.viewmodels.PlansViewModel(this.component.createMainRepository());

                case 14:
                    return (T) new com.valmerix.viewmodels.UserViewModel(this.component.createMainRepository());

                case 15:
                    this.component.createMainRepository();
                    com.valmerix.viewmodels.DashboardViewModel viewModel = new com.valmerix.viewmodels.DashboardViewModel(0);
                    new MutableLiveData<>();
                    return (T) viewModel;

                case 16:
                    return (T) new com.valmerix.payment.SubscriptionViewModel(this.component.createMainRepository());

                case 17:
                    return (T) new com.valmerix.viewmodels.ContentViewModel2(this.component.createMainRepository());

                // Only ids 0 to 17 are handled. Any other id fails on the first get() call, not
                // when the provider is constructed.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
