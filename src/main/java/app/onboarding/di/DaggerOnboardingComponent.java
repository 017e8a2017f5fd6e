/*
 * Wires the onboarding object graph in the Dagger style. A builder collects eighteen externally
 * supplied objects, and build refuses to continue unless every slot is filled. The component then
 * wraps those objects in javax.inject Providers and chains them through factory providers. The
 * providers built from CacheFactory, FriendshipViewModelFactory, SocialGatewayFactory and
 * OnboardingRepositoryFactory are wrapped in DoubleCheck, so each of their products is created on
 * first use and then reused for the life of the component. The component exposes only the
 * onboarding type and a MapViewModelFactory whose single entry yields NuxPeoplePickerViewModel.
 */
package app.onboarding.di;

import android.app.Application;

import analytics2.OnboardingAnalytics;
import analytics2.PickerAnalytics;
import analytics2.ProfileAnalytics;
import app.mapping.UploadApi;

import app.experiment.ExperimentGate;

import app.composer2.RequestInteractor;

import app.friends5.FriendshipViewModelFactory;
import app.friends5.SocialGatewayFactory;

import app.mapping.AuthApi;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.ThreadApi;
import app.mapping.UserApi;

import app.onboarding.presenter.OnboardingRepositoryFactory;

import app.profile.ProfileLiveModel;

import app.provider2.CacheFactory;

import app.search.SearchViewModel;

import app.viewmodel.MapViewModelFactory;

import preferences.PeoplePickerPreferences;

import com.google.common.collect.ImmutableMap;

import providers.ResourceProvider;
import common.SessionModule;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import telvirix.hello.core.onboarding.OnboardingType;

import java.util.Map;

import javax.inject.Provider;

import onboarding.peoplepicker.NuxPeoplePickerViewModel;
import onboarding.peoplepicker.NuxPeoplePickerViewModelFactory;

public abstract class DaggerOnboardingComponent {
    /**
     * Each call returns a new, empty builder, so separate onboarding components never share
     * builder state.
     */
    public static OnboardingComponent.OnboardingComponentBuilder builder() {
        return new OnboardingComponentBuilder();
    }

    private static final class OnboardingComponentBuilder implements OnboardingComponent.OnboardingComponentBuilder {
        /**
         * Every slot starts null and stays null until its setter runs; build treats a null slot as
         * a missing requirement.
         */
        private OnboardingType onboardingType;

        private ExperimentGate hdModule;

        private ResourceProvider accountModule;

        private UserApi networkModule;

        private InvitationApi feedModule;

        private FriendshipApi userModule;

        private PickerAnalytics settingsModule;

        private UploadApi profileModule;

        private PeoplePickerPreferences storageModule;

        private ProfileAnalytics dataModule;

        private RequestInteractor appModule;

        private RequestInteractor sessionModule;

        private SessionModule applicationModule;

        private Application application;

        private AuthApi cacheModule;

        private ThreadApi repositoryModule;

        private OnboardingAnalytics storeModule;

        private ProfileLiveModel analyticsModule;

        /**
         * Like every setter in this builder, this rejects null at once through
         * Preconditions.checkNotNull and returns the builder for chaining. Calling it again for
         * the same slot overwrites the earlier value. Setter names do not match their slot types,
         * so go by the parameter type: this one stores the PickerAnalytics.
         */
        @Override
        public OnboardingComponentBuilder setOnboardingService(PickerAnalytics module) {
            this.settingsModule = (PickerAnalytics) Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setOnboardingRepository(ProfileAnalytics module) {
            this.dataModule = (ProfileAnalytics) Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setProfileLiveModel(ProfileLiveModel analyticsModule) {
            this.analyticsModule = (ProfileLiveModel) Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setAuthModule(ResourceProvider accountModule) {
            this.accountModule = (ResourceProvider) Preconditions.checkNotNull(accountModule);
            return this;
        }

        /**
         * This and setIoDispatcher both take a RequestInteractor but fill different slots: this
         * one feeds the provider created first in initialize, setIoDispatcher the second. Swapping
         * the two calls would silently swap their roles downstream.
         */
        @Override
        public OnboardingComponentBuilder setDispatcherModule(RequestInteractor appModule) {
            this.appModule = (RequestInteractor) Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setPreferencesModule(ThreadApi repositoryModule) {
            this.repositoryModule = (ThreadApi) Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        @Override
        public OnboardingComponent build() {
            // Each check throws IllegalStateException naming the class when its slot is still
            // null, so all eighteen setters must be called before build, in any order. Both
            // RequestInteractor slots report the same class name, so the message alone does not
            // tell which of the two was left out.
            Preconditions.checkBuilderRequirement(onboardingType, OnboardingType.class);
            Preconditions.checkBuilderRequirement(hdModule, ExperimentGate.class);
            Preconditions.checkBuilderRequirement(accountModule, ResourceProvider.class);
            Preconditions.checkBuilderRequirement(networkModule, UserApi.class);
            Preconditions.checkBuilderRequirement(feedModule, InvitationApi.class);
            Preconditions.checkBuilderRequirement(userModule, FriendshipApi.class);
            Preconditions.checkBuilderRequirement(settingsModule, PickerAnalytics.class);
            Preconditions.checkBuilderRequirement(profileModule, UploadApi.class);
            Preconditions.checkBuilderRequirement(storageModule, PeoplePickerPreferences.class);
            Preconditions.checkBuilderRequirement(dataModule, ProfileAnalytics.class);
            Preconditions.checkBuilderRequirement(appModule, RequestInteractor.class);
            Preconditions.checkBuilderRequirement(sessionModule, RequestInteractor.class);
            Preconditions.checkBuilderRequirement(applicationModule, SessionModule.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(cacheModule, AuthApi.class);
            Preconditions.checkBuilderRequirement(repositoryModule, ThreadApi.class);
            Preconditions.checkBuilderRequirement(storeModule, OnboardingAnalytics.class);
            Preconditions.checkBuilderRequirement(analyticsModule, ProfileLiveModel.class);
            // Arguments follow the constructor's parameter order exactly; several slots share a
            // type (the two RequestInteractors), so a reordering here would compile and mix them
            // up.
            return new OnboardingComponentImpl(onboardingType, hdModule, accountModule, networkModule, feedModule, userModule, settingsModule, profileModule, storageModule, dataModule, appModule, sessionModule, applicationModule, application, cacheModule, repositoryModule, storeModule, analyticsModule);
        }

        @Override
        public OnboardingComponentBuilder application(Application application) {
            this.application = (Application) Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setConfigModule(AuthApi cacheModule) {
            this.cacheModule = (AuthApi) Preconditions.checkNotNull(cacheModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setHdModule(ExperimentGate hdModule) {
            this.hdModule = (ExperimentGate) Preconditions.checkNotNull(hdModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setIoDispatcher(RequestInteractor sessionModule) {
            this.sessionModule = (RequestInteractor) Preconditions.checkNotNull(sessionModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setAnalyticsModule(FriendshipApi userModule) {
            this.userModule = (FriendshipApi) Preconditions.checkNotNull(userModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setLoggingModule(InvitationApi feedModule) {
            this.feedModule = (InvitationApi) Preconditions.checkNotNull(feedModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setStoreModule(OnboardingAnalytics storeModule) {
            this.storeModule = (OnboardingAnalytics) Preconditions.checkNotNull(storeModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder onboardingType(OnboardingType onboardingType) {
            this.onboardingType = (OnboardingType) Preconditions.checkNotNull(onboardingType);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setCacheModule(PeoplePickerPreferences storageModule) {
            this.storageModule = (PeoplePickerPreferences) Preconditions.checkNotNull(storageModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setSessionModule(SessionModule applicationModule) {
            this.applicationModule = (SessionModule) Preconditions.checkNotNull(applicationModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setRepositoryModule(UploadApi profileModule) {
            this.profileModule = (UploadApi) Preconditions.checkNotNull(profileModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setUserModule(UserApi networkModule) {
            this.networkModule = (UserApi) Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    /**
     * Holds one Provider per dependency, all assigned once in initialize during construction and
     * never reassigned afterwards.
     */
    private static final class OnboardingComponentImpl implements OnboardingComponent {
        private final OnboardingComponentImpl component = this;

        private Provider resourceProvider;

        private Provider dispatcherProvider;

        private Provider ioDispatcherProvider;

        private Provider cacheModuleProvider;

        private Provider userApiProvider;

        private Provider applicationProvider;

        private Provider cacheFactoryProvider;

        private Provider cacheProvider;

        private Provider serviceProvider;

        private Provider sessionProvider;

        private Provider pickerAnalyticsProvider;

        private Provider friendshipViewModelProvider;

        private Provider authApiProvider;

        private Provider friendshipApiProvider;

        private Provider threadApiProvider;

        private Provider socialGatewayFactoryProvider;

        private Provider socialGatewayProvider;

        private Provider experimentGateProvider;

        private Provider onboardingRepositoryProvider;

        private Provider onboardingAnalyticsProvider;

        private Provider invitationApiProvider;

        private Provider profileLiveModelProvider;

        private Provider nuxPeoplePickerViewModelProvider;

        /**
         * Kept directly as a field so getOnboardingType can return it without going through a
         * provider.
         */
        private final OnboardingType onboardingType;

        private final RequestInteractor appModule;

        private final RequestInteractor sessionModule;

        private OnboardingComponentImpl(OnboardingType onboardingType, ExperimentGate hdModule, ResourceProvider accountModule, UserApi networkModule, InvitationApi feedModule, FriendshipApi userModule, PickerAnalytics settingsModule, UploadApi profileModule, PeoplePickerPreferences storageModule, ProfileAnalytics dataModule, RequestInteractor appModule, RequestInteractor sessionModule, SessionModule applicationModule, Application application, AuthApi cacheModule, ThreadApi repositoryModule, OnboardingAnalytics storeModule, ProfileLiveModel analyticsModule) {

            this.onboardingType = onboardingType;
            this.appModule = appModule;
            this.sessionModule = sessionModule;
            // initialize must finish inside the constructor, because createComponent reads the
            // providers it assigns.
            initialize(onboardingType, hdModule, accountModule, networkModule, feedModule, userModule, settingsModule, profileModule, storageModule, dataModule, appModule, sessionModule, applicationModule, application, cacheModule, repositoryModule, storeModule, analyticsModule);
        }

        private void initialize(OnboardingType onboardingType, ExperimentGate hdModule, ResourceProvider accountModule, UserApi networkModule, InvitationApi feedModule, FriendshipApi userModule, PickerAnalytics settingsModule, UploadApi profileModule, PeoplePickerPreferences storageModule, ProfileAnalytics dataModule, RequestInteractor appModule, RequestInteractor sessionModule, SessionModule applicationModule, Application application, AuthApi cacheModule, ThreadApi repositoryModule, OnboardingAnalytics storeModule, ProfileLiveModel analyticsModule) {
            // InstanceFactory.create wraps an object that already exists, so every get on it
            // returns that same instance.
            this.resourceProvider = InstanceFactory.create(accountModule);
            this.dispatcherProvider = InstanceFactory.create(appModule);
            this.ioDispatcherProvider = InstanceFactory.create(sessionModule);
            this.cacheModuleProvider = InstanceFactory.create(storageModule);
            this.userApiProvider = InstanceFactory.create(networkModule);
            this.applicationProvider = InstanceFactory.create(application);
            // The CacheFactory provider is stored in cacheFactoryProvider and also wrapped by
            // DoubleCheck. Other factories receive the wrapped cacheProvider, so every consumer in
            // this component gets one shared cache instance, built on the first get.
            this.cacheProvider = DoubleCheck.provider(this.cacheFactoryProvider = CacheFactory.create(applicationProvider));
            // A single SearchViewModel is constructed here when the component is built, not on
            // demand. The same instance is handed to both FriendshipViewModelFactory and
            // NuxPeoplePickerViewModelFactory as serviceProvider.
            this.serviceProvider = DoubleCheck.provider(InstanceFactory.create(new SearchViewModel()));
            this.sessionProvider = InstanceFactory.create(applicationModule);
            this.pickerAnalyticsProvider = InstanceFactory.create(settingsModule);
            // Factories capture the Provider references they are given at this moment. That is why
            // userApiProvider, cacheProvider, serviceProvider, sessionProvider and
            // pickerAnalyticsProvider are all assigned above; moving this line earlier would pass
            // null fields instead.
            this.friendshipViewModelProvider = DoubleCheck.provider(FriendshipViewModelFactory.create(userApiProvider, cacheProvider, serviceProvider, sessionProvider, pickerAnalyticsProvider));
            this.authApiProvider = InstanceFactory.create(cacheModule);
            this.friendshipApiProvider = InstanceFactory.create(userModule);
            this.threadApiProvider = InstanceFactory.create(repositoryModule);
            // The social gateway combines the auth, friendship and thread API providers assigned
            // just above and, through DoubleCheck, is built once per component.
            this.socialGatewayProvider = DoubleCheck.provider(this.socialGatewayFactoryProvider = SocialGatewayFactory.create(authApiProvider, friendshipApiProvider, threadApiProvider));
            this.experimentGateProvider = InstanceFactory.create(hdModule);
            // The onboarding repository depends on both DoubleCheck-wrapped providers above, so it
            // shares their single instances. It takes the two RequestInteractor providers in the
            // order dispatcher first, then io dispatcher.
            this.onboardingRepositoryProvider = DoubleCheck.provider(OnboardingRepositoryFactory.create(friendshipViewModelProvider, socialGatewayProvider, dispatcherProvider, ioDispatcherProvider, experimentGateProvider, pickerAnalyticsProvider));
            this.onboardingAnalyticsProvider = InstanceFactory.create(storeModule);
            this.invitationApiProvider = InstanceFactory.create(feedModule);
            this.profileLiveModelProvider = InstanceFactory.create(analyticsModule);
            // This provider is not wrapped in DoubleCheck, so nothing in this component caches
            // what it returns; how often a view model is built depends on
            // NuxPeoplePickerViewModelFactory. It pulls eleven of the providers above, and
            // onboardingRepositoryProvider and serviceProvider give it the shared single
            // instances.
            this.nuxPeoplePickerViewModelProvider = NuxPeoplePickerViewModelFactory.create(resourceProvider, dispatcherProvider, ioDispatcherProvider, cacheModuleProvider, onboardingRepositoryProvider, pickerAnalyticsProvider, serviceProvider, onboardingAnalyticsProvider, invitationApiProvider, profileLiveModelProvider, experimentGateProvider);
        }

        @Override
        public OnboardingType getOnboardingType() {
            return onboardingType;
        }

        /**
         * The map has exactly one key, NuxPeoplePickerViewModel.class; any other view model class
         * has no entry here.
         */
        private Map buildMap() {
            return ImmutableMap.of(NuxPeoplePickerViewModel.class, nuxPeoplePickerViewModelProvider);
        }

        @Override
        public MapViewModelFactory createComponent() {
            return new MapViewModelFactory(buildMap());
        }
    }
}
