package app.di;

import app.mapping.FriendshipApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies FriendshipApi via ApiModule.provideFriendshipApi. It holds providers rather than
 * values, so nothing is resolved until get().
 */
public final class FriendshipApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public FriendshipApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static FriendshipApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                              a_2 hostProvider
    ) {
        return new FriendshipApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static FriendshipApi provideFriendshipApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideFriendshipApi(client, gson, host));
    }

    @Override
    public FriendshipApi get() {
        // Each get() reads the providers afresh and builds a new Retrofit. A provider of the wrong
        // type throws ClassCastException here.
        return provideFriendshipApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
