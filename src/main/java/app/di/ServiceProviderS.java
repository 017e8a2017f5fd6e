/*
 * Dagger factory that builds SurveyApi by passing an OkHttpClient, the Gson and a base URL string
 * to ApiModule.provideSurveyApi.
 */
package app.di;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapping.SurveyApi;
import okhttp3.OkHttpClient;

public final class ServiceProviderS implements Factory<SurveyApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public ServiceProviderS(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SurveyApi get() {
    // Resolves the three providers on each get and calls the module again; the factory keeps
    // nothing between calls, so the binding's scope decides whether one instance is shared.
    return proxyProvideSurveyApi(module, clientProvider.get(), gsonProvider.get(), baseUrlProvider.get());
  }

  public static ServiceProviderS create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new ServiceProviderS(module, clientProvider, gsonProvider, baseUrlProvider);
  }

  public static SurveyApi proxyProvideSurveyApi(ApiModule instance, OkHttpClient client, Gson gson,
      String baseUrl) {
    // A null from the module method is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNull(instance.provideSurveyApi(client, gson, baseUrl));
  }
}
