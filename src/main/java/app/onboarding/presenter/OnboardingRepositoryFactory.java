/*
 * Builds InvitePicker instances for dependency injection. The six providers are stored at
 * construction, and each get() call asks every provider for a value, casts it to the type
 * newInstance expects and passes the results in order to the InvitePicker constructor. The static
 * create is shorthand for the constructor, and newInstance builds an InvitePicker directly from
 * dependencies the caller already holds.
 */
package app.onboarding.presenter;

import analytics2.PickerAnalytics;

import app.composer2.RequestInteractor;

import dagger.internal.Factory;

import app.experiment.ExperimentGate;

import app.friends5.NuxContactsApi;
import app.friends5.SocialGateway;

import javax.inject.Provider;

public final class OnboardingRepositoryFactory implements Factory {
    private final Provider nuxApiProvider;
    private final Provider gatewayProvider;
    private final Provider clientDataProvider;
    private final Provider profileUseCaseProvider;
    private final Provider interactorProvider;
    private final Provider analyticsProvider;

    public OnboardingRepositoryFactory(Provider nuxApiProvider, Provider gatewayProvider, Provider clientDataProvider, Provider profileUseCaseProvider, Provider interactorProvider, Provider analyticsProvider) {
        this.nuxApiProvider = nuxApiProvider;
        this.gatewayProvider = gatewayProvider;
        this.clientDataProvider = clientDataProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static OnboardingRepositoryFactory create(Provider nuxApiProvider, Provider gatewayProvider, Provider clientDataProvider, Provider profileUseCaseProvider, Provider interactorProvider, Provider analyticsProvider) {
        return new OnboardingRepositoryFactory(nuxApiProvider, gatewayProvider, clientDataProvider, profileUseCaseProvider, interactorProvider, analyticsProvider);
    }

    /**
     * Parameter order mirrors the InvitePicker constructor, and get() relies on that order when it
     * passes provider values through.
     */
    public static InvitePicker newInstance(NuxContactsApi nuxApi, SocialGateway gateway, RequestInteractor clientData, RequestInteractor profileUseCase, ExperimentGate interactor, PickerAnalytics analytics) {
        return new InvitePicker(nuxApi, gateway, clientData, profileUseCase, interactor, analytics);
    }

    @Override
    public InvitePicker get() {
        // The raw providers make each cast unchecked until run time, so a provider bound to the
        // wrong type throws ClassCastException here. clientDataProvider and profileUseCaseProvider
        // both cast to RequestInteractor, so swapping them would go unnoticed.
        return newInstance((NuxContactsApi) nuxApiProvider.get(), (SocialGateway) gatewayProvider.get(), (RequestInteractor) clientDataProvider.get(), (RequestInteractor) profileUseCaseProvider.get(), (ExperimentGate) interactorProvider.get(), (PickerAnalytics) analyticsProvider.get());
    }
}
