/*
 * Turns three injected providers into an OnboardingProfileViewModel on each get(). It fetches the
 * profile repository, the onboarding repository and onboarding analytics in that order and casts
 * each to the constructor's parameter type.
 */
package app.onboarding.profile;

import analytics2.OnboardingAnalytics;
import app.auth.OnboardingRepository;
import app.profile2.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new OnboardingProfileViewModel from its providers, in constructor order. */
public final class ProfileOnboardingFactory implements Factory<OnboardingProfileViewModel> {
    private final Provider repositoryProvider;
    private final Provider interactorProvider;
    private final Provider analyticsProvider;

    public ProfileOnboardingFactory(Provider repositoryProvider, Provider interactorProvider, Provider analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The parameter order is the same as the constructor's. With raw Provider types a swap
     * compiles and only fails at the cast in get().
     */
    public static ProfileOnboardingFactory create(Provider repositoryProvider, Provider interactorProvider, Provider analyticsProvider) {
        return new ProfileOnboardingFactory(repositoryProvider, interactorProvider, analyticsProvider);
    }

    @Override
    public OnboardingProfileViewModel get() {
        // Each call asks all three providers again.
        return new OnboardingProfileViewModel((ProfileRepository) repositoryProvider.get(), (OnboardingRepository) interactorProvider.get(), (OnboardingAnalytics) analyticsProvider.get());
    }
}
