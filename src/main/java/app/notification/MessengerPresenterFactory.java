package app.notification;

import analytics2.ChatAnalytics;

import app.mapping.ContainerApi;
import app.mapping.InviteProvider;
import app.mapping.PostApi;

import app.messenger.conversation.ConversationListStore;

import dagger.internal.InstanceFactory;

import inject.DependencyProvider;

/**
 * Each get() call creates a new PushNotificationHandler and pulls every dependency from its
 * provider again.
 */
public final class MessengerPresenterFactory implements InstanceFactory {

    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;
    private final DependencyProvider thirdProvider;
    private final DependencyProvider fourthProvider;
    private final DependencyProvider fifthProvider;

    /**
     * Providers are positional. In order, they must supply PostApi, ContainerApi, InviteProvider,
     * ConversationListStore and ChatAnalytics.
     */
    public MessengerPresenterFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static MessengerPresenterFactory create(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider) {
        return new MessengerPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static PushNotificationHandler newInstance(PostApi postApi, ContainerApi containerApi, InviteProvider inviteProvider, ConversationListStore conversationListStore, ChatAnalytics chatAnalytics) {
        return new PushNotificationHandler(postApi, containerApi, inviteProvider, conversationListStore, chatAnalytics);
    }

    @Override
    public PushNotificationHandler get() {
        // A provider of the wrong type surfaces only here, at get() time, as a ClassCastException.
        return newInstance(
                (PostApi) firstProvider.get(),
                (ContainerApi) secondProvider.get(),
                (InviteProvider) thirdProvider.get(),
                (ConversationListStore) fourthProvider.get(),
                (ChatAnalytics) fifthProvider.get()
        );
    }
}
