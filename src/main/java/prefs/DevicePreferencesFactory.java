/*
 * Supplies a PhoneContactRepository built from the Application that applicationProvider yields;
 * each get() builds a new one, and newInstance builds one directly from a given Application.
 */
package prefs;

import android.app.Application;
import app.provider2.PhoneContactRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The root graph's phone contacts source (its "DevicePreferences" node): built from the Application. */
public final class DevicePreferencesFactory implements Factory<PhoneContactRepository> {
    private final Provider applicationProvider;

    private DevicePreferencesFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static DevicePreferencesFactory create(Provider applicationProvider) {
        return new DevicePreferencesFactory(applicationProvider);
    }

    public static PhoneContactRepository newInstance(Application application) {
        return new PhoneContactRepository(application);
    }

    @Override
    public PhoneContactRepository get() {
        // The raw Provider is cast to Application here, so a provider wired to any other type
        // fails with ClassCastException on this call.
        return newInstance((Application) applicationProvider.get());
    }
}
