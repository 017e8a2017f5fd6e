package app.di;

import mapping.NotificationApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies NotificationApi, which comes from the mapping package, through
 * ApiModule.provideNotificationApi.
 */
public final class NotificationApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public NotificationApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                  a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static NotificationApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                                                a_2 hostProvider
    ) {
        return new NotificationApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static NotificationApi provideNotificationApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideNotificationApi(client, gson, host));
    }

    @Override
    public NotificationApi get() {
        // Reads client, Gson and host on every call and builds a new Retrofit. A wrongly typed
        // provider throws ClassCastException here.
        return provideNotificationApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
