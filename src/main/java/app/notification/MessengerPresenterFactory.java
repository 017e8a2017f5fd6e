/*
 * Dagger factory that builds a new PushNotificationHandler on each get call from five positional
 * providers. They supply the post API, the container API, the invite provider, the conversation
 * list store and the chat analytics, in that order. The providers are untyped, so the casts in get
 * are the only check that each slot holds the right type.
 */
package app.notification;

import analytics2.ChatAnalytics;

import app.mapping.ContainerApi;
import app.mapping.InviteProvider;
import app.mapping.PostApi;

import app.messenger.conversation.ConversationListStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerPresenterFactory implements Factory {

    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    /**
     * Stores the providers only; none of them is called until get runs.
     */
    public MessengerPresenterFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static MessengerPresenterFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider) {
        return new MessengerPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Builds directly from concrete values in the same order, with no providers involved.
     */
    public static PushNotificationHandler newInstance(PostApi postApi, ContainerApi containerApi, InviteProvider inviteProvider, ConversationListStore conversationListStore, ChatAnalytics chatAnalytics) {
        return new PushNotificationHandler(postApi, containerApi, inviteProvider, conversationListStore, chatAnalytics);
    }

    @Override
    public PushNotificationHandler get() {
        // Each call asks every provider again and casts its value, so a slot mix-up shows up here
        // as a ClassCastException.
        return newInstance(
                (PostApi) firstProvider.get(),
                (ContainerApi) secondProvider.get(),
                (InviteProvider) thirdProvider.get(),
                (ConversationListStore) fourthProvider.get(),
                (ChatAnalytics) fifthProvider.get()
        );
    }
}
