/*
 * A Dagger factory that builds an AutoplaySettingsViewModel from two providers. Each get() asks
 * both providers again, so whether the preferences and analytics instances are shared depends on
 * how those providers are scoped.
 */
package autoplay.settings;

import analytics2.SettingsAnalytics;

import preferences.AutoplayPreferences;

/** Builds a new AutoplaySettingsViewModel on every get(). */
public final class AutoplaySettingsViewModelFactory implements dagger.internal.Factory<AutoplaySettingsViewModel> {
    private final javax.inject.Provider<AutoplayPreferences> preferencesProvider;
    private final javax.inject.Provider<SettingsAnalytics> analyticsProvider;

    public AutoplaySettingsViewModelFactory(javax.inject.Provider<AutoplayPreferences> preferencesProvider,
            javax.inject.Provider<SettingsAnalytics> analyticsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AutoplaySettingsViewModel get() {
        return new AutoplaySettingsViewModel(preferencesProvider.get(), analyticsProvider.get());
    }

    /**
     * Does the same as the constructor. The raw Provider arguments are passed on unchecked, so a
     * provider of the wrong type shows up only when get() uses its value.
     */
    public static AutoplaySettingsViewModelFactory create(javax.inject.Provider preferencesProvider,
            javax.inject.Provider analyticsProvider) {
        return new AutoplaySettingsViewModelFactory(preferencesProvider, analyticsProvider);
    }
}
