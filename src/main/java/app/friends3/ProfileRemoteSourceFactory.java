/*
 * Dagger factory that builds a new FriendsListRepository on each get call from the ProfileModel
 * and ProfileService its two providers yield. The constructor and create only store the providers.
 */
package app.friends3;

import app.friends4.ProfileService;

import javax.inject.Provider;

import dagger.internal.Factory;

import telvirix.hello.core.model.user.ProfileModel;

public class ProfileRemoteSourceFactory implements Factory {
    private final Provider profileProvider;
    /**
     * This provider must yield the ProfileService; get casts it to that type, so any other object
     * fails the cast.
     */
    private final Provider accountProvider;

    public ProfileRemoteSourceFactory(Provider profileProvider,
                                      Provider accountProvider) {
        this.profileProvider = profileProvider;
        this.accountProvider = accountProvider;
    }

    public static ProfileRemoteSourceFactory create(Provider profileProvider,
                                                    Provider accountProvider) {
        return new ProfileRemoteSourceFactory(profileProvider, accountProvider);
    }

    public static FriendsListRepository newInstance(ProfileModel profileModel, 
                                                    ProfileService profileService) {
        return new FriendsListRepository(profileModel, profileService);
    }

    @Override public FriendsListRepository get() {
        return newInstance((ProfileModel) profileProvider.get(),
                (ProfileService) accountProvider.get());
    }

}
