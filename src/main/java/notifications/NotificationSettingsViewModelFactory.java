/*
 * Dagger factory for NotificationSettingsViewModel: it keeps providers for the notification API,
 * the profile model and settings analytics, and get() asks each one in that order and passes the
 * three results to the constructor. Whether two view models share a dependency depends on what
 * each provider returns.
 */
package notifications;

import analytics2.SettingsAnalytics;

import app.mapping.NotificationApi;
import app.profile.ProfileLiveModel;

/** Builds a new NotificationSettingsViewModel on every get(). */
public final class NotificationSettingsViewModelFactory implements dagger.internal.Factory<NotificationSettingsViewModel> {
    private final javax.inject.Provider<NotificationApi> apiProvider;
    private final javax.inject.Provider<ProfileLiveModel> profileProvider;
    private final javax.inject.Provider<SettingsAnalytics> analyticsProvider;

    public NotificationSettingsViewModelFactory(javax.inject.Provider<NotificationApi> apiProvider,
            javax.inject.Provider<ProfileLiveModel> profileProvider,
            javax.inject.Provider<SettingsAnalytics> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public NotificationSettingsViewModel get() {
        return new NotificationSettingsViewModel(apiProvider.get(), profileProvider.get(), analyticsProvider.get());
    }

    /**
     * Takes raw Providers, so their types are not checked here; a provider of the wrong type fails
     * with a ClassCastException only when get() runs.
     */
    public static NotificationSettingsViewModelFactory create(javax.inject.Provider apiProvider,
            javax.inject.Provider profileProvider, javax.inject.Provider analyticsProvider) {
        return new NotificationSettingsViewModelFactory(apiProvider, profileProvider, analyticsProvider);
    }
}
