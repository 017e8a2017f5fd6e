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

/**
 * Builds an OnboardingRepositoryImpl from ten providers, one per constructor argument.
 */
public final class OnboardingFactory implements ed.e_2 {
    private final bm.a_2 repositoryProvider;
    private final bm.a_2 stepsProvider;
    private final bm.a_2 accountProvider;
    private final bm.a_2 preferencesProvider;
    private final bm.a_2 inviteProvider;
    private final bm.a_2 countryProvider;
    private final bm.a_2 tokenProvider;
    private final bm.a_2 featureProvider;
    private final bm.a_2 dataProvider;
    private final bm.a_2 settingsProvider;

    /**
     * Field names don't say what each provider yields; get() decides that by position. For
     * example, stepsProvider is cast to AuthRepository and tokenProvider to ProfileLiveModel. Wire
     * providers in the order provide() takes its arguments.
     */
    public OnboardingFactory(bm.a_2 dependencyProvider, bm.a_2 dependencyProvider2, bm.a_2 dependencyProvider3, bm.a_2 dependencyProvider4, bm.a_2 dependencyProvider5, bm.a_2 dependencyProvider6, bm.a_2 dependencyProvider7, bm.a_2 dependencyProvider8, bm.a_2 dependencyProvider9, bm.a_2 dependencyProvider10) {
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

    public static OnboardingFactory create(bm.a_2 dependencyProvider, bm.a_2 dependencyProvider2, bm.a_2 dependencyProvider3, bm.a_2 dependencyProvider4, bm.a_2 dependencyProvider5, bm.a_2 dependencyProvider6, bm.a_2 dependencyProvider7, bm.a_2 dependencyProvider8, bm.a_2 dependencyProvider9, bm.a_2 dependencyProvider10) {
        return new OnboardingFactory(dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7, dependencyProvider8, dependencyProvider9, dependencyProvider10);
    }

    /**
     * Static, so it can be called without a factory instance. Argument order must match the
     * OnboardingRepositoryImpl constructor exactly.
     */
    public static OnboardingRepositoryImpl provide(OnboardingTypeHolder onboardingTypeHolder, AuthRepository authRepository, ProfileRepository profileRepository, OnboardingComponent onboardingComponent, InvitationApi invitationApi, CountryCodeModel countryCodeModel, ProfileLiveModel profileLiveModel, AnalyticsTracker analyticsTracker, AnalyticsApi analyticsApi, AnalyticsPreferences analyticsPreferences) {
        return new OnboardingRepositoryImpl(onboardingTypeHolder, authRepository, profileRepository, onboardingComponent, invitationApi, countryCodeModel, profileLiveModel, analyticsTracker, analyticsApi, analyticsPreferences);
    }

    @Override
    public OnboardingRepositoryImpl get() {
        // Reads every provider again on each call, so each get() builds a new repository. A
        // provider wired to the wrong type throws ClassCastException at its cast.
        return provide((OnboardingTypeHolder) this.repositoryProvider.get(), (AuthRepository) this.stepsProvider.get(), (ProfileRepository) this.accountProvider.get(), (OnboardingComponent) this.preferencesProvider.get(), (InvitationApi) this.inviteProvider.get(), (CountryCodeModel) this.countryProvider.get(), (ProfileLiveModel) this.tokenProvider.get(), (AnalyticsTracker) this.featureProvider.get(), (AnalyticsApi) this.dataProvider.get(), (AnalyticsPreferences) this.settingsProvider.get());
    }
}
