/*
 * Dagger factory that creates an InvitationRepository for one thread from nine raw providers,
 * among them the Android Application and the event bus. Construction only stores the providers.
 * Each get() reads all nine once, casts them in constructor order and builds a new repository.
 */
package app.thread;

import android.app.Application;

import analytics2.PickerAnalytics;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.ThreadApi;
import app.profile.ProfileLiveModel;
import events.EventBus;
import thread.data.ThreadDao;

/** Builds the people picker's request sender (InvitationRepository: friend requests, invitations) of one thread. */
public final class ThreadStore implements dagger.internal.Factory<InvitationRepository> {
    /**
     * These providers are raw, so element types are checked only by the casts in get(). A wrong
     * binding throws ClassCastException there, not at compile time.
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider friendshipApiProvider;
    private final javax.inject.Provider invitationApiProvider;
    private final javax.inject.Provider threadApiProvider;
    private final javax.inject.Provider threadDaoProvider;
    /**
     * This provider must yield an android.app.Application, because get() casts to that class; a
     * plain Context would fail the cast.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider profileProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;

    public ThreadStore(javax.inject.Provider threadIdProvider, javax.inject.Provider friendshipApiProvider, javax.inject.Provider invitationApiProvider, javax.inject.Provider threadApiProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider applicationProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider profileProvider, javax.inject.Provider pickerAnalyticsProvider) {
        this.threadIdProvider = threadIdProvider;
        this.friendshipApiProvider = friendshipApiProvider;
        this.invitationApiProvider = invitationApiProvider;
        this.threadApiProvider = threadApiProvider;
        this.threadDaoProvider = threadDaoProvider;
        this.applicationProvider = applicationProvider;
        this.eventBusProvider = eventBusProvider;
        this.profileProvider = profileProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    /**
     * The arguments are positional and untyped. friendshipApiProvider, invitationApiProvider and
     * threadApiProvider are easy to swap, and a swap compiles but breaks in get().
     */
    public static ThreadStore create(javax.inject.Provider threadIdProvider, javax.inject.Provider friendshipApiProvider, javax.inject.Provider invitationApiProvider, javax.inject.Provider threadApiProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider applicationProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider profileProvider, javax.inject.Provider pickerAnalyticsProvider) {
        return new ThreadStore(threadIdProvider, friendshipApiProvider, invitationApiProvider, threadApiProvider, threadDaoProvider, applicationProvider, eventBusProvider, profileProvider, pickerAnalyticsProvider);
    }

    @Override
    public InvitationRepository get() {
        // Each call builds a new repository. The providers are read left to right, so one that
        // throws leaves the rest unread and no repository is built.
        return new InvitationRepository((Long) threadIdProvider.get(), (FriendshipApi) friendshipApiProvider.get(), (InvitationApi) invitationApiProvider.get(), (ThreadApi) threadApiProvider.get(), (ThreadDao) threadDaoProvider.get(), (Application) applicationProvider.get(), (EventBus) eventBusProvider.get(), (ProfileLiveModel) profileProvider.get(), (PickerAnalytics) pickerAnalyticsProvider.get());
    }
}
