package app.di;

import app.mapping.AuthApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies AuthApi through ApiModule.provideAuthApi. A fresh Retrofit is built on every get().
 */
public final class AuthApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public AuthApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static AuthApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        return new AuthApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static AuthApi provideAuthApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideAuthApi(client, gson, host));
    }

    @Override
    public AuthApi get() {
        // These casts are the only type check on the three providers. A wrongly wired provider
        // throws ClassCastException here, not at construction.
        return provideAuthApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
