/*
 * Dagger factory that produces a RealtimeClient from a StompClient, the type ServiceProviderQ
 * builds, and the shared Gson via ApiModule.provideRealtimeClient.
 */
package app.di;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import stomp.RealtimeClient;
import stomp.StompClient;

public final class RequestProviderP implements Factory<RealtimeClient> {
  private final ApiModule module;

  private final Provider<StompClient> requestProvider;

  private final Provider<Gson> gsonProvider;

  public RequestProviderP(ApiModule module,
      Provider<StompClient> requestProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RealtimeClient get() {
    // Each get pulls fresh values from both providers and calls the module again; any caching
    // comes from the component's scope, not from here.
    return proxyProvideRealtimeClient(module, requestProvider.get(), gsonProvider.get());
  }

  public static RequestProviderP create(ApiModule module,
      Provider<StompClient> requestProvider, Provider<Gson> gsonProvider) {
    return new RequestProviderP(module, requestProvider, gsonProvider);
  }

  public static RealtimeClient proxyProvideRealtimeClient(ApiModule instance, StompClient socket,
      Gson gson) {
    // checkNotNull turns a null module result into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRealtimeClient(socket, gson));
  }
}
