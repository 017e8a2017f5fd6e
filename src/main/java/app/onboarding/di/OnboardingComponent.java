/*
 * Declares the onboarding component's contract and the factory that assembles it. The builder
 * interface lists one method per dependency that DaggerOnboardingComponent.build requires.
 * OnboardingComponentFactory.create fills all eighteen from the app-wide CoreComponent,
 * AppContainer's preferences API and a few objects it constructs itself. The static create and
 * Companion.createComponent both forward to the single FACTORY instance, so every path builds a
 * new component the same way.
 */
package app.onboarding.di;

import android.app.Application;

import analytics2.OnboardingAnalytics;
import analytics2.PickerAnalytics;
import analytics2.ProfileAnalytics;
import app.mapping.UploadApi;

import app.composer2.RequestInteractor;

import app.di3.AppContainer;

import app.experiment.ExperimentGate;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.ThreadApi;
import app.mapping.UserApi;

import app.profile.ProfileLiveModel;

import app.resources.CoreComponent;

import app.viewmodel.MapViewModelFactory;

import preferences.PeoplePickerPreferences;

import providers.ResourceProvider;
import common.SessionModule;

import telvirix.hello.core.onboarding.OnboardingType;

public interface OnboardingComponent {
    /**
     * FACTORY points at the one eagerly created OnboardingComponentFactory, so all entry points
     * share it; it holds no state between calls.
     */
    OnboardingComponent.OnboardingComponentFactory FACTORY = OnboardingComponent.OnboardingComponentFactory.INSTANCE;

    OnboardingType getOnboardingType();

    /** FACTORY.create in the static form Kotlin callers use. */
    static OnboardingComponent create(OnboardingType onboardingType) { return FACTORY.create(onboardingType); }

    /**
     * Each call on the generated component returns a new MapViewModelFactory backed by the
     * component's shared providers.
     */
    MapViewModelFactory createComponent();

    /**
     * Every method here fills one required slot. Leaving any of them uncalled makes build throw
     * rather than return a partial component.
     */
    interface OnboardingComponentBuilder {
        OnboardingComponentBuilder onboardingType(OnboardingType onboardingType);

        OnboardingComponentBuilder setHdModule(ExperimentGate hdModule);

        OnboardingComponentBuilder setAuthModule(ResourceProvider accountModule);

        OnboardingComponentBuilder setUserModule(UserApi networkModule);

        OnboardingComponentBuilder setAnalyticsModule(FriendshipApi userModule);

        OnboardingComponentBuilder setLoggingModule(InvitationApi feedModule);

        OnboardingComponentBuilder application(Application application);

        OnboardingComponentBuilder setSessionModule(SessionModule applicationModule);

        OnboardingComponentBuilder setOnboardingService(PickerAnalytics settingsModule);

        OnboardingComponentBuilder setCacheModule(PeoplePickerPreferences storageModule);

        OnboardingComponentBuilder setRepositoryModule(UploadApi profileModule);

        OnboardingComponentBuilder setDispatcherModule(RequestInteractor appModule);

        OnboardingComponentBuilder setIoDispatcher(RequestInteractor sessionModule);

        OnboardingComponentBuilder setOnboardingRepository(ProfileAnalytics dataModule);

        OnboardingComponentBuilder setConfigModule(AuthApi cacheModule);

        OnboardingComponentBuilder setPreferencesModule(ThreadApi repositoryModule);

        OnboardingComponentBuilder setStoreModule(OnboardingAnalytics storeModule);

        OnboardingComponentBuilder setProfileLiveModel(ProfileLiveModel analyticsModule);

        OnboardingComponent build();
    }

    /** FACTORY.create under the name the state machine calls. */
    final class Companion {
        /**
         * Like the interface's static create, each call yields a new component with no caching.
         */
        public static OnboardingComponent createComponent(OnboardingType onboardingType) { return FACTORY.create(onboardingType); }
    }

    final class OnboardingComponentFactory {
        /**
         * The constructor is private, so this field is the only instance.
         */
        static final OnboardingComponent.OnboardingComponentFactory INSTANCE = new OnboardingComponent.OnboardingComponentFactory();

        private OnboardingComponentFactory() {
        }

        public final OnboardingComponent create(OnboardingType onboardingType) {
            // Rejects a null onboarding type before any lookup runs, so AppContainer is never
            // touched for an invalid call.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onboardingType, "onboardingType");
            // The app component must already be available from AppContainer; it is read again on
            // every create. Most dependencies therefore come from that shared graph, while
            // SessionModule and the two RequestInteractors are built new for each component.
            CoreComponent coreComponent = AppContainer.getAppComponent();
            // All eighteen builder methods are called below. The people picker preferences come
            // from AppContainer.instance's preferences API rather than from coreComponent, and
            // setRepositoryModule receives getMediaApi as the UploadApi slot. Dropping any call
            // makes build throw IllegalStateException.
            return DaggerOnboardingComponent.builder()
                .onboardingType(onboardingType)
                .setHdModule(coreComponent.getExperimentGate())
                .setAuthModule(coreComponent.getResourceProvider())
                .application(coreComponent.getApplication())
                .setLoggingModule(coreComponent.getInvitationApi())
                .setAnalyticsModule(coreComponent.getFriendshipApi())
                .setUserModule(coreComponent.getUserApi())
                .setSessionModule(new SessionModule(coreComponent.getApplication()))
                .setOnboardingService(coreComponent.getPickerAnalytics())
                .setCacheModule(AppContainer.instance.getPreferencesApi().getPeoplePickerPreferences())
                .setRepositoryModule(coreComponent.getMediaApi())
                // both interactors are built through their default-argument constructor
                .setDispatcherModule(new RequestInteractor())
                .setIoDispatcher(new RequestInteractor())
                .setOnboardingRepository(coreComponent.getProfileAnalytics())
                .setConfigModule(coreComponent.getAuthApi())
                .setPreferencesModule(coreComponent.getThreadApi())
                .setStoreModule(coreComponent.getOnboardingAnalytics())
                .setProfileLiveModel(coreComponent.getProfileLiveModel())
                .build();
        }
    }
}
