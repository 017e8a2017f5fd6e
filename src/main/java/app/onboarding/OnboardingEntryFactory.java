/*
 * Builds OnboardingEntryEsm objects for Dagger from five raw providers. get resolves each provider
 * on every call, casts the results to the constructor's types and passes them through
 * createPresenter, so each call yields a new instance.
 */
package app.onboarding;

import app.auth.OnboardingRepository;

import dagger.internal.Factory;

import invitation.OnboardingComponent;

import invitation.OnboardingTypeHolder;

import app.mapping.InvitationApi;

public final class OnboardingEntryFactory implements Factory<OnboardingEntryEsm> {
    private final javax.inject.Provider authProvider;

    private final javax.inject.Provider dataProvider;

    private final javax.inject.Provider optionsProvider;

    private final javax.inject.Provider sessionProvider;

    private final javax.inject.Provider userProvider;

    /**
     * Order matters: get maps the data, auth, session, user and options providers to the
     * component, repository, type holder, invitation API and entry, and create passes them in this
     * same order.
     */
    public OnboardingEntryFactory(javax.inject.Provider dataProvider, javax.inject.Provider authProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider optionsProvider) {
        this.dataProvider = dataProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public OnboardingEntryEsm get() {
        // A provider bound to the wrong type fails here with a ClassCastException, not at
        // construction.
        return createPresenter((OnboardingComponent) this.dataProvider.get(), (OnboardingRepository) this.authProvider.get(), (OnboardingTypeHolder) this.sessionProvider.get(), (InvitationApi) this.userProvider.get(), (OnboardingEntry) this.optionsProvider.get());
    }

    public static OnboardingEntryFactory create(javax.inject.Provider dataProvider, javax.inject.Provider authProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider optionsProvider) {
        return new OnboardingEntryFactory(dataProvider, authProvider, sessionProvider, userProvider, optionsProvider);
    }

    public static OnboardingEntryEsm createPresenter(OnboardingComponent onboardingComponent, OnboardingRepository onboardingRepository, OnboardingTypeHolder onboardingTypeHolder, InvitationApi invitationApi, OnboardingEntry onboardingEntry) {
        return new OnboardingEntryEsm(onboardingComponent, onboardingRepository, onboardingTypeHolder, invitationApi, onboardingEntry);
    }
}
