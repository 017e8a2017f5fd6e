/*
 * Dagger factory for the StompClient: ApiModule.provideRealtimeSocket receives an OkHttpClient, a
 * base URL string and the CredentialsProvider, with no Gson, and RequestProviderP takes this
 * StompClient type to build its RealtimeClient.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mapping.CredentialsProvider;
import okhttp3.OkHttpClient;
import stomp.StompClient;

public final class ServiceProviderQ implements Factory<StompClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<CredentialsProvider> credentialsProvider;

  public ServiceProviderQ(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<CredentialsProvider> credentialsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public StompClient get() {
    // Client, URL and credentials providers are resolved anew on every get and the module is
    // called again; this class caches no socket, so reuse depends on the binding's scope.
    return proxyProvideRealtimeSocket(module, clientProvider.get(), baseUrlProvider.get(), credentialsProvider.get());
  }

  public static ServiceProviderQ create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<CredentialsProvider> credentialsProvider) {
    return new ServiceProviderQ(module, clientProvider, baseUrlProvider, credentialsProvider);
  }

  public static StompClient proxyProvideRealtimeSocket(ApiModule instance, OkHttpClient client,
      String baseUrl, CredentialsProvider credentialsProvider) {
    // A null socket from the module raises a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRealtimeSocket(client, baseUrl, credentialsProvider));
  }
}
