package app.network;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.mapping.ContentApi;

public final class ApiClient {
    private final ContentApi api;

    public ApiClient(ContentApi api) {
        // A null api fails here at construction instead of on the first fetch.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    /**
     * Forwards to the api unchanged, including a possible suspension marker.
     */
    public final Object fetch(String str, Continuation continuation) {
        return api.fetch(str, continuation);
    }
}
