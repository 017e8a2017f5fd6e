package app.di;

import app.mapping.ContainerApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies ContainerApi by delegating to ApiModule.provideContainerApi with the client, Gson and
 * host providers.
 */
public final class ContainerApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public ContainerApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                               a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static ContainerApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        return new ContainerApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static ContainerApi provideContainerApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideContainerApi(client, gson, host));
    }

    @Override
    public ContainerApi get() {
        // Provider types are checked only at this call. A host provider yielding anything but a
        // String throws ClassCastException.
        return provideContainerApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
