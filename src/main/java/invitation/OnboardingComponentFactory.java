/*
 * Dagger-style implementation of OnboardingComponent: a builder collects nineteen non-null inputs,
 * and the component turns them into a graph of javax.inject Providers. build checks every input,
 * then the component constructor stores the type holder and runs initialize. initialize wraps the
 * raw inputs in InstanceFactory, memoizes the shared repositories and the onboarding state machine
 * with DoubleCheck, and creates one provider per step view model. getEventSink exposes those
 * view-model providers keyed by class through a MapViewModelFactory, and getOnboardingState hands
 * out the same memoized state machine, so screens and callers share one flow state.
 */
package invitation;

import android.app.Application;

import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsTracker;
import analytics2.OnboardingAnalytics;
import analytics2.ProfileAnalytics;

import app.auth.OnboardingFactory;
import app.auth.OnboardingRepository;
import app.auth.StepFactory;
import app.clipboard.ClipboardProvider;
import app.countrycode.CountryCodeViewModel;
import app.countrycode.DelegateFactory;
import app.mapping.AnalyticsApi;
import app.mapping.AuthApi;
import app.mapping.InvitationApi;
import app.mapping.PersonApi;
import app.mapping.UploadApi;
import app.onboarding.OnboardingEntry;
import app.onboarding.OnboardingEntryFactory;
import app.onboarding.OnboardingEntryViewModel;
import app.onboarding.email.EmailOnboardingFactory;
import onboarding.email.EmailOnboardingViewModel;
import app.onboarding.phone.PhoneNumberProvider;
import app.onboarding.phone.PhoneNumberViewModel;
import app.onboarding.profile.OnboardingProfileViewModel;
import app.onboarding.profile.ProfileOnboardingFactory;
import app.profile.ProfileLiveModel;
import app.profile2.ProfileFactory;
import app.provider.ComponentProvider;
import app.provider.ServiceModule;
import app.resource.ManagedResource;
import app.viewmodel.MapViewModelFactory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import feed.state.NavigationModule;

import telvirix.hello.core.model.common.CountryCodeModel;

import javax.inject.Provider;

import onboarding.nickname.NicknameOnboardingFactory;
import onboarding.nickname.NicknameViewModel;
import onboarding.OnboardingTypeFactory;
import onboarding.viewmodel.OnboardingViewModel;
import onboarding.viewmodel.OnboardingViewModelFactory;

import providers.ResourceProvider;

import java.util.Map;

public abstract class OnboardingComponentFactory {

    /**
     * Each call returns a new, empty builder whose nineteen fields all start null.
     */
    public static OnboardingComponent.ComponentBuilder builder() {
        return new OnboardingComponentBuilder();
    }

    /**
     * Setters store their argument after Preconditions.checkNotNull, so passing null throws
     * NullPointerException at once. Setters return this for chaining and may be called in any
     * order or repeated, with the last value winning.
     */
    private static final class OnboardingComponentBuilder implements OnboardingComponent.ComponentBuilder {
        private AnalyticsTracker sessionModule;

        private ProfileAnalytics configModule;

        private UploadApi repositoryModule;

        private AnalyticsApi analyticsModule;

        private PersonApi storageModule;

        private NavigationModule navigationModule;

        private ProfileLiveModel settings;

        private AuthApi dataModule;

        private OnboardingTypeHolder typeHolder;

        private AnalyticsPreferences prefsModule;

        private EventBus localeModule;

        private InvitationApi networkModule;

        private Application application;

        private OnboardingEntry startState;

        private ManagedResource cacheModule;

        private ResourceProvider resourcesModule;

        private CountryCodeModel countryCode;

        private OnboardingAnalytics userModule;

        private ClipboardProvider clockModule;

        @Override
        public OnboardingComponentBuilder setConfigModule(
                ProfileAnalytics configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setResourcesModule(
                ResourceProvider resourcesModule) {
            this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setCacheModule(ManagedResource cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        /**
         * Required even when the flow starts fresh; OnboardingComponentCreator supplies a new
         * Initial entry in that case.
         */
        @Override
        public OnboardingComponentBuilder setStartState(OnboardingEntry startState) {
            this.startState = Preconditions.checkNotNull(startState);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setRepositoryModule(
                UploadApi repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        @Override
        public OnboardingComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class of the first
            // input that was never set; for example, a builder that skipped only setCacheModule
            // passes every earlier check and fails on ManagedResource.
            Preconditions.checkBuilderRequirement(typeHolder, OnboardingTypeHolder.class);
            Preconditions.checkBuilderRequirement(dataModule, AuthApi.class);
            Preconditions.checkBuilderRequirement(networkModule, InvitationApi.class);
            Preconditions.checkBuilderRequirement(storageModule, PersonApi.class);
            Preconditions.checkBuilderRequirement(repositoryModule, UploadApi.class);
            Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsApi.class);
            Preconditions.checkBuilderRequirement(sessionModule, AnalyticsTracker.class);
            Preconditions.checkBuilderRequirement(prefsModule, AnalyticsPreferences.class);
            Preconditions.checkBuilderRequirement(settings, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(navigationModule, NavigationModule.class);
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(resourcesModule, ResourceProvider.class);
            Preconditions.checkBuilderRequirement(clockModule, ClipboardProvider.class);
            Preconditions.checkBuilderRequirement(startState, OnboardingEntry.class);
            Preconditions.checkBuilderRequirement(userModule, OnboardingAnalytics.class);
            Preconditions.checkBuilderRequirement(countryCode, CountryCodeModel.class);
            Preconditions.checkBuilderRequirement(localeModule, EventBus.class);
            Preconditions.checkBuilderRequirement(configModule, ProfileAnalytics.class);
            Preconditions.checkBuilderRequirement(cacheModule, ManagedResource.class);
            // The same builder can build more than once. Each build makes a separate component
            // whose memoized providers are not shared with other components, while the input
            // objects themselves are shared.
            return new OnboardingComponentImpl(typeHolder, dataModule, networkModule, storageModule, repositoryModule, analyticsModule, sessionModule, prefsModule, settings, navigationModule, application, resourcesModule, clockModule, startState, userModule, countryCode, localeModule, configModule, cacheModule);
        }

        @Override
        public OnboardingComponentBuilder setSessionModule(
                AnalyticsTracker sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setAnalyticsModule(
                AnalyticsApi analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setPrefsModule(
                AnalyticsPreferences prefsModule) {
            this.prefsModule = Preconditions.checkNotNull(prefsModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setDataModule(AuthApi dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setClockModule(
                ClipboardProvider clockModule) {
            this.clockModule = Preconditions.checkNotNull(clockModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setCountryCode(
                CountryCodeModel countryCode) {
            this.countryCode = Preconditions.checkNotNull(countryCode);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setLocaleModule(EventBus localeModule) {
            this.localeModule = Preconditions.checkNotNull(localeModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setNetworkModule(InvitationApi networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setUserModule(OnboardingAnalytics userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setSettings(ProfileLiveModel settings) {
            this.settings = Preconditions.checkNotNull(settings);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setTypeHolder(OnboardingTypeHolder typeHolder) {
            this.typeHolder = Preconditions.checkNotNull(typeHolder);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setStorageModule(PersonApi storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        @Override
        public OnboardingComponentBuilder setNavigationModule(
                NavigationModule navigationModule) {
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }
    }

    /**
     * Holds the provider graph for one onboarding flow; initialize assigns every Provider field
     * once, and nothing below reassigns them.
     */
    private static final class OnboardingComponentImpl implements OnboardingComponent {
        private final OnboardingTypeHolder typeHolder;

        /**
         * Wraps this component itself; it is passed to the state machine and to three view-model
         * providers.
         */
        private Provider contextProvider;

        private Provider routerProvider;

        /**
         * Field initializers run before the constructor body, so this self reference is already
         * set when initialize wraps it in contextProvider; InstanceFactory rejects null.
         */
        private final OnboardingComponentImpl component = this;

        private Provider eventBusProvider;

        private Provider viewModelProvider;

        private Provider flowProvider;

        private Provider eventSource;

        /**
         * StepFactory output over AuthApi, PersonApi and ProfileLiveModel, memoized so the state
         * machine gets one instance.
         */
        private Provider repositoryProvider;

        private Provider resourcesProvider;

        private Provider clockProvider;

        private Provider cacheProvider;

        private Provider typeHolderProvider;

        private Provider dataModuleProvider;

        private Provider storageProvider;

        private Provider settingsProvider;

        /**
         * ProfileFactory output over UploadApi, PersonApi and ProfileLiveModel, memoized; the
         * state machine and the nickname and profile step providers share it.
         */
        private Provider networkProvider;

        /**
         * Wraps the UploadApi passed as repositoryModule; its only use is as ProfileFactory's
         * first input.
         */
        private Provider stateProvider;

        /**
         * Wraps the InvitationApi passed as networkModule; the state machine and the entry
         * view-model provider take it.
         */
        private Provider appProvider;

        private Provider navigationProvider;

        private Provider countryProvider;

        private Provider sessionProvider;

        private Provider analyticsProvider;

        /**
         * Wraps the AnalyticsPreferences passed as prefsModule, the state machine's last input.
         */
        private Provider userProvider;

        private Provider sessionFlow;

        /**
         * Wraps the EventBus passed as localeModule.
         */
        private Provider localeSource;

        /**
         * Wraps the OnboardingAnalytics passed as userModule; seven of the nine view-model
         * providers take it, but viewModelProvider and routerProvider do not.
         */
        private Provider localeProvider;

        private Provider typeFlow;

        /**
         * OnboardingFactory output, memoized by DoubleCheck so it is created on first get and then
         * shared; all nine view-model providers and getOnboardingState see one instance per
         * component.
         */
        private Provider stateMachine;

        private Provider configProvider;

        private Provider navigationFlow;

        private Provider startStateProvider;

        private Provider stepFlow;

        private OnboardingComponentImpl(
                OnboardingTypeHolder typeHolderParam, AuthApi dataModuleParam,
                InvitationApi networkModuleParam, PersonApi storageModuleParam,
                UploadApi repositoryModuleParam,
                AnalyticsApi analyticsModuleParam,
                AnalyticsTracker sessionModuleParam,
                AnalyticsPreferences prefsModuleParam, ProfileLiveModel settingsParam,
                NavigationModule navigationModuleParam, Application applicationParam,
                ResourceProvider resourcesModuleParam,
                ClipboardProvider clockModuleParam, OnboardingEntry startStateParam,
                OnboardingAnalytics userModuleParam, CountryCodeModel countryCodeParam,
                EventBus localeModuleParam, ProfileAnalytics configModuleParam,
                ManagedResource cacheModuleParam) {
            // Kept as a plain field for getOnboardingTypeHolder while the same object is also
            // wrapped in typeHolderProvider, so the caller, the state machine and the entry view
            // model all refer to one holder whose type setType can change.
            this.typeHolder = typeHolderParam;

            initialize(typeHolderParam, dataModuleParam,
                    networkModuleParam, storageModuleParam, repositoryModuleParam,
                    analyticsModuleParam, sessionModuleParam, prefsModuleParam,
                    settingsParam, navigationModuleParam, applicationParam,
                    resourcesModuleParam, clockModuleParam, startStateParam,
                    userModuleParam, countryCodeParam, localeModuleParam,
                    configModuleParam, cacheModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final OnboardingTypeHolder typeHolderParam,
                                final AuthApi dataModuleParam,
                                final InvitationApi networkModuleParam,
                                final PersonApi storageModuleParam,
                                final UploadApi repositoryModuleParam,
                                final AnalyticsApi analyticsModuleParam,
                                final AnalyticsTracker sessionModuleParam,
                                final AnalyticsPreferences prefsModuleParam,
                                final ProfileLiveModel settingsParam,
                                final NavigationModule navigationModuleParam,
                                final Application applicationParam,
                                final ResourceProvider resourcesModuleParam,
                                final ClipboardProvider clockModuleParam,
                                final OnboardingEntry startStateParam,
                                final OnboardingAnalytics userModuleParam,
                                final CountryCodeModel countryCodeParam,
                                final EventBus localeModuleParam,
                                final ProfileAnalytics configModuleParam,
                                final ManagedResource cacheModuleParam) {
            // Providers are built in dependency order because each factory captures the Provider
            // references passed to it, so a provider must be assigned before any line that passes
            // it. Moving stateMachine below viewModelProvider, for example, would pass null.
            this.contextProvider = InstanceFactory.create(component);
            this.typeHolderProvider = InstanceFactory.create(typeHolderParam);
            this.dataModuleProvider = InstanceFactory.create(dataModuleParam);
            this.storageProvider = InstanceFactory.create(storageModuleParam);
            this.settingsProvider = InstanceFactory.create(settingsParam);
            // DoubleCheck makes this lazy and single per component; repeated get calls return the
            // first instance.
            this.repositoryProvider = DoubleCheck.provider(StepFactory.create(dataModuleProvider, storageProvider, settingsProvider));
            this.stateProvider = InstanceFactory.create(repositoryModuleParam);
            this.networkProvider = DoubleCheck.provider(ProfileFactory.create(stateProvider, storageProvider, settingsProvider));
            this.appProvider = InstanceFactory.create(networkModuleParam);
            this.countryProvider = InstanceFactory.create(countryCodeParam);
            this.sessionProvider = InstanceFactory.create(sessionModuleParam);
            this.analyticsProvider = InstanceFactory.create(analyticsModuleParam);
            this.userProvider = InstanceFactory.create(prefsModuleParam);
            // Ten inputs, including contextProvider, so the state machine can reach the component
            // itself; DoubleCheck defers creating it until the first get.
            this.stateMachine = DoubleCheck.provider(OnboardingFactory.create(typeHolderProvider, repositoryProvider, networkProvider, contextProvider, appProvider, countryProvider, settingsProvider, sessionProvider, analyticsProvider, userProvider));
            this.startStateProvider = InstanceFactory.create(startStateParam);
            // Not wrapped in DoubleCheck, so unlike the state machine, no caching is added at this
            // level for this provider or the other view-model providers below.
            this.viewModelProvider = OnboardingEntryFactory.create(contextProvider, stateMachine, typeHolderProvider, appProvider, startStateProvider);
            this.localeProvider = InstanceFactory.create(userModuleParam);
            this.localeSource = InstanceFactory.create(localeModuleParam);
            this.configProvider = InstanceFactory.create(configModuleParam);
            // eventSource is registered under ServiceModule.class in the view-model map rather
            // than under a view-model class.
            this.eventSource = ComponentProvider.create(contextProvider, stateMachine, localeProvider, localeSource, configProvider);
            this.navigationProvider = InstanceFactory.create(navigationModuleParam);
            // The phone-number view model's provider is the only one given the NavigationModule.
            this.eventBusProvider = PhoneNumberProvider.create(contextProvider, stateMachine, navigationProvider, localeProvider, localeSource, configProvider);
            // The country-code view model's provider needs only the state machine.
            this.routerProvider = DelegateFactory.create(stateMachine);
            this.resourcesProvider = InstanceFactory.create(resourcesModuleParam);
            this.clockProvider = InstanceFactory.create(clockModuleParam);
            this.cacheProvider = InstanceFactory.create(cacheModuleParam);
            // This view model also gets ResourceProvider, ClipboardProvider and the
            // ManagedResource cache module.
            this.flowProvider = OnboardingViewModelFactory.create(stateMachine, resourcesProvider, clockProvider, localeProvider, cacheProvider);
            this.sessionFlow = EmailOnboardingFactory.create(stateMachine, localeProvider);
            this.typeFlow = OnboardingTypeFactory.create(stateMachine, localeSource, localeProvider);
            // The nickname and profile steps also take networkProvider, so they share the memoized
            // ProfileFactory result with the state machine.
            this.navigationFlow = NicknameOnboardingFactory.create(stateMachine, networkProvider, localeProvider);
            this.stepFlow = ProfileOnboardingFactory.create(networkProvider, stateMachine, localeProvider);
        }

        /**
         * Built anew on each call with nine entries keyed by view-model class. The two
         * OnboardingViewModel keys come from different packages (onboarding.viewmodel and
         * onboarding), so they are distinct; a true duplicate key would make ImmutableMap's build
         * throw.
         */
        private Map getMapOfClassOfAndProviderOfValue() {
            return ImmutableMap.builderWithExpectedSize(9)
                    .put(OnboardingEntryViewModel.class, viewModelProvider)
                    .put(ServiceModule.class, eventSource)
                    .put(PhoneNumberViewModel.class, eventBusProvider)
                    .put(CountryCodeViewModel.class, routerProvider)
                    .put(OnboardingViewModel.class, flowProvider)
                    .put(EmailOnboardingViewModel.class, sessionFlow)
                    .put(onboarding.OnboardingViewModel.class, typeFlow)
                    .put(NicknameViewModel.class, navigationFlow)
                    .put(OnboardingProfileViewModel.class, stepFlow)
                    .build();
        }

        @Override
        public MapViewModelFactory getEventSink() {
            // Returns a new MapViewModelFactory on each call, but it wraps the same Provider
            // objects, so memoized dependencies stay shared across factories from one component.
            return new MapViewModelFactory(getMapOfClassOfAndProviderOfValue());
        }

        @Override
        public OnboardingTypeHolder getOnboardingTypeHolder() {
            return typeHolder;
        }

        @Override
        public OnboardingRepository getOnboardingState() {
            // The cast expects OnboardingFactory to yield an OnboardingRepository; every get after
            // the first returns the same memoized instance.
            return (OnboardingRepository) stateMachine.get();
        }
    }
}
