/*
 * Creates ConversationViewModel3 instances from seven raw Providers for dependency injection. On
 * every call, get() asks each provider for a value and casts it to the view-model constructor
 * parameter at the same position. It hands the values to newInstance, while create only wraps the
 * constructor.
 */
package telvirix.hello.ui.messenger.conversation;

import app.mapping.MessengerApi;
import app.mapping.UploadApi;
import dagger.internal.Factory;
import events.EventBus;
import telvirix.hello.core.model.messenger.ConversationModel;
import javax.inject.Provider;
import app.messenger.conversation.ConversationListContract;
import app.profile.ProfileLiveModel;
import stomp.StompApi;

public final class ConversationSettingsFactory
  implements Factory
{
  /**
   * Matched by position: in order the providers must yield ConversationModel, UploadApi,
   * MessengerApi, ConversationListContract, ProfileLiveModel, StompApi and EventBus, so
   * settingsProvider supplies the list contract and userProvider the profile model.
   */
  private final Provider modelProvider;
  private final Provider uploadApiProvider;
  private final Provider messengerApiProvider;
  private final Provider settingsProvider;
  private final Provider userProvider;
  private final Provider stompApiProvider;
  private final Provider eventBusProvider;

  public ConversationSettingsFactory(Provider modelProvider, Provider uploadApiProvider,
      Provider messengerApiProvider, Provider settingsProvider, Provider userProvider, Provider stompApiProvider,
        Provider eventBusProvider) {
      this.modelProvider = modelProvider;
      this.uploadApiProvider = uploadApiProvider;
      this.messengerApiProvider = messengerApiProvider;
      this.settingsProvider = settingsProvider;
      this.userProvider = userProvider;
      this.stompApiProvider = stompApiProvider;
      this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConversationViewModel3 get() {
      // Nothing is cached: each call makes a new view model, and a provider of the wrong type
      // surfaces here as a ClassCastException.
      return newInstance((ConversationModel) this.modelProvider.get(), (UploadApi) this.uploadApiProvider.get(), (MessengerApi) this.messengerApiProvider.get(), (ConversationListContract) this.settingsProvider.get(), (ProfileLiveModel) this.userProvider.get(), (StompApi) this.stompApiProvider.get(), (EventBus) this.eventBusProvider.get());
  }

  /**
   * Same argument order as the constructor; swapping two providers still compiles, since all are
   * raw Provider, but fails when get() casts.
   */
  public static ConversationSettingsFactory create(Provider modelProvider, Provider uploadApiProvider,
      Provider messengerApiProvider, Provider settingsProvider, Provider userProvider,
        Provider stompApiProvider, Provider eventBusProvider
  ) {
      return new ConversationSettingsFactory(modelProvider, uploadApiProvider, messengerApiProvider, settingsProvider, userProvider, stompApiProvider, eventBusProvider);
  }

  /**
   * Direct construction for callers that already hold the seven dependencies.
   */
  public static ConversationViewModel3 newInstance(ConversationModel conversationModel, UploadApi uploadApi, MessengerApi messengerApi, ConversationListContract conversationListContract, ProfileLiveModel profileLiveModel, StompApi stompApi, EventBus eventBus) {
      return new ConversationViewModel3(conversationModel, uploadApi, messengerApi, conversationListContract, profileLiveModel, stompApi, eventBus);
  }
}
