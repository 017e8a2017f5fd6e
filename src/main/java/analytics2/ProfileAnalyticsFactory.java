package analytics2;

import foreground.ForegroundStateProvider;
import app.profile.ProfileLiveModel;

/**
 * Builds a ProfileLiveAnalytics; each get() call creates a new one.
 */
public final class ProfileAnalyticsFactory implements ed.e_2 {
    private final bm.a_2 analyticsProvider;
    private final bm.a_2 preferencesProvider;
    private final bm.a_2 provider;
    private final bm.a_2 settingsProvider;

    public ProfileAnalyticsFactory(bm.a_2 provider, bm.a_2 preferencesProvider, bm.a_2 settingsProvider, bm.a_2 analyticsProvider) {
        this.provider = provider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ProfileAnalyticsFactory create(bm.a_2 provider, bm.a_2 preferencesProvider, bm.a_2 settingsProvider, bm.a_2 analyticsProvider) {
        return new ProfileAnalyticsFactory(provider, preferencesProvider, settingsProvider, analyticsProvider);
    }

    public static ProfileLiveAnalytics newInstance(an.k0_2 coroutineScope, SessionAnalytics sessionAnalytics, ForegroundStateProvider foregroundStateProvider, ProfileLiveModel profileLiveModel) {
        return new ProfileLiveAnalytics(coroutineScope, sessionAnalytics, foregroundStateProvider, profileLiveModel);
    }

    @Override
    public ProfileLiveAnalytics get() {
        // The casts follow parameter order: provider gives the an.k0_2, preferencesProvider the
        // SessionAnalytics, settingsProvider the ForegroundStateProvider, and analyticsProvider
        // the ProfileLiveModel. A mismatch throws ClassCastException.
        return newInstance((an.k0_2) this.provider.get(), (SessionAnalytics) this.preferencesProvider.get(), (ForegroundStateProvider) this.settingsProvider.get(), (ProfileLiveModel) this.analyticsProvider.get());
    }
}
