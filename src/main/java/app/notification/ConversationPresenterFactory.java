/*
 * Dagger factory that builds a new InAppNotificationController on each get call from five
 * positional providers. In constructor order they must yield the conversation state holder, the
 * push notification handler, the container API, the stickers repository and the activity
 * analytics. The push notification handler is the type MessengerPresenterFactory builds. The
 * providers are untyped, so a provider in the wrong slot fails only when get runs, with a
 * ClassCastException.
 */
package app.notification;

import analytics2.ActivityAnalytics;

import app.mapping.ContainerApi;

import app.sticker.StickersRepository;

import dagger.internal.Factory;

import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

import javax.inject.Provider;

public final class ConversationPresenterFactory implements Factory {

    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    public ConversationPresenterFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static ConversationPresenterFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider) {
        return new ConversationPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Builds directly from concrete values in the same order, with no providers involved.
     */
    public static InAppNotificationController newInstance(ConversationStateHolder conversationStateHolder, PushNotificationHandler pushNotificationHandler, ContainerApi containerApi, StickersRepository stickersRepository, ActivityAnalytics analytics) {
        return new InAppNotificationController(conversationStateHolder, pushNotificationHandler, containerApi, stickersRepository, analytics);
    }

    @Override
    public InAppNotificationController get() {
        // Each call asks every provider again, and arguments are evaluated first to fifth, so this
        // factory itself caches nothing.
        return newInstance(
                (ConversationStateHolder) firstProvider.get(),
                (PushNotificationHandler) secondProvider.get(),
                (ContainerApi) thirdProvider.get(),
                (StickersRepository) fourthProvider.get(),
                (ActivityAnalytics) fifthProvider.get()
        );
    }
}
