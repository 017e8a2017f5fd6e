/*
 * Dagger factory that builds a new CountryCodeViewModel on every get(), asking the provider for an
 * OnboardingRepository each time. The static createDelegate builds one from a repository without
 * any provider.
 */
package app.countrycode;

import app.auth.OnboardingRepository;

public final class DelegateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public DelegateFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static DelegateFactory create(javax.inject.Provider provider) {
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
