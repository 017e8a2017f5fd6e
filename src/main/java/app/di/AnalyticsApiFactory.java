package app.di;

import mapping.AnalyticsApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Wraps ApiModule.provideAnalyticsApi. Nothing here stores the result, so each get() builds a new
 * Retrofit and AnalyticsApi.
 */
public final class AnalyticsApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public AnalyticsApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static AnalyticsApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        return new AnalyticsApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static AnalyticsApi provideAnalyticsApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideAnalyticsApi(client, gson, host));
    }

    @Override
    public AnalyticsApi get() {
        // Providers are read as client, Gson, host. Swapping two of them still compiles and only
        // fails here with ClassCastException.
        return provideAnalyticsApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(), (String) hostProvider.get());
    }
}
