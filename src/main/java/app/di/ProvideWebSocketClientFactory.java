/*
 * Supplies an OkHttpClient from AppModule.provideWebSocketClient, given a CredentialsProvider, a
 * DeviceInfo and an ErrorHandler. Unlike ProvideHttpClientFactory it takes no Application. get()
 * resolves the three providers on each call, and the static provideWebSocketClient adds the null
 * check.
 */
package app.di;

import app.mapping.CredentialsProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import errors.ErrorHandler;
import device.DeviceInfo;

public final class ProvideWebSocketClientFactory implements Factory {
    private final AppModule module;

    private final Provider credentialsProvider;

    private final Provider configProvider;

    private final Provider sessionProvider;

    public ProvideWebSocketClientFactory(AppModule module, Provider credentialsProvider, Provider configProvider,
                                         Provider sessionProvider
    ) {
        this.module = module;
        this.credentialsProvider = credentialsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideWebSocketClientFactory create(AppModule module, Provider credentialsProvider, Provider configProvider, Provider sessionProvider) {
        return new ProvideWebSocketClientFactory(module, credentialsProvider, configProvider, sessionProvider);
    }

    /**
     * The parameters named config and session carry a DeviceInfo and an ErrorHandler respectively.
     * A null client from the module throws NullPointerException.
     */
    public static OkHttpClient provideWebSocketClient(AppModule instance, CredentialsProvider credentialsProvider, DeviceInfo config, ErrorHandler session) {
        return Preconditions.checkNotNullFromProvides(instance.provideWebSocketClient(credentialsProvider, config, session));
    }

    @Override
    public OkHttpClient get() {
        // The arguments follow the module's order: credentials, device info, error handler. Each
        // call builds a client from freshly resolved values.
        return provideWebSocketClient(
                module, (CredentialsProvider) credentialsProvider.get(),
                (DeviceInfo) configProvider.get(), (ErrorHandler) sessionProvider.get()
        );
    }
}
