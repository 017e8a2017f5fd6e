/*
 * Supplies the graph's ConversationListContract. get() pulls seven dependencies from raw
 * providers, casts each one, and hands them with the module to provideOutbox. provideOutbox asks
 * AppModule.provideConversationManager to build the contract. The dependency list and its order
 * match what ConversationListStoreFactory passes to a ConversationListStore.
 */
package app.resources;

import app.mapping.MessengerApi;
import app.messenger.conversation.ConversationListContract;
import app.profile.ProfileLiveModel;
import app.profile.sync.ThreadLiveViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import events.EventBus;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import stomp.StompApi;
import telvirix.hello.AppModule;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

final class OutboxFactory implements Factory<ConversationListContract> {
    /**
     * The module is held directly, while every other input sits behind a Provider and is resolved
     * afresh on each get().
     */
    private final AppModule module;
    private final Provider messengerApiProvider;
    private final Provider conversationStateHolderProvider;
    private final Provider threadLiveViewModelProvider;
    private final Provider profileLiveModelProvider;
    private final Provider stompApiProvider;
    private final Provider eventBusProvider;
    private final Provider scopeProvider;

    /**
     * Private: instances come only from the package-private create, so only code in app.resources
     * can build one.
     */
    private OutboxFactory(AppModule module, Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        this.module = module;
        this.messengerApiProvider = messengerApiProvider;
        this.conversationStateHolderProvider = conversationStateHolderProvider;
        this.threadLiveViewModelProvider = threadLiveViewModelProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.stompApiProvider = stompApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.scopeProvider = scopeProvider;
    }

    static OutboxFactory create(AppModule module, Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        return new OutboxFactory(module, messengerApiProvider, conversationStateHolderProvider, threadLiveViewModelProvider, profileLiveModelProvider, stompApiProvider, eventBusProvider, scopeProvider);
    }

    @Override
    public ConversationListContract get() {
        // Each cast fixes the type its raw provider must yield. A mismatch throws
        // ClassCastException here, before the module is called.
        return provideOutbox(module, (MessengerApi) messengerApiProvider.get(), (ConversationStateHolder) conversationStateHolderProvider.get(), (ThreadLiveViewModel) threadLiveViewModelProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get(), (StompApi) stompApiProvider.get(), (EventBus) eventBusProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    /**
     * Passes the arguments to the module in the order given. checkNotNullFromProvides then throws
     * NullPointerException if the module returns null.
     */
    static ConversationListContract provideOutbox(AppModule module, MessengerApi messengerApi, ConversationStateHolder conversationStateHolder, ThreadLiveViewModel threadLiveViewModel, ProfileLiveModel profileLiveModel, StompApi stompApi, EventBus eventBus, CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(module.provideConversationManager(messengerApi, conversationStateHolder, threadLiveViewModel, profileLiveModel, stompApi, eventBus, scope));
    }
}
