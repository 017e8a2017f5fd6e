/*
 * Stores six untyped providers; get() resolves each one, casts it to the type LogoutRepository's
 * constructor expects, and passes the results in constructor order. The constructor is private, so
 * a factory can only be built through create().
 */
package session;

import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsTracker;
import android.app.Application;
import app.profile.ProfileLiveModel;
import app.thread.sync.DeepLinkStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import state.FeedStateHolder;

/** The root graph's session binding. Each get() builds a new one (the graph scopes it). */
public final class LogoutRepositoryFactory implements Factory<LogoutRepository> {
    /**
     * These are raw Providers, so nothing is checked when the factory is built; a provider of the
     * wrong type fails with a ClassCastException in get().
     */
    private final Provider deepLinkStoreProvider;
    private final Provider applicationProvider;
    private final Provider profileLiveModelProvider;
    private final Provider feedStateHolderProvider;
    private final Provider analyticsProvider;
    private final Provider analyticsPreferencesProvider;

    private LogoutRepositoryFactory(Provider deepLinkStoreProvider, Provider applicationProvider, Provider profileLiveModelProvider,
            Provider feedStateHolderProvider, Provider analyticsProvider, Provider analyticsPreferencesProvider) {
        this.deepLinkStoreProvider = deepLinkStoreProvider;
        this.applicationProvider = applicationProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.feedStateHolderProvider = feedStateHolderProvider;
        this.analyticsProvider = analyticsProvider;
        this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    }

    /**
     * Takes the six providers in the same order as the fields and the constructor.
     */
    public static LogoutRepositoryFactory create(Provider deepLinkStoreProvider, Provider applicationProvider, Provider profileLiveModelProvider,
            Provider feedStateHolderProvider, Provider analyticsProvider, Provider analyticsPreferencesProvider) {
        return new LogoutRepositoryFactory(deepLinkStoreProvider, applicationProvider, profileLiveModelProvider,
                feedStateHolderProvider, analyticsProvider, analyticsPreferencesProvider);
    }

    @Override
    public LogoutRepository get() {
        // Every provider is resolved on each call; the casts must follow the constructor's
        // parameter order, from the deep link store first to the analytics preferences last.
        return new LogoutRepository((DeepLinkStore) deepLinkStoreProvider.get(), (Application) applicationProvider.get(),
                (ProfileLiveModel) profileLiveModelProvider.get(), (FeedStateHolder) feedStateHolderProvider.get(),
                (AnalyticsTracker) analyticsProvider.get(), (AnalyticsPreferences) analyticsPreferencesProvider.get());
    }
}
