/*
 * Supplies ProfileSettingsViewModel instances to Dagger: get() takes one value from each of five
 * providers and passes them to newInstance, which calls the view-model constructor. A new view
 * model is built on every call.
 */
package app.settings;

import analytics2.SettingsAnalytics;

import app.mapping.PersonApi;

import app.profile.ProfileLiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import events.EventBus;

import session.LogoutRepository;

public final class SettingsFactory implements Factory {
    private final Provider accountProvider;
    private final Provider apiProvider;
    private final Provider navProvider;
    private final Provider profileProvider;
    private final Provider routerProvider;

    /**
     * The field names do not match their contents. Going by the casts in get(), profileProvider
     * yields the profile live model, accountProvider the person API, routerProvider the logout
     * repository, apiProvider the analytics and navProvider the event bus. Wiring must follow this
     * positional order.
     */
    public SettingsFactory(Provider profileProvider, Provider accountProvider, Provider routerProvider, Provider apiProvider, Provider navProvider) {
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
        this.routerProvider = routerProvider;
        this.apiProvider = apiProvider;
        this.navProvider = navProvider;
    }

    public static SettingsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SettingsFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProfileSettingsViewModel newInstance(ProfileLiveModel profileLiveModel, PersonApi personApi, LogoutRepository logoutRepository, SettingsAnalytics settingsAnalytics, EventBus eventBus) {
        return new ProfileSettingsViewModel(profileLiveModel, personApi, logoutRepository, settingsAnalytics, eventBus);
    }

    @Override
    public ProfileSettingsViewModel get() {
        return newInstance((ProfileLiveModel) this.profileProvider.get(), (PersonApi) this.accountProvider.get(), (LogoutRepository) this.routerProvider.get(), (SettingsAnalytics) this.apiProvider.get(), (EventBus) this.navProvider.get());
    }
}
