/*
 * Dagger factory for ProvisioningApi, passing an OkHttpClient, the Gson and a base URL string into
 * ApiModule.provideProvisioningApi.
 */
package app.di;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapping.ProvisioningApi;
import okhttp3.OkHttpClient;

public final class ServiceProviderN implements Factory<ProvisioningApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public ServiceProviderN(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ProvisioningApi get() {
    // Each call to get resolves the client, Gson and URL providers afresh and invokes the module
    // once more; the factory stores nothing, so shared instances depend on the component's scope.
    return proxyProvideProvisioningApi(module, clientProvider.get(), gsonProvider.get(), baseUrlProvider.get());
  }

  public static ServiceProviderN create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new ServiceProviderN(module, clientProvider, gsonProvider, baseUrlProvider);
  }

  public static ProvisioningApi proxyProvideProvisioningApi(ApiModule instance, OkHttpClient client,
      Gson gson, String baseUrl) {
    // A null returned by the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideProvisioningApi(client, gson, baseUrl));
  }
}
