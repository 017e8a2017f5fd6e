/*
 * Lets Dagger build the profile editor's view model from six raw providers. The constructor and
 * create() only keep them; nothing is resolved until get(), which asks each provider for a value
 * in order and casts it to the constructor parameter at the same position.
 */
package app.profile.edit;

/** Builds a new ProfileViewModel on every get(), from its providers by position. */
public final class ProfileViewModelFactory implements dagger.internal.Factory<ProfileViewModel> {
    /**
     * The providers are untyped, so their order is the only link to ProfileViewModel's parameters:
     * p0 repository, p1 live profile, p2 app component, p3 and p4 analytics, p5 event bus.
     */
    private final javax.inject.Provider p0;
    private final javax.inject.Provider p1;
    private final javax.inject.Provider p2;
    private final javax.inject.Provider p3;
    private final javax.inject.Provider p4;
    private final javax.inject.Provider p5;

    public ProfileViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3, javax.inject.Provider p4, javax.inject.Provider p5) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
    }

    @Override
    public ProfileViewModel get() {
        // A provider that yields another type fails here with a ClassCastException, not when the
        // factory is built.
        return new ProfileViewModel((app.profile2.ProfileRepository) p0.get(), (app.profile.ProfileLiveModel) p1.get(), (di.component.AppComponent) p2.get(), (analytics2.ProfileAnalytics) p3.get(), (analytics2.MediaAnalytics) p4.get(), (events.EventBus) p5.get());
    }

    public static ProfileViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3, javax.inject.Provider p4, javax.inject.Provider p5) {
        return new ProfileViewModelFactory(p0, p1, p2, p3, p4, p5);
    }
}
