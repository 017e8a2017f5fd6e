package app.di;

import app.mapping.CredentialsProvider;
import bm.a_2;
import dagger.internal.Factory;
import ed.h_2;
import okhttp3.OkHttpClient;
import errors.ErrorHandler;
import device.DeviceInfo;

/**
 * Supplies a second OkHttpClient for the WebSocket side. It takes no Application and is built from
 * credentials, DeviceInfo and ErrorHandler alone.
 */
public final class ProvideWebSocketClientFactory implements Factory {
    private final AppModule module;

    private final a_2 credentialsProvider;

    private final a_2 configProvider;

    private final a_2 sessionProvider;

    public ProvideWebSocketClientFactory(AppModule module, a_2 credentialsProvider, a_2 configProvider,
                                         a_2 sessionProvider
    ) {
        this.module = module;
        this.credentialsProvider = credentialsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProvideWebSocketClientFactory create(AppModule module, a_2 credentialsProvider, a_2 configProvider, a_2 sessionProvider) {
        return new ProvideWebSocketClientFactory(module, credentialsProvider, configProvider, sessionProvider);
    }

    public static OkHttpClient provideWebSocketClient(AppModule instance, CredentialsProvider credentialsProvider, DeviceInfo config, ErrorHandler session) {
        return h_2.e(instance.provideWebSocketClient(credentialsProvider, config, session));
    }

    @Override
    public OkHttpClient get() {
        // Provider order matches the constructor: credentials, DeviceInfo, ErrorHandler. The casts
        // throw ClassCastException if the wiring swaps them.
        return provideWebSocketClient(
                module, (CredentialsProvider) credentialsProvider.get(),
                (DeviceInfo) configProvider.get(), (ErrorHandler) sessionProvider.get()
        );
    }
}
