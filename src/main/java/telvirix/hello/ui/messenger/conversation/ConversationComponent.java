/*
 * Builds the dependency graph for one conversation screen. A caller passes a ConversationModel to
 * the static create, which forwards to the single Factory instance. That factory reads the
 * application-wide graph from AppContainer and copies each shared dependency, together with the
 * conversation, into a new Builder obtained from ConversationComponentFactory. It then builds the
 * component, which exposes the screen's view-model factory under two method names.
 */
package telvirix.hello.ui.messenger.conversation;

import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import app.mapping.ContentApi;
import app.mapping.MessengerApi;
import app.mapping.UploadApi;
import app.resources.CoreComponent;
import app.clipboard.ClipboardProvider;
import com.google.gson.Gson;
import app.di3.AppContainer;
import events.EventBus;
import telvirix.hello.core.model.messenger.ConversationModel;
import app.messenger.conversation.ConversationListContract;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import app.sticker.StickersRepository;
import stomp.StompApi;
import feed.state.ImageResizer;
import app.viewmodel.MapViewModelFactory;

public interface ConversationComponent {
    /**
     * Shared instance behind the static create; Factory's constructor is private, so no other
     * Factory can be made outside that class.
     */
    Factory FACTORY = Factory.INSTANCE;

    /**
     * Abstract accessor that the built component implements; viewModelFactory() forwards here, so
     * both names give whatever this method returns.
     */
    MapViewModelFactory ViewModelDecorator();

    /** The screen's view-model factory (under the name the conversation screen calls). */
    default MapViewModelFactory viewModelFactory() { return ViewModelDecorator(); }

    /** The graph of one conversation's screen. */
    static ConversationComponent create(ConversationModel conversation) {
        return FACTORY.create(conversation);
    }

    public final class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {}

        public final ConversationComponent create(ConversationModel conversation) {
            // Fetched anew on each create call; every dependency below except the conversation
            // comes from this one object.
            CoreComponent appComponent = AppContainer.getAppComponent();
            // Calls each of the 17 Builder setters exactly once before build(), so a setter added
            // to Builder also needs a call in this chain to receive its value.
            return ConversationComponentFactory.builder()
                    .conversation(conversation)
                    .profileLiveModel(appComponent.getProfileLiveModel())
                    .chatAnalytics(appComponent.getChatAnalytics())
                    .stickersRepository(appComponent.getStickersRepository())
                    .conversationListContract(appComponent.getConversationListContract())
                    .resourceProvider(appComponent.getResourceProvider())
                    .mediaAnalytics(appComponent.getMediaAnalytics())
                    .imageResizer(appComponent.getImageResizer())
                    .eventBus(appComponent.getEventBus())
                    .clipboardProvider(appComponent.getClipboardProvider())
                    .notificationHandler(appComponent.getNotificationHandler())
                    .uploadApi(appComponent.getUploadApi())
                    .contentApi(appComponent.getContentApi())
                    .messengerApi(appComponent.getMessengerApi())
                    .gson(appComponent.getGson())
                    .conversationStateHolder(appComponent.getConversationStateHolder())
                    .stompApi(appComponent.getStompApi())
                    .build();
        }
    }

    /**
     * Setter-style builder where every method but build returns the builder, so calls chain;
     * create calls them in a different order from the one declared here.
     */
    public interface Builder {

        Builder stickersRepository(StickersRepository stickersRepository);

        Builder conversation(ConversationModel conversation);

        Builder eventBus(EventBus eventBus);

        ConversationComponent build();

        Builder profileLiveModel(ProfileLiveModel profileLiveModel);

        Builder mediaAnalytics(MediaAnalytics mediaAnalytics);

        Builder uploadApi(UploadApi uploadApi);

        Builder contentApi(ContentApi contentApi);

        Builder clipboardProvider(ClipboardProvider clipboardProvider);

        Builder resourceProvider(ResourceProvider resourceProvider);

        Builder chatAnalytics(ChatAnalytics chatAnalytics);

        Builder notificationHandler(NotificationHandler notificationHandler);

        Builder conversationStateHolder(ConversationStateHolder conversationStateHolder);

        Builder stompApi(StompApi stompApi);

        Builder imageResizer(ImageResizer imageResizer);

        Builder gson(Gson gson);

        Builder conversationListContract(ConversationListContract conversationListContract);

        Builder messengerApi(MessengerApi messengerApi);
    }
}
