package app.countrycode;

import app.auth.OnboardingRepository;

/**
 * Every get() builds a new CountryCodeViewModel from a fresh provider lookup; the cast fails if
 * the provider yields another type.
 */
public final class DelegateFactory implements ed.e_2 {
    private final bm.a_2 provider;

    public DelegateFactory(bm.a_2 provider) {
        this.provider = provider;
    }

    public static DelegateFactory create(bm.a_2 provider) {
        return new DelegateFactory(provider);
    }

    public static CountryCodeViewModel createDelegate(OnboardingRepository onboardingRepository) {
        return new CountryCodeViewModel(onboardingRepository);
    }

    @Override
    public CountryCodeViewModel get() {
        return createDelegate((OnboardingRepository)this.provider.get());
    }
}
