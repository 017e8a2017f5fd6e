/*
 * Dagger factory wiring for the full-name editor: create stores four providers, and get() pulls
 * one value from each on every call.
 */
package profile.fullname;

/** Builds a new ProfileFullNameViewModel on every get(), from its providers by position. */
public final class ProfileFullNameViewModelFactory implements dagger.internal.Factory<ProfileFullNameViewModel> {
    private final javax.inject.Provider p0;
    private final javax.inject.Provider p1;
    private final javax.inject.Provider p2;
    private final javax.inject.Provider p3;

    public ProfileFullNameViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    @Override
    public ProfileFullNameViewModel get() {
        // The order is fixed: p0 must yield ProfileLiveModel, p1 ProfileSessionUseCase, p2
        // AppRouter and p3 EventBus; a provider at the wrong position fails with
        // ClassCastException here.
        return new ProfileFullNameViewModel((app.profile.ProfileLiveModel) p0.get(), (app.profile2.ProfileSessionUseCase) p1.get(), (telvirix.hello.core.ui.navigation.AppRouter) p2.get(), (events.EventBus) p3.get());
    }

    public static ProfileFullNameViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
        return new ProfileFullNameViewModelFactory(p0, p1, p2, p3);
    }
}
