/*
 * create() keeps the Application provider, and get() reads it and passes it to newInstance, which
 * constructs the ForegroundStateProvider. newInstance can also be called directly with an
 * Application.
 */
package app.di;

import android.app.Application;
import dagger.internal.Factory;
import foreground.ForegroundStateProvider;
import javax.inject.Provider;

/** The foreground state of the root graph. Each get() builds a new one (the graph scopes it). */
public final class ForegroundStateProviderFactory implements Factory<ForegroundStateProvider> {
    private final Provider applicationProvider;

    public ForegroundStateProviderFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ForegroundStateProviderFactory create(Provider applicationProvider) {
        return new ForegroundStateProviderFactory(applicationProvider);
    }

    public static ForegroundStateProvider newInstance(Application application) {
        return new ForegroundStateProvider(application);
    }

    @Override
    public ForegroundStateProvider get() {
        // The untyped provider's value is cast to Application; anything else would throw
        // ClassCastException.
        return newInstance((Application) applicationProvider.get());
    }
}
