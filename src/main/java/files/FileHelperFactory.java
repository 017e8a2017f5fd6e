/*
 * Builds the app settings store for the dependency graph: create keeps a provider of the
 * Application, and each get() call reads it and constructs a new Preferences through newInstance,
 * which other code can also call with an Application directly.
 */
package files;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.Preferences;

/** The root graph's app settings store (its "FileHelper" node), which AppModule.provideAnalytics takes. */
public final class FileHelperFactory implements Factory<Preferences> {
    private final Provider applicationProvider;

    private FileHelperFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static FileHelperFactory create(Provider applicationProvider) {
        return new FileHelperFactory(applicationProvider);
    }

    public static Preferences newInstance(Application application) {
        return new Preferences(application);
    }

    @Override
    public Preferences get() {
        // The provider is untyped, so its value is cast here; a provider that yields anything
        // other than an Application fails with ClassCastException at this call.
        return newInstance((Application) applicationProvider.get());
    }
}
