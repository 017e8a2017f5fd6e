package app.onboarding;

import app.auth.OnboardingRepository;

import dagger.internal.Factory;

import invitation.OnboardingComponent;

import invitation.OnboardingTypeHolder;

import app.mapping.InvitationApi;

/**
 * Providers are matched by position, whatever their names. In order they supply
 * OnboardingComponent, OnboardingRepository, OnboardingTypeHolder, InvitationApi and
 * OnboardingEntry.
 */
public final class OnboardingEntryFactory implements Factory<OnboardingEntryEsm> {
    private final bm.a_2 authProvider;

    private final bm.a_2 dataProvider;

    private final bm.a_2 optionsProvider;

    private final bm.a_2 sessionProvider;

    private final bm.a_2 userProvider;

    public OnboardingEntryFactory(bm.a_2 dataProvider, bm.a_2 authProvider, bm.a_2 sessionProvider, bm.a_2 userProvider, bm.a_2 optionsProvider) {
        this.dataProvider = dataProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public OnboardingEntryEsm get() {
        return createPresenter((OnboardingComponent) this.dataProvider.get(), (OnboardingRepository) this.authProvider.get(), (OnboardingTypeHolder) this.sessionProvider.get(), (InvitationApi) this.userProvider.get(), (OnboardingEntry) this.optionsProvider.get());
    }

    public static OnboardingEntryFactory create(bm.a_2 dataProvider, bm.a_2 authProvider, bm.a_2 sessionProvider, bm.a_2 userProvider, bm.a_2 optionsProvider) {
        return new OnboardingEntryFactory(dataProvider, authProvider, sessionProvider, userProvider, optionsProvider);
    }

    public static OnboardingEntryEsm createPresenter(OnboardingComponent onboardingComponent, OnboardingRepository onboardingRepository, OnboardingTypeHolder onboardingTypeHolder, InvitationApi invitationApi, OnboardingEntry onboardingEntry) {
        return new OnboardingEntryEsm(onboardingComponent, onboardingRepository, onboardingTypeHolder, invitationApi, onboardingEntry);
    }
}
