/*
 * Supplies ServiceModule instances from five providers, one per constructor argument. get reads
 * each provider, casts its result to the expected type and passes the results to createComponent.
 * createComponent can also be called directly with ready objects. Every get call constructs a new
 * ServiceModule, and nothing is cached here.
 */
package app.provider;

import analytics2.OnboardingAnalytics;
import analytics2.ProfileAnalytics;
import app.auth.OnboardingRepository;
import dagger.internal.Factory;
import events.EventBus;
import invitation.OnboardingComponent;
import javax.inject.Provider;

public final class ComponentProvider implements Factory<ServiceModule> {
    /**
     * Field names do not match their values: dependencies yields the OnboardingComponent,
     * settingsProvider the OnboardingRepository, stateProvider the OnboardingAnalytics,
     * eventProvider the EventBus and appProvider the ProfileAnalytics.
     */
    private final Provider dependencies;

    private final Provider settingsProvider;

    private final Provider stateProvider;

    private final Provider eventProvider;

    private final Provider appProvider;

    public ComponentProvider(Provider dependencies, Provider settingsProvider, Provider stateProvider, Provider eventProvider, Provider appProvider) {
        this.dependencies = dependencies;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.eventProvider = eventProvider;
        this.appProvider = appProvider;
    }

    public static ComponentProvider create(Provider dependencies, Provider settingsProvider, Provider stateProvider, Provider eventProvider, Provider appProvider) {
        return new ComponentProvider(dependencies, settingsProvider, stateProvider, eventProvider, appProvider);
    }

    public static ServiceModule createComponent(OnboardingComponent onboardingComponent, OnboardingRepository authRepository, OnboardingAnalytics analytics, EventBus eventBus, ProfileAnalytics profileAnalytics) {
        return new ServiceModule(onboardingComponent, authRepository, analytics, eventBus, profileAnalytics);
    }

    @Override
    public ServiceModule get() {
        // The fields are raw Providers, so a provider returning the wrong type fails here with
        // ClassCastException.
        return createComponent((OnboardingComponent)this.dependencies.get(), (OnboardingRepository)this.settingsProvider.get(), (OnboardingAnalytics)this.stateProvider.get(), (EventBus)this.eventProvider.get(), (ProfileAnalytics)this.appProvider.get());
    }
}
