package app.providers;

import android.content.Context;

import factory.InstanceFactory;

import inject.DependencyProvider;

/**
 * Each get() call builds a new SmsCodeReceiver from the provider's Context. Nothing is cached.
 */
public final class ContextFactory implements InstanceFactory {

    private final DependencyProvider contextProvider;

    public ContextFactory(DependencyProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(DependencyProvider contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static SmsCodeReceiver fromContext(Context context) {
        return new SmsCodeReceiver(context);
    }

    @Override
    public SmsCodeReceiver get() {
        // The provider must yield a Context, or the cast throws.
        return fromContext((Context) contextProvider.get());
    }
}
