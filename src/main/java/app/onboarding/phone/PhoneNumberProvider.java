/*
 * Turns six injected providers into a PhoneNumberViewModel on demand. The constructor and create()
 * only store the providers, and nothing is fetched from them until get(). Each get() asks every
 * provider once, casts each value to the view model's constructor parameter type and passes all
 * six in the order the fields are declared.
 */
package app.onboarding.phone;

import analytics2.OnboardingAnalytics;
import analytics2.ProfileAnalytics;
import app.auth.OnboardingRepository;
import events.EventBus;
import feed.state.PhoneNumberValidator;
import invitation.OnboardingComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new PhoneNumberViewModel from its providers, in constructor order. */
public final class PhoneNumberProvider implements Factory<PhoneNumberViewModel> {
    /**
     * These are raw Provider fields, so the type each one supplies is pinned down only by its cast
     * in get().
     */
    private final Provider componentProvider;
    private final Provider interactorProvider;
    private final Provider validatorProvider;
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    private final Provider profileAnalyticsProvider;

    public PhoneNumberProvider(Provider componentProvider, Provider interactorProvider, Provider validatorProvider, Provider analyticsProvider, Provider eventBusProvider, Provider profileAnalyticsProvider) {
        this.componentProvider = componentProvider;
        this.interactorProvider = interactorProvider;
        this.validatorProvider = validatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.profileAnalyticsProvider = profileAnalyticsProvider;
    }

    /**
     * All six parameters share one raw type, so swapping two still compiles and only fails later,
     * as a ClassCastException in get().
     */
    public static PhoneNumberProvider create(Provider componentProvider, Provider interactorProvider, Provider validatorProvider, Provider analyticsProvider, Provider eventBusProvider, Provider profileAnalyticsProvider) {
        return new PhoneNumberProvider(componentProvider, interactorProvider, validatorProvider, analyticsProvider, eventBusProvider, profileAnalyticsProvider);
    }

    @Override
    public PhoneNumberViewModel get() {
        // A provider that returns another type throws here, before any view model is built.
        return new PhoneNumberViewModel((OnboardingComponent) componentProvider.get(), (OnboardingRepository) interactorProvider.get(), (PhoneNumberValidator) validatorProvider.get(), (OnboardingAnalytics) analyticsProvider.get(), (EventBus) eventBusProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get());
    }
}
