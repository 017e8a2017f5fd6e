/*
 * Dagger factory wiring for the nickname editor: create stores four providers, and get() pulls one
 * value from each on every call.
 */
package profile.nickname;

/** Builds a new ProfileNicknameViewModel on every get(), from its providers by position. */
public final class ProfileNicknameViewModelFactory implements dagger.internal.Factory<ProfileNicknameViewModel> {
    private final javax.inject.Provider p0;
    private final javax.inject.Provider p1;
    private final javax.inject.Provider p2;
    private final javax.inject.Provider p3;

    public ProfileNicknameViewModelFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    @Override
    public ProfileNicknameViewModel get() {
        // The order differs from the full-name factory: p0 must yield ProfileRepository, p1
        // ProfileLiveModel, p2 AppRouter and p3 EventBus; a mismatch fails with ClassCastException
        // here.
        return new ProfileNicknameViewModel((app.profile2.ProfileRepository) p0.get(), (app.profile.ProfileLiveModel) p1.get(), (telvirix.hello.core.ui.navigation.AppRouter) p2.get(), (events.EventBus) p3.get());
    }

    public static ProfileNicknameViewModelFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3) {
        return new ProfileNicknameViewModelFactory(p0, p1, p2, p3);
    }
}
