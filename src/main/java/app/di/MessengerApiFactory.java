package app.di;

import mapping.MessengerApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies MessengerApi through ApiModule.provideMessengerApi, taking client, Gson and host
 * providers like the other REST factories.
 */
public final class MessengerApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public MessengerApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                               a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static MessengerApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                             a_2 hostProvider
    ) {
        return new MessengerApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static MessengerApi provideMessengerApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideMessengerApi(client, gson, host));
    }

    @Override
    public MessengerApi get() {
        // The three casts are the only type check on the providers. Nothing is cached, so each
        // call builds a new MessengerApi.
        return provideMessengerApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
