/*
 * Hands three untyped providers to OnboardingViewModel: the first must yield an
 * OnboardingRepository, the second an EventBus, the third OnboardingAnalytics.
 */
package onboarding;

import analytics2.OnboardingAnalytics;
import app.auth.OnboardingRepository;
import events.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new OnboardingViewModel from its providers, in constructor order. */
public final class OnboardingTypeFactory implements Factory<OnboardingViewModel> {
    private final Provider interactorProvider;
    private final Provider eventBusProvider;
    private final Provider analyticsProvider;

    public OnboardingTypeFactory(Provider interactorProvider, Provider eventBusProvider, Provider analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Forwards its arguments unchanged, in the same order.
     */
    public static OnboardingTypeFactory create(Provider interactorProvider, Provider eventBusProvider, Provider analyticsProvider) {
        return new OnboardingTypeFactory(interactorProvider, eventBusProvider, analyticsProvider);
    }

    @Override
    public OnboardingViewModel get() {
        // The casts sit here, so a provider of the wrong type fails with ClassCastException on
        // get(), not when the factory is made; each call asks all three providers again.
        return new OnboardingViewModel((OnboardingRepository) interactorProvider.get(), (EventBus) eventBusProvider.get(), (OnboardingAnalytics) analyticsProvider.get());
    }
}
