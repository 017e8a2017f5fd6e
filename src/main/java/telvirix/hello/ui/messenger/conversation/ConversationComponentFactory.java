/*
 * Assembles the conversation screen's object graph with Dagger: a fluent builder collects
 * seventeen supplied dependencies, checks that each was set, and hands them to a component that
 * wraps them in providers. From those providers the component wires lazily created singletons,
 * namely the conversation settings, the conversation input, the sticker and GIF interactors and
 * the remote data source, and then per-class view model providers. Callers get a
 * MapViewModelFactory backed by a map from view model class to provider, so the order the code
 * needs is builder(), every setter, build(), then ViewModelDecorator().
 */
package telvirix.hello.ui.messenger.conversation;

import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import app.clipboard.ClipboardProvider;
import app.composer.ConversationPresenterFactory;
import app.composer.GifPickerViewModel;
import app.mapping.ContentApi;
import app.mapping.MessengerApi;
import app.mapping.UploadApi;
import app.media.RemoteDataSourceFactory;
import app.messenger.conversation.ConversationListContract;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import app.sticker.StickersRepository;
import app.stickers.StickersInteractorFactory;
import app.stickerpicker.StickerPickerViewModel;
import app.stickerpicker.StickerPickerViewModelFactory;
import providers.ResourceProvider;
import app.viewmodel.MapViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import events.EventBus;
import feed.state.ImageResizer;
import gif.picker.GifPickerInteractorFactory;
import telvirix.hello.core.model.messenger.ConversationModel;
import java.util.Map;
import javax.inject.Provider;
import stomp.StompApi;

public abstract class ConversationComponentFactory {
    /**
     * Each call returns a fresh, empty builder, so values set for one conversation's graph are not
     * carried into another.
     */
    public static ConversationComponent.Builder builder() {
        return new Builder();
    }


    /**
     * Holds the dependencies until build(); a field stays null until its setter runs, and calling
     * a setter twice keeps only the last value.
     */
    private static final class Builder implements ConversationComponent.Builder {
        private Gson gson;
        private MessengerApi repository;
        private ConversationModel conversationModel;
        private ContentApi contentApi;
        private ConversationListContract conversationListContract;
        private NotificationHandler notificationHandler;
        private ConversationStateHolder stateHolder;
        private EventBus eventBus;
        private UploadApi settingsStore;
        private ChatAnalytics chatAnalytics;
        private ProfileLiveModel profileLiveModel;
        private ClipboardProvider clipboardProvider;
        private StompApi stompClient;
        private ResourceProvider resourceProvider;
        private ImageResizer imageResizer;
        private StickersRepository stickersRepository;
        private MediaAnalytics mediaAnalytics;

        /**
         * Every setter rejects null at once through checkNotNull, so a NullPointerException is
         * thrown at the call site rather than at build time, and returns this so the calls can be
         * chained in any order.
         */
        @Override
        public Builder conversation(ConversationModel conversationModel) {
            this.conversationModel = Preconditions.checkNotNull(conversationModel);
            return this;
        }

        @Override
        public Builder conversationStateHolder(ConversationStateHolder stateHolder) {
            this.stateHolder = Preconditions.checkNotNull(stateHolder);
            return this;
        }

        @Override
        public Builder uploadApi(UploadApi settingsStore) {
            this.settingsStore = Preconditions.checkNotNull(settingsStore);
            return this;
        }

        @Override
        public Builder messengerApi(MessengerApi repository) {
            this.repository = Preconditions.checkNotNull(repository);
            return this;
        }

        @Override
        public Builder gson(Gson gson) {
            this.gson = Preconditions.checkNotNull(gson);
            return this;
        }

        @Override
        public Builder contentApi(ContentApi contentApi) {
            this.contentApi = Preconditions.checkNotNull(contentApi);
            return this;
        }

        @Override
        public Builder mediaAnalytics(MediaAnalytics mediaAnalytics) {
            this.mediaAnalytics = Preconditions.checkNotNull(mediaAnalytics);
            return this;
        }

        @Override
        public Builder stickersRepository(StickersRepository stickersRepository) {
            this.stickersRepository = Preconditions.checkNotNull(stickersRepository);
            return this;
        }

        @Override
        public Builder imageResizer(ImageResizer imageResizer) {
            this.imageResizer = Preconditions.checkNotNull(imageResizer);
            return this;
        }

        @Override
        public Builder eventBus(EventBus eventBus) {
            this.eventBus = Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public Builder clipboardProvider(ClipboardProvider clipboardProvider) {
            this.clipboardProvider = Preconditions.checkNotNull(clipboardProvider);
            return this;
        }

        @Override
        public Builder resourceProvider(ResourceProvider resourceProvider) {
            this.resourceProvider = Preconditions.checkNotNull(resourceProvider);
            return this;
        }

        @Override
        public Builder notificationHandler(NotificationHandler notificationHandler) {
            this.notificationHandler = Preconditions.checkNotNull(notificationHandler);
            return this;
        }

        @Override
        public Builder profileLiveModel(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public Builder chatAnalytics(ChatAnalytics chatAnalytics) {
            this.chatAnalytics = Preconditions.checkNotNull(chatAnalytics);
            return this;
        }


        @Override
        public Builder conversationListContract(ConversationListContract conversationListContract) {
            this.conversationListContract = Preconditions.checkNotNull(conversationListContract);
            return this;
        }

        @Override
        public Builder stompApi(StompApi stompClient) {
            this.stompClient = Preconditions.checkNotNull(stompClient);
            return this;
        }

        /**
         * Call order is free, but all seventeen setters must have run: the first unset field makes
         * checkBuilderRequirement throw IllegalStateException naming that type, before any
         * provider is built.
         */
        @Override
        public ConversationComponent build() {
            Preconditions.checkBuilderRequirement(conversationModel, ConversationModel.class);
            Preconditions.checkBuilderRequirement(profileLiveModel, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(chatAnalytics, ChatAnalytics.class);
            Preconditions.checkBuilderRequirement(stickersRepository, StickersRepository.class);
            Preconditions.checkBuilderRequirement(conversationListContract, ConversationListContract.class);
            Preconditions.checkBuilderRequirement(resourceProvider, ResourceProvider.class);
            Preconditions.checkBuilderRequirement(mediaAnalytics, MediaAnalytics.class);
            Preconditions.checkBuilderRequirement(eventBus, EventBus.class);
            Preconditions.checkBuilderRequirement(clipboardProvider, ClipboardProvider.class);
            Preconditions.checkBuilderRequirement(imageResizer, ImageResizer.class);
            Preconditions.checkBuilderRequirement(notificationHandler, NotificationHandler.class);
            Preconditions.checkBuilderRequirement(contentApi, ContentApi.class);
            Preconditions.checkBuilderRequirement(settingsStore, UploadApi.class);
            Preconditions.checkBuilderRequirement(repository, MessengerApi.class);
            Preconditions.checkBuilderRequirement(gson, Gson.class);
            Preconditions.checkBuilderRequirement(stateHolder, ConversationStateHolder.class);
            Preconditions.checkBuilderRequirement(stompClient, StompApi.class);
            // Argument order must match the constructor's parameter list; since every parameter
            // has a distinct type, a misplaced argument fails to compile rather than wiring the
            // wrong object.
            return new ConversationComponentImpl(conversationModel,
                    profileLiveModel,
                    chatAnalytics,
                    stickersRepository,
                    conversationListContract,
                    resourceProvider,
                    mediaAnalytics,
                    eventBus,
                    clipboardProvider,
                    imageResizer,
                    notificationHandler,
                    contentApi,
                    settingsStore,
                    repository,
                    gson,
                    stateHolder,
                    stompClient);
        }
    }

    /**
     * One instance per built conversation graph; its providers live as long as it does, so the
     * DoubleCheck singletons below are shared only within this instance, not across conversations.
     */
    private static final class ConversationComponentImpl implements ConversationComponent {
        private final ConversationComponentImpl component = this;
        private final ConversationModel conversationModel;

        /**
         * Raw Provider fields hold the derived objects and the typed ones wrap the builder's
         * inputs; initialize assigns each of them once and nothing changes them later.
         */
        private Provider conversationSettingsProvider;
        private Provider conversationInputProvider;
        private Provider<ConversationModel> conversationModelProvider;
        private Provider<UploadApi> settingsStoreProvider;
        private Provider<MessengerApi> repositoryProvider;
        private Provider<ConversationListContract> conversationListContractProvider;
        private Provider<ProfileLiveModel> profileLiveModelProvider;
        private Provider<StompApi> stompClientProvider;
        private Provider<EventBus> eventBusProvider;
        private Provider<StickersRepository> stickersRepositoryProvider;
        private Provider<ChatAnalytics> chatAnalyticsProvider;
        private Provider<ImageResizer> imageResizerProvider;
        private Provider<ResourceProvider> resourceProvider;
        private Provider<ConversationStateHolder> stateHolderProvider;
        private Provider<MediaAnalytics> mediaAnalyticsProvider;
        private Provider<NotificationHandler> notificationHandlerProvider;
        private Provider<ClipboardProvider> clipboardProvider;
        private Provider stickerPickerInteractorProvider;
        private Provider<ContentApi> contentApiProvider;
        private Provider remoteDataSourceProvider;
        private Provider gifPickerInteractor;
        private Provider conversationViewModelProvider;
        private Provider stickerPickerViewModelProvider;
        private Provider gifPickerViewModelProvider;


        /**
         * All wiring happens here eagerly, but none of the DoubleCheck-wrapped objects is created
         * until its provider's get() is first called.
         */
        private ConversationComponentImpl(ConversationModel conversationModel, ProfileLiveModel profileLiveModel, ChatAnalytics chatAnalytics, StickersRepository stickersRepository, ConversationListContract conversationListContract, ResourceProvider resourceProvider, MediaAnalytics mediaAnalytics, EventBus eventBus, ClipboardProvider clipboardProvider, ImageResizer imageResizer, NotificationHandler notificationHandler, ContentApi contentApi, UploadApi settingsStore, MessengerApi repository, Gson gson, ConversationStateHolder stateHolder, StompApi stompClient) {
            this.conversationModel = conversationModel;
            initialize(conversationModel, profileLiveModel, chatAnalytics, stickersRepository, conversationListContract, resourceProvider, mediaAnalytics, eventBus, clipboardProvider, imageResizer, notificationHandler, contentApi, settingsStore, repository, gson, stateHolder, stompClient);
        }

        @SuppressWarnings("unchecked")
        private void initialize(ConversationModel conversationModel, ProfileLiveModel profileLiveModel, ChatAnalytics chatAnalytics, StickersRepository stickersRepository, ConversationListContract conversationListContract, ResourceProvider resourceProvider, MediaAnalytics mediaAnalytics, EventBus eventBus, ClipboardProvider clipboardProvider, ImageResizer imageResizer, NotificationHandler notificationHandler, ContentApi contentApi, UploadApi settingsStore, MessengerApi repository, Gson gson, ConversationStateHolder stateHolder, StompApi stompClient) {

            // Each InstanceFactory provider hands back the exact object passed to the builder on
            // every get(); these must exist before any factory below that takes them as arguments.
            this.conversationModelProvider =
                    InstanceFactory.create(conversationModel);
            this.settingsStoreProvider =
                    InstanceFactory.create(settingsStore);
            this.repositoryProvider =
                    InstanceFactory.create(repository);
            this.conversationListContractProvider =
                    InstanceFactory.create(conversationListContract);
            this.profileLiveModelProvider =
                    InstanceFactory.create(profileLiveModel);
            this.stompClientProvider =
                    InstanceFactory.create(stompClient);
            this.eventBusProvider =
                    InstanceFactory.create(eventBus);
            // Built lazily, once per component, by DoubleCheck from the conversation, both APIs,
            // the list contract, the profile, the stomp client and the event bus.
            this.conversationSettingsProvider =
                    DoubleCheck.provider(ConversationSettingsFactory.create(
                            conversationModelProvider,
                            settingsStoreProvider,
                            repositoryProvider,
                            conversationListContractProvider,
                            profileLiveModelProvider,
                            stompClientProvider,
                            eventBusProvider));
            // The sticker repository and chat analytics providers are needed by the input factory
            // next, so they are created just before it.
            this.stickersRepositoryProvider =
                    InstanceFactory.create(stickersRepository);
            this.chatAnalyticsProvider =
                    InstanceFactory.create(chatAnalytics);
            // Must come after conversationSettingsProvider because the input factory takes that
            // provider; wrapped in DoubleCheck, so every view model from this component that asks
            // for the input receives the same object.
            this.conversationInputProvider =
                    DoubleCheck.provider(ConversationInputFactory.create(
                            conversationModelProvider,
                            conversationSettingsProvider,
                            conversationListContractProvider,
                            stickersRepositoryProvider,
                            profileLiveModelProvider,
                            chatAnalyticsProvider));
            this.imageResizerProvider =
                    InstanceFactory.create(imageResizer);
            this.resourceProvider =
                    InstanceFactory.create(resourceProvider);
            this.stateHolderProvider =
                    InstanceFactory.create(stateHolder);
            this.mediaAnalyticsProvider =
                    InstanceFactory.create(mediaAnalytics);
            this.notificationHandlerProvider =
                    InstanceFactory.create(notificationHandler);
            this.clipboardProvider =
                    InstanceFactory.create(clipboardProvider);
            // One sticker interactor, created on first use, is shared by the conversation view
            // model and the sticker picker view model, so both act on the same instance.
            this.stickerPickerInteractorProvider =
                    DoubleCheck.provider(StickersInteractorFactory.create(
                            stickersRepositoryProvider));
            this.contentApiProvider =
                    InstanceFactory.create(contentApi);
            // contentApi feeds the memoized remote data source, which feeds the memoized GIF
            // interactor; the order of these assignments follows that dependency chain.
            this.remoteDataSourceProvider =
                    DoubleCheck.provider(RemoteDataSourceFactory.create(
                            contentApiProvider));
            this.gifPickerInteractor =
                    DoubleCheck.provider(GifPickerInteractorFactory.create(
                            remoteDataSourceProvider));
            // Not wrapped in DoubleCheck, so the component keeps no cached conversation view
            // model. this.resourceProvider and this.clipboardProvider are qualified because the
            // method parameters of the same names shadow those fields.
            this.conversationViewModelProvider =
                    ConversationViewModel_Factory.create(
                            conversationModelProvider,
                            conversationInputProvider,
                            profileLiveModelProvider,
                            imageResizerProvider,
                            this.resourceProvider,
                            stateHolderProvider,
                            mediaAnalyticsProvider,
                            notificationHandlerProvider,
                            eventBusProvider,
                            this.clipboardProvider,
                            stickerPickerInteractorProvider,
                            gifPickerInteractor);
            // Like the conversation view model provider, these two are left unwrapped; the GIF
            // picker one is built by ConversationPresenterFactory from the same shared GIF
            // interactor the conversation view model receives.
            this.stickerPickerViewModelProvider =
                    StickerPickerViewModelFactory.create(
                            stickerPickerInteractorProvider);
            this.gifPickerViewModelProvider =
                    ConversationPresenterFactory.create(
                            gifPickerInteractor);
        }

        /**
         * Each call builds a new MapViewModelFactory over a new map, but the providers inside are
         * the same ones, so the memoized interactors stay shared across factories from this
         * component.
         */
        @Override
        public MapViewModelFactory ViewModelDecorator() {
            return new MapViewModelFactory(viewModelProviders());
        }


        /**
         * Three entries keyed by view model class; ImmutableMap.of throws IllegalArgumentException
         * on duplicate keys, so adding a class twice fails here when called.
         */
        private Map viewModelProviders() {
            return ImmutableMap.of(ConversationViewModel.class, conversationViewModelProvider, StickerPickerViewModel.class, stickerPickerViewModelProvider, GifPickerViewModel.class, gifPickerViewModelProvider);
        }
    }
}
