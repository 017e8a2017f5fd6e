/*
 * Hands three untyped providers to NicknameViewModel: the first must yield an
 * OnboardingRepository, the second a ProfileRepository, the third OnboardingAnalytics.
 */
package onboarding.nickname;

import analytics2.OnboardingAnalytics;
import app.auth.OnboardingRepository;
import app.profile2.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new NicknameViewModel from its providers, in constructor order. */
public final class NicknameOnboardingFactory implements Factory<NicknameViewModel> {
    private final Provider interactorProvider;
    private final Provider profileRepositoryProvider;
    private final Provider analyticsProvider;

    public NicknameOnboardingFactory(Provider interactorProvider, Provider profileRepositoryProvider, Provider analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point with the constructor's argument order.
     */
    public static NicknameOnboardingFactory create(Provider interactorProvider, Provider profileRepositoryProvider, Provider analyticsProvider) {
        return new NicknameOnboardingFactory(interactorProvider, profileRepositoryProvider, analyticsProvider);
    }

    @Override
    public NicknameViewModel get() {
        // Casting happens only here, so a swapped or wrong provider throws ClassCastException at
        // get() rather than at construction; every call asks all three providers again.
        return new NicknameViewModel((OnboardingRepository) interactorProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (OnboardingAnalytics) analyticsProvider.get());
    }
}
