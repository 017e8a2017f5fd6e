/*
 * Dagger factory that creates PostApi from an OkHttpClient, the Gson and a base URL string through
 * ApiModule.providePostApi.
 */
package app.di;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapping.PostApi;
import okhttp3.OkHttpClient;

public final class ServiceProviderM implements Factory<PostApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public ServiceProviderM(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public PostApi get() {
    // The three providers are read on each get, left to right, and the module is called anew; no
    // result is kept, so reuse comes only from the binding's scope.
    return proxyProvidePostApi(module, clientProvider.get(), gsonProvider.get(), baseUrlProvider.get());
  }

  public static ServiceProviderM create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new ServiceProviderM(module, clientProvider, gsonProvider, baseUrlProvider);
  }

  public static PostApi proxyProvidePostApi(ApiModule instance, OkHttpClient client, Gson gson,
      String baseUrl) {
    // Fails with a NullPointerException if the module method hands back null.
    return Preconditions.checkNotNull(instance.providePostApi(client, gson, baseUrl));
  }
}
