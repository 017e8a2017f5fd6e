package app.di;

import mapping.CommentApi;
import bm.a_2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;

/**
 * Supplies CommentApi, which lives in the mapping package rather than app.mapping, through
 * ApiModule.provideCommentApi.
 */
public final class CommentApiFactory implements Factory {
    private final ApiModule apiModule;

    private final a_2 clientProvider;

    private final a_2 gsonProvider;

    private final a_2 hostProvider;

    public CommentApiFactory(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider,
                             a_2 hostProvider
    ) {
        this.apiModule = apiModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.hostProvider = hostProvider;
    }

    public static CommentApiFactory create(ApiModule apiModule, a_2 clientProvider, a_2 gsonProvider, a_2 hostProvider) {
        return new CommentApiFactory(apiModule, clientProvider, gsonProvider, hostProvider);
    }

    public static CommentApi provideCommentApi(ApiModule instance, OkHttpClient client, Gson gson, String host) {
        return h_2.e(instance.provideCommentApi(client, gson, host));
    }

    @Override
    public CommentApi get() {
        // Every get() reads client, Gson and host again and builds a new Retrofit. Keep the result
        // if a single instance is wanted.
        return provideCommentApi(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
                (String) hostProvider.get());
    }
}
