/*
 * Supplies AnalyticsApi objects to Dagger by pulling an OkHttpClient, a Gson and a host string
 * from three providers and passing them to ApiModule.provideAnalyticsApi. The static
 * provideAnalyticsApi holds the module call and the null check. Both get() and any caller that
 * already holds the three values go through it.
 */
package app.di;

import app.mapping.AnalyticsApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AnalyticsApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public AnalyticsApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static AnalyticsApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        return new AnalyticsApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * checkNotNullFromProvides returns the module's result unchanged, or throws
     * NullPointerException if the module method returned null.
     */
    public static AnalyticsApi provideAnalyticsApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsApi(client, gson, host));
    }

    @Override
    public AnalyticsApi get() {
        // Each call queries all three providers again and builds a new AnalyticsApi. The casts
        // rely on the providers yielding exactly OkHttpClient, Gson and String.
        return provideAnalyticsApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(), (String) hostProvider.get());
    }
}
