/*
 * Dagger factory that builds a new SmsCodeReceiver from the injected Context on each get call.
 * fromContext is the same construction without a provider.
 */
package app.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<SmsCodeReceiver> {

    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static SmsCodeReceiver fromContext(Context context) {
        return new SmsCodeReceiver(context);
    }

    @Override
    public SmsCodeReceiver get() {
        // Asks the provider again on each call, so this factory caches nothing.
        return fromContext((Context) contextProvider.get());
    }
}
