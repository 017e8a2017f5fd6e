/*
 * Holds five untyped providers and reads none of them until get() runs, so creating the factory
 * creates no dependencies. Each value is then cast to the matching constructor parameter type:
 * interactorProvider supplies the OnboardingRepository argument and smsRetrieverProvider the
 * ManagedResource one.
 */
package onboarding.viewmodel;

import analytics2.OnboardingAnalytics;
import app.auth.OnboardingRepository;
import app.clipboard.ClipboardProvider;
import providers.ResourceProvider;
import app.resource.ManagedResource;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger-style factory: every get() builds a new OnboardingViewModel from its providers, in constructor order. */
public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {
    /**
     * Field order mirrors the view model's constructor: repository, resources, clipboard,
     * analytics, managed resource.
     */
    private final Provider interactorProvider;
    private final Provider resourcesProvider;
    private final Provider clipboardProvider;
    private final Provider analyticsProvider;
    private final Provider smsRetrieverProvider;

    public OnboardingViewModelFactory(Provider interactorProvider, Provider resourcesProvider, Provider clipboardProvider, Provider analyticsProvider, Provider smsRetrieverProvider) {
        this.interactorProvider = interactorProvider;
        this.resourcesProvider = resourcesProvider;
        this.clipboardProvider = clipboardProvider;
        this.analyticsProvider = analyticsProvider;
        this.smsRetrieverProvider = smsRetrieverProvider;
    }

    public static OnboardingViewModelFactory create(Provider interactorProvider, Provider resourcesProvider, Provider clipboardProvider, Provider analyticsProvider, Provider smsRetrieverProvider) {
        return new OnboardingViewModelFactory(interactorProvider, resourcesProvider, clipboardProvider, analyticsProvider, smsRetrieverProvider);
    }

    @Override
    public OnboardingViewModel get() {
        // Each provider is called once per get(), left to right; a provider that returns the wrong
        // type fails here with a ClassCastException.
        return new OnboardingViewModel((OnboardingRepository) interactorProvider.get(), (ResourceProvider) resourcesProvider.get(), (ClipboardProvider) clipboardProvider.get(), (OnboardingAnalytics) analyticsProvider.get(), (ManagedResource) smsRetrieverProvider.get());
    }
}
