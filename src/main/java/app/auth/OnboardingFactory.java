/*
 * Builds an OnboardingRepositoryImpl for Dagger from ten untyped javax.inject.Provider instances,
 * which are stored by the constructor or by create. Each get() call reads one value from every
 * provider in field order. It casts each value to the type of the matching provide parameter and
 * passes all ten to provide, which only calls the OnboardingRepositoryImpl constructor. Because
 * provide is static, it can also be called directly with ready-made dependencies. The field names
 * do not describe what the providers hold; the casts in get() do.
 */
package app.auth;

import telvirix.hello.core.model.common.CountryCodeModel;
import telvirix.hello.core.onboarding.OnboardingRepositoryImpl;

import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsTracker;

import app.mapping.AnalyticsApi;
import app.mapping.InvitationApi;
import app.profile.ProfileLiveModel;
import app.profile2.ProfileRepository;

import invitation.OnboardingComponent;
import invitation.OnboardingTypeHolder;

public final class OnboardingFactory implements dagger.internal.Factory {
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider stepsProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider inviteProvider;
    private final javax.inject.Provider countryProvider;
    private final javax.inject.Provider tokenProvider;
    private final javax.inject.Provider featureProvider;
    private final javax.inject.Provider dataProvider;
    private final javax.inject.Provider settingsProvider;

    /**
     * Providers are stored by position. The position, not the name, decides which dependency each
     * one must supply, so callers must pass them in the order of provide's parameters.
     */
    public OnboardingFactory(javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3, javax.inject.Provider dependencyProvider4, javax.inject.Provider dependencyProvider5, javax.inject.Provider dependencyProvider6, javax.inject.Provider dependencyProvider7, javax.inject.Provider dependencyProvider8, javax.inject.Provider dependencyProvider9, javax.inject.Provider dependencyProvider10) {
        this.repositoryProvider = dependencyProvider;
        this.stepsProvider = dependencyProvider2;
        this.accountProvider = dependencyProvider3;
        this.preferencesProvider = dependencyProvider4;
        this.inviteProvider = dependencyProvider5;
        this.countryProvider = dependencyProvider6;
        this.tokenProvider = dependencyProvider7;
        this.featureProvider = dependencyProvider8;
        this.dataProvider = dependencyProvider9;
        this.settingsProvider = dependencyProvider10;
    }

    /**
     * Only forwards to the constructor. No provider is read here, so nothing is built until get()
     * runs.
     */
    public static OnboardingFactory create(javax.inject.Provider dependencyProvider, javax.inject.Provider dependencyProvider2, javax.inject.Provider dependencyProvider3, javax.inject.Provider dependencyProvider4, javax.inject.Provider dependencyProvider5, javax.inject.Provider dependencyProvider6, javax.inject.Provider dependencyProvider7, javax.inject.Provider dependencyProvider8, javax.inject.Provider dependencyProvider9, javax.inject.Provider dependencyProvider10) {
        return new OnboardingFactory(dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7, dependencyProvider8, dependencyProvider9, dependencyProvider10);
    }

    public static OnboardingRepositoryImpl provide(OnboardingTypeHolder onboardingTypeHolder, AuthRepository authRepository, ProfileRepository profileRepository, OnboardingComponent onboardingComponent, InvitationApi invitationApi, CountryCodeModel countryCodeModel, ProfileLiveModel profileLiveModel, AnalyticsTracker analyticsTracker, AnalyticsApi analyticsApi, AnalyticsPreferences analyticsPreferences) {
        return new OnboardingRepositoryImpl(onboardingTypeHolder, authRepository, profileRepository, onboardingComponent, invitationApi, countryCodeModel, profileLiveModel, analyticsTracker, analyticsApi, analyticsPreferences);
    }

    @Override
    public OnboardingRepositoryImpl get() {
        // Provider values arrive untyped, so each cast is checked only here, and a provider that
        // yields the wrong type fails with ClassCastException on this call. repositoryProvider
        // supplies the OnboardingTypeHolder, stepsProvider the AuthRepository, accountProvider the
        // ProfileRepository, preferencesProvider the OnboardingComponent and tokenProvider the
        // ProfileLiveModel. Every call reads all ten providers again and returns a new repository.
        return provide((OnboardingTypeHolder) this.repositoryProvider.get(), (AuthRepository) this.stepsProvider.get(), (ProfileRepository) this.accountProvider.get(), (OnboardingComponent) this.preferencesProvider.get(), (InvitationApi) this.inviteProvider.get(), (CountryCodeModel) this.countryProvider.get(), (ProfileLiveModel) this.tokenProvider.get(), (AnalyticsTracker) this.featureProvider.get(), (AnalyticsApi) this.dataProvider.get(), (AnalyticsPreferences) this.settingsProvider.get());
    }
}
