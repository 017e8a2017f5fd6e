/*
 * Supplies ContentApi objects to Dagger. Each get() pulls an OkHttpClient, a Gson and a host from
 * its providers, calls ApiModule.provideContentApi, and rejects a null result.
 */
package app.di;

import app.mapping.ContentApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ContentApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public ContentApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static ContentApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                           Provider hostProvider
    ) {
        return new ContentApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * Usable without a factory instance. It applies the same null check that get() relies on.
     */
    public static ContentApi provideContentApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideContentApi(client, gson, host));
    }

    @Override
    public ContentApi get() {
        // No result is cached: each call reads all three providers and produces a separate
        // ContentApi backed by a new Retrofit.
        return provideContentApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
