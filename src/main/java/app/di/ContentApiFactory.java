package app.di;

import app.mapping.ContentApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies ContentApi. The static provideContentApi lets code that already holds concrete
 * dependencies skip the providers.
 */
public final class ContentApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public ContentApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static ContentApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                           a_2 hostProvider
    ) {
        return new ContentApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static ContentApi provideContentApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideContentApi(client, gson, host));
    }

    @Override
    public ContentApi get() {
        // Each call reads all three providers and builds a new Retrofit, so repeated get() calls
        // return distinct ContentApi instances.
        return provideContentApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
