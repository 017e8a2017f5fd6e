package app.settings;

import analytics2.SettingsAnalytics;

import app.mapping.PersonApi;

import app.profile.ProfileLiveModel;

import bm.a_2;

import ed.e_2;

import events.EventBus;

import session.LogoutRepository;

/**
 * Providers are matched by position, not by field name. accountProvider yields PersonApi,
 * routerProvider yields LogoutRepository, apiProvider yields SettingsAnalytics, and navProvider
 * yields EventBus.
 */
public final class SettingsFactory implements e_2 {
    private final a_2 accountProvider;
    private final a_2 apiProvider;
    private final a_2 navProvider;
    private final a_2 profileProvider;
    private final a_2 routerProvider;

    public SettingsFactory(a_2 profileProvider, a_2 accountProvider, a_2 routerProvider, a_2 apiProvider, a_2 navProvider) {
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
        this.routerProvider = routerProvider;
        this.apiProvider = apiProvider;
        this.navProvider = navProvider;
    }

    public static SettingsFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new SettingsFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProfileSettingsViewModel newInstance(ProfileLiveModel profileLiveModel, PersonApi personApi, LogoutRepository logoutRepository, SettingsAnalytics settingsAnalytics, EventBus eventBus) {
        return new ProfileSettingsViewModel(profileLiveModel, personApi, logoutRepository, settingsAnalytics, eventBus);
    }

    @Override
    public ProfileSettingsViewModel get() {
        // Every call builds a new view model. A provider of the wrong type fails its cast here.
        return newInstance((ProfileLiveModel) this.profileProvider.get(), (PersonApi) this.accountProvider.get(), (LogoutRepository) this.routerProvider.get(), (SettingsAnalytics) this.apiProvider.get(), (EventBus) this.navProvider.get());
    }
}
