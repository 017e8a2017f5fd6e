/*
 * Lets Dagger build the name editor's view model from three untyped providers; create() and the
 * constructor only store them, and get() resolves them.
 */
package app.profile.fieldedit;

/** Builds a new ProfileNameViewModel on every get(), from its providers by position. */
public final class ProfileNameViewModelFactory implements dagger.internal.Factory<ProfileNameViewModel> {
    private final javax.inject.Provider p0;
    private final javax.inject.Provider p1;
    private final javax.inject.Provider p2;

    public ProfileNameViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public ProfileNameViewModel get() {
        // Each call resolves all three providers again; a provider swapped with another shows up
        // only here, as a ClassCastException on its cast.
        return new ProfileNameViewModel((app.profile2.ProfileRepository) p0.get(), (app.profile.ProfileLiveModel) p1.get(), (analytics2.ProfileAnalytics) p2.get());
    }

    public static ProfileNameViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
        return new ProfileNameViewModelFactory(p0, p1, p2);
    }
}
