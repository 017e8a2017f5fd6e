package app.provider2;

import android.app.Application;

/**
 * Builds a new PhoneContactRepository (the phone's contacts) on every get() from whatever the application provider holds at that
 * moment.
 */
public final class CacheFactory implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;

    public CacheFactory(javax.inject.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static CacheFactory create(javax.inject.Provider applicationProvider) {
        return new CacheFactory(applicationProvider);
    }

    public static PhoneContactRepository provideCache(Application application) {
        return new PhoneContactRepository(application);
    }

    @Override
    public PhoneContactRepository get() {
        // The provider's value must be an Application, or this cast throws ClassCastException.
        return provideCache((Application) this.applicationProvider.get());
    }
}
