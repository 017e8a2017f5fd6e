/*
 * Builds a ConversationListStore from seven dependencies, each held as a Provider. get() asks
 * every provider for its value and passes them, in constructor order, to newInstance. newInstance
 * can also be called directly with dependencies already in hand.
 */
package app.resources;

import app.mapping.MessengerApi;
import app.messenger.conversation.ConversationListStore;
import app.profile.ProfileLiveModel;
import app.profile.sync.ThreadLiveViewModel;
import dagger.internal.Factory;
import events.EventBus;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import stomp.StompApi;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

/** The conversation list store of the root graph. Each get() builds a new one (the graph scopes it). */
public final class ConversationListStoreFactory implements Factory<ConversationListStore> {
    /**
     * The providers are raw. The type each one must yield is fixed only by the cast in get(), so a
     * provider bound to the wrong type fails there with ClassCastException.
     */
    private final Provider messengerApiProvider;
    private final Provider conversationStateHolderProvider;
    private final Provider threadLiveViewModelProvider;
    private final Provider profileLiveModelProvider;
    private final Provider stompApiProvider;
    private final Provider eventBusProvider;
    private final Provider scopeProvider;

    /**
     * Arguments are stored by position, so the providers must be passed in the same order as the
     * store's constructor parameters.
     */
    public ConversationListStoreFactory(Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        this.messengerApiProvider = messengerApiProvider;
        this.conversationStateHolderProvider = conversationStateHolderProvider;
        this.threadLiveViewModelProvider = threadLiveViewModelProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.stompApiProvider = stompApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ConversationListStoreFactory create(Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        return new ConversationListStoreFactory(messengerApiProvider, conversationStateHolderProvider, threadLiveViewModelProvider, profileLiveModelProvider, stompApiProvider, eventBusProvider, scopeProvider);
    }

    /**
     * Passes the seven values to the store constructor exactly as given; this method checks none
     * of them for null.
     */
    public static ConversationListStore newInstance(MessengerApi messengerApi, ConversationStateHolder conversationStateHolder, ThreadLiveViewModel threadLiveViewModel, ProfileLiveModel profileLiveModel, StompApi stompApi, EventBus eventBus, CoroutineScope scope) {
        return new ConversationListStore(messengerApi, conversationStateHolder, threadLiveViewModel, profileLiveModel, stompApi, eventBus, scope);
    }

    @Override
    public ConversationListStore get() {
        // Each get() calls every provider again, so a store gets a fresh dependency or a shared
        // one depending on how that provider is bound.
        return newInstance((MessengerApi) messengerApiProvider.get(), (ConversationStateHolder) conversationStateHolderProvider.get(), (ThreadLiveViewModel) threadLiveViewModelProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get(), (StompApi) stompApiProvider.get(), (EventBus) eventBusProvider.get(), (CoroutineScope) scopeProvider.get());
    }
}
