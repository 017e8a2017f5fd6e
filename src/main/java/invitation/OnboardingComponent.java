/*
 * Declares the onboarding flow's dependency component, which exposes a holder for the onboarding
 * type, a view-model factory and the shared onboarding repository, plus the builder contract that
 * supplies its nineteen inputs. OnboardingComponentCreator is the single entry point. It gathers
 * those inputs from the app-wide component, picks a start entry and builds an implementation
 * through OnboardingComponentFactory. Callers obtain the component first and then take its
 * view-model factory and repository from it. Each create call yields a separate component with its
 * own NavigationModule and start state.
 */
package invitation;

import android.app.Application;

import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsTracker;
import analytics2.OnboardingAnalytics;
import analytics2.ProfileAnalytics;

import app.auth.OnboardingRepository;
import app.clipboard.ClipboardProvider;
import app.di3.AppContainer;
import app.mapping.AnalyticsApi;
import app.mapping.AuthApi;
import app.mapping.InvitationApi;
import app.mapping.PersonApi;
import app.mapping.UploadApi;
import app.onboarding.OnboardingEntry;
import app.profile.ProfileLiveModel;
import app.resource.ManagedResource;
import app.providers.SmsCodeReceiver;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import feed.state.NavigationModule;

import telvirix.hello.core.model.common.CountryCodeModel;
import telvirix.hello.core.onboarding.OnboardingType;

import common.CountryCodeResolver;
import providers.ResourceProvider;

public interface OnboardingComponent {
    OnboardingComponentCreator FACTORY = OnboardingComponentCreator.INSTANCE;
    OnboardingTypeHolder getOnboardingTypeHolder();

    /** FACTORY.create(type) in the static form Kotlin callers use. */
    static OnboardingComponent create(OnboardingType onboardingType) { return FACTORY.create(onboardingType); }

    MapViewModelFactory getEventSink();

    /**
     * Returns the state machine built inside the component; within one component every call and
     * every step view model get the same instance.
     */
    OnboardingRepository getOnboardingState();

    /** The flow's view-model factory under the name the step screens use. */
    default MapViewModelFactory viewModelFactory() { return getEventSink(); }

    /**
     * Every setter must be given a non-null value before build; the implementation rejects null
     * when a setter is called and rejects any unset input at build.
     */
    public interface ComponentBuilder {

        ComponentBuilder setConfigModule(ProfileAnalytics configModule);
        ComponentBuilder setTypeHolder(OnboardingTypeHolder typeHolder);
        ComponentBuilder setResourcesModule(ResourceProvider resources);
        ComponentBuilder setDataModule(AuthApi dataModule);
        ComponentBuilder setRepositoryModule(UploadApi repositoryModule);
        ComponentBuilder setAnalyticsModule(AnalyticsApi analyticsModule);
        ComponentBuilder setNetworkModule(InvitationApi networkModule);

        ComponentBuilder setStorageModule(PersonApi storageModule);

        ComponentBuilder setNavigationModule(NavigationModule navigationModule);

        ComponentBuilder setCountryCode(CountryCodeModel countryCode);

        ComponentBuilder setCacheModule(ManagedResource cacheModule);

        ComponentBuilder setClockModule(ClipboardProvider clockModule);

        ComponentBuilder setSettings(ProfileLiveModel settings);

        ComponentBuilder setStartState(OnboardingEntry startState);

        ComponentBuilder setLocaleModule(EventBus localeModule);

        ComponentBuilder setUserModule(OnboardingAnalytics userModule);

        ComponentBuilder setSessionModule(AnalyticsTracker sessionModule);

        ComponentBuilder setApplication(Application application);

        ComponentBuilder setPrefsModule(AnalyticsPreferences prefsModule);

        OnboardingComponent build();
    }

    final class OnboardingComponentCreator {
        static final OnboardingComponentCreator INSTANCE = new OnboardingComponentCreator();

        private OnboardingComponentCreator() {}

        // Default-argument bridge: bit 2 of mask replaces startState with a fresh initial entry.
        public static OnboardingComponent create$default(OnboardingComponentCreator creator, OnboardingType onboardingType, OnboardingEntry startState, int mask, Object marker) {
            // Only the bit with value 2 matters: mask 2 or 3 discards startState in favour of a
            // new Initial entry, while mask 0 or 1 keeps the caller's startState.
            return creator.create(onboardingType, (mask & 2) != 0 ? new OnboardingEntry.Initial(0L, 1, null) : startState);
        }

        /** A flow that starts at the splash's initial entry (create$default's fallback). */
        public final OnboardingComponent create(OnboardingType onboardingType) {
            return create(onboardingType, new OnboardingEntry.Initial(0L, 1, null));
        }

        /**
         * Takes every shared dependency from AppContainer's app component and resolves the country
         * code from the application; it creates a NavigationModule and an SmsCodeReceiver for this
         * component alone. startState must be non-null or setStartState throws.
         */
        public final OnboardingComponent create(OnboardingType onboardingType, OnboardingEntry startState) {
            CoreComponent core = AppContainer.getAppComponent();
            ComponentBuilder builder = OnboardingComponentFactory.builder()
                    .setTypeHolder(new OnboardingTypeHolder(onboardingType))
                    .setCountryCode(CountryCodeResolver.resolve(core.getApplication()))
                    .setDataModule(core.getAuthApi())
                    .setStorageModule(core.getPersonApi())
                    .setRepositoryModule(core.getMediaApi())
                    .setAnalyticsModule(core.getAnalyticsApi())
                    .setSessionModule(core.getAnalyticsTracker())
                    .setPrefsModule(core.getAnalyticsPreferences())
                    .setNetworkModule(core.getInvitationApi())
                    .setSettings(core.getProfileLive())
                    .setNavigationModule(new NavigationModule())
                    .setApplication(core.getApplication())
                    .setResourcesModule(core.getResourceProvider())
                    .setClockModule(core.getClipboardProvider())
                    .setStartState(startState)
                    .setUserModule(core.getOnboardingAnalytics())
                    .setLocaleModule(core.getEventBus())
                    .setConfigModule(core.getProfileAnalytics());
            // The receiver is built from the application and supplied as the cache module, the
            // last of the nineteen required inputs, so all of build's requirement checks pass.
            Object obj = new SmsCodeReceiver(core.getApplication());
            return builder.setCacheModule((ManagedResource) obj)
                    .build();
        }
    }
}
