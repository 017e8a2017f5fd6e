/*
 * Dagger factory that builds a new ProfileLiveAnalytics on each get from four providers: a
 * coroutine scope, SessionAnalytics, a ForegroundStateProvider and a ProfileLiveModel. The field
 * names do not describe what each provider holds, so go by the casts in get when wiring or
 * changing them.
 */
package analytics2;

import foreground.ForegroundStateProvider;
import app.profile.ProfileLiveModel;

public final class ProfileAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider provider;
    private final javax.inject.Provider settingsProvider;

    /**
     * Parameter order here is provider, preferencesProvider, settingsProvider, analyticsProvider,
     * which differs from the field declaration order; create passes its arguments in this same
     * order, so callers must follow it.
     */
    public ProfileAnalyticsFactory(javax.inject.Provider provider, javax.inject.Provider preferencesProvider, javax.inject.Provider settingsProvider, javax.inject.Provider analyticsProvider) {
        this.provider = provider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ProfileAnalyticsFactory create(javax.inject.Provider provider, javax.inject.Provider preferencesProvider, javax.inject.Provider settingsProvider, javax.inject.Provider analyticsProvider) {
        return new ProfileAnalyticsFactory(provider, preferencesProvider, settingsProvider, analyticsProvider);
    }

    /**
     * newInstance takes the four dependencies already resolved, in ProfileLiveAnalytics
     * constructor order.
     */
    public static ProfileLiveAnalytics newInstance(kotlinx.coroutines.CoroutineScope coroutineScope, SessionAnalytics sessionAnalytics, ForegroundStateProvider foregroundStateProvider, ProfileLiveModel profileLiveModel) {
        return new ProfileLiveAnalytics(coroutineScope, sessionAnalytics, foregroundStateProvider, profileLiveModel);
    }

    @Override
    public ProfileLiveAnalytics get() {
        // The casts follow parameter order: provider gives the kotlinx.coroutines.CoroutineScope, preferencesProvider the
        // SessionAnalytics, settingsProvider the ForegroundStateProvider, and analyticsProvider
        // the ProfileLiveModel. A mismatch throws ClassCastException.
        return newInstance((kotlinx.coroutines.CoroutineScope) this.provider.get(), (SessionAnalytics) this.preferencesProvider.get(), (ForegroundStateProvider) this.settingsProvider.get(), (ProfileLiveModel) this.analyticsProvider.get());
    }
}
