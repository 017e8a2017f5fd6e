package app.notification;

import analytics2.Analytics;

import app.mapping.ContainerApi;

import app.sticker.StickersRepository;

import dagger.internal.InstanceFactory;

import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

import inject.DependencyProvider;

/**
 * Each get() call creates a new InAppNotificationController and pulls every dependency from its
 * provider again.
 */
public final class ConversationPresenterFactory implements InstanceFactory {

    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;
    private final DependencyProvider thirdProvider;
    private final DependencyProvider fourthProvider;
    private final DependencyProvider fifthProvider;

    /**
     * Providers are positional. In order, they must supply ConversationStateHolder,
     * PushNotificationHandler, ContainerApi, StickersRepository and Analytics.
     */
    public ConversationPresenterFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static ConversationPresenterFactory create(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider) {
        return new ConversationPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static InAppNotificationController newInstance(ConversationStateHolder conversationStateHolder, PushNotificationHandler pushNotificationHandler, ContainerApi containerApi, StickersRepository stickersRepository, Analytics analytics) {
        return new InAppNotificationController(conversationStateHolder, pushNotificationHandler, containerApi, stickersRepository, analytics);
    }

    @Override
    public InAppNotificationController get() {
        // A provider of the wrong type surfaces only here, at get() time, as a ClassCastException.
        return newInstance(
                (ConversationStateHolder) firstProvider.get(),
                (PushNotificationHandler) secondProvider.get(),
                (ContainerApi) thirdProvider.get(),
                (StickersRepository) fourthProvider.get(),
                (Analytics) fifthProvider.get()
        );
    }
}
