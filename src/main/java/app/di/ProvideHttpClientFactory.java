/*
 * Supplies the OkHttpClient by passing an Application, a CredentialsProvider, a DeviceInfo and an
 * ErrorHandler from four providers to AppModule.provideHttpClient. get() resolves all four on
 * every call and then runs the static provideHttpClient, which adds the null check. The field and
 * parameter names do not match their types: configProvider yields the DeviceInfo and
 * sessionProvider yields the ErrorHandler.
 */
package app.di;

import android.app.Application;
import app.mapping.CredentialsProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import errors.ErrorHandler;
import device.DeviceInfo;

public final class ProvideHttpClientFactory implements Factory {
    private final AppModule module;

    private final Provider applicationProvider;

    private final Provider credentialsProvider;

    private final Provider configProvider;

    private final Provider sessionProvider;

    public ProvideHttpClientFactory(AppModule module, Provider applicationProvider, Provider credentialsProvider, Provider configProvider, Provider sessionProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.credentialsProvider = credentialsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideHttpClientFactory create(AppModule module, Provider applicationProvider, Provider credentialsProvider, Provider configProvider, Provider sessionProvider) {
        return new ProvideHttpClientFactory(module, applicationProvider, credentialsProvider, configProvider, sessionProvider);
    }

    /**
     * The argument order (app, credentials, DeviceInfo, ErrorHandler) must match
     * AppModule.provideHttpClient. A null client from the module throws NullPointerException.
     */
    public static OkHttpClient provideHttpClient(AppModule instance, Application app, CredentialsProvider credentialsProvider, DeviceInfo config, ErrorHandler session) {
        return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(app, credentialsProvider, config, session));
    }

    @Override
    public OkHttpClient get() {
        // All four providers are read before the module is called, so a failure in any of them
        // stops construction before AppModule.provideHttpClient runs.
        return provideHttpClient(module, (Application) applicationProvider.get(), (CredentialsProvider) credentialsProvider.get(),
                (DeviceInfo) configProvider.get(), (ErrorHandler) sessionProvider.get());
    }
}
