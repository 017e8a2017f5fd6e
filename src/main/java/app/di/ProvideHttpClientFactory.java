package app.di;

import android.app.Application;
import app.mapping.CredentialsProvider;
import bm.a_2;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;
import errors.ErrorHandler;
import device.DeviceInfo;

/**
 * Supplies the REST OkHttpClient. Unlike ProvideWebSocketClientFactory, it also needs the
 * Application.
 */
public final class ProvideHttpClientFactory implements Factory {
    private final AppModule module;

    private final a_2 applicationProvider;

    private final a_2 credentialsProvider;

    private final a_2 configProvider;

    private final a_2 sessionProvider;

    public ProvideHttpClientFactory(AppModule module, a_2 applicationProvider, a_2 credentialsProvider, a_2 configProvider, a_2 sessionProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.credentialsProvider = credentialsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideHttpClientFactory create(AppModule module, a_2 applicationProvider, a_2 credentialsProvider, a_2 configProvider, a_2 sessionProvider) {
        return new ProvideHttpClientFactory(module, applicationProvider, credentialsProvider, configProvider, sessionProvider);
    }

    /**
     * The "session" argument is an ErrorHandler, the type ProvideSessionFactory produces, and
     * "config" is a DeviceInfo.
     */
    public static OkHttpClient provideHttpClient(AppModule instance, Application app, CredentialsProvider credentialsProvider, DeviceInfo config, ErrorHandler session) {
        return h_2.e(instance.provideHttpClient(app, credentialsProvider, config, session));
    }

    @Override
    public OkHttpClient get() {
        // All four providers are untyped, so wiring them in the wrong order still compiles and
        // fails only here with ClassCastException.
        return provideHttpClient(module, (Application) applicationProvider.get(), (CredentialsProvider) credentialsProvider.get(),
                (DeviceInfo) configProvider.get(), (ErrorHandler) sessionProvider.get());
    }
}
