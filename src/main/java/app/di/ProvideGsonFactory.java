/*
 * Supplies the Gson instance by calling AppModule.provideGson on each get(). A null return is
 * rejected with NullPointerException.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory {
    private final AppModule module;

    public ProvideGsonFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideGsonFactory create(AppModule module) {
        return new ProvideGsonFactory(module);
    }

    public static Gson provideGson(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
