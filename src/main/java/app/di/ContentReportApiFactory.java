/*
 * Supplies ReportApi objects to Dagger through ApiModule.provideContentReportApi. The client, Gson
 * and host come from three providers and are resolved on each request.
 */
package app.di;

import app.mapping.ReportApi;
import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ContentReportApiFactory implements Factory {
    private final ApiModule apiModule;

    private final Provider clientProvider;

    private final Provider gsonProvider;

    private final Provider hostProvider;

    public ContentReportApiFactory(ApiModule apiModule, Provider clientProvider, Provider gsonProvider,
                                   Provider hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static ContentReportApiFactory create(ApiModule apiModule, Provider clientProvider, Provider gsonProvider, Provider hostProvider) {
        return new ContentReportApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    /**
     * The method and factory names use ContentReport, while the returned type is ReportApi. A null
     * from the module becomes a NullPointerException.
     */
    public static ReportApi provideContentReportApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return Preconditions.checkNotNullFromProvides(instance.provideContentReportApi(client, gson, host));
    }

    @Override
    public ReportApi get() {
        // Calls the three providers in turn and casts each value. A new ReportApi is built every
        // time get() runs.
        return provideContentReportApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
