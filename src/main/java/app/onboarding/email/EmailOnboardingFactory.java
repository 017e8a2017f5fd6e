/*
 * Connects the email onboarding screen to its two dependencies, which are held as raw providers
 * and resolved only when get runs.
 */
package app.onboarding.email;

import analytics2.OnboardingAnalytics;
import app.auth.OnboardingRepository;
import onboarding.email.EmailOnboardingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new EmailOnboardingViewModel from its providers, in constructor order. */
public final class EmailOnboardingFactory implements Factory<EmailOnboardingViewModel> {
    private final Provider interactorProvider;
    private final Provider analyticsProvider;

    public EmailOnboardingFactory(Provider interactorProvider, Provider analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static EmailOnboardingFactory create(Provider interactorProvider, Provider analyticsProvider) {
        return new EmailOnboardingFactory(interactorProvider, analyticsProvider);
    }

    @Override
    public EmailOnboardingViewModel get() {
        // The interactor provider must yield an OnboardingRepository and the analytics provider an
        // OnboardingAnalytics. If either yields another type, the failure is a ClassCastException
        // here, not at construction, and swapping the two arguments would break both casts.
        return new EmailOnboardingViewModel((OnboardingRepository) interactorProvider.get(), (OnboardingAnalytics) analyticsProvider.get());
    }
}
