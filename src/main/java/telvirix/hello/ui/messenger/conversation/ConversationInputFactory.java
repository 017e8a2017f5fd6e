/*
 * Creates ConversationViewModel2 instances from six raw Providers for dependency injection. On
 * each call, get() reads every provider once and casts each value to the constructor parameter at
 * the same position. It passes the results to newInstance, which calls the view-model constructor;
 * create is a static shorthand for the constructor.
 */
package telvirix.hello.ui.messenger.conversation;

import analytics2.ChatAnalytics;
import dagger.internal.Factory;
import telvirix.hello.core.model.messenger.ConversationModel;
import javax.inject.Provider;
import app.messenger.conversation.ConversationListContract;
import app.profile.ProfileLiveModel;
import app.sticker.StickersRepository;

public final class ConversationInputFactory
  implements Factory
{
  /**
   * Providers are matched by position, not name: in order they must yield ConversationModel,
   * ConversationRemoteDataSource, ConversationListContract, StickersRepository, ProfileLiveModel
   * and ChatAnalytics.
   */
  private final Provider modelProvider;
  private final Provider dataSourceProvider;
  private final Provider settingsProvider;
  private final Provider sessionProvider;
  private final Provider userProvider;
  private final Provider resourcesProvider;

  public ConversationInputFactory(Provider modelProvider, Provider dataSourceProvider,
      Provider settingsProvider, Provider sessionProvider, Provider userProvider, Provider resourcesProvider) {
    this.modelProvider = modelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ConversationViewModel2 get() {
    // Each call builds a new view model; a provider yielding the wrong type fails here with
    // ClassCastException, for example if settingsProvider does not yield a
    // ConversationListContract.
    return newInstance((ConversationModel) this.modelProvider.get(), (ConversationRemoteDataSource) this.dataSourceProvider.get(), (ConversationListContract) this.settingsProvider.get(), (StickersRepository) this.sessionProvider.get(), (ProfileLiveModel) this.userProvider.get(), (ChatAnalytics) this.resourcesProvider.get());
  }

  public static ConversationInputFactory create(Provider provider,
      Provider provider2, Provider provider3,
      Provider provider4, Provider provider5,
      Provider provider6) {
      return new ConversationInputFactory(provider, provider2, provider3, provider4, provider5, provider6);
  }

  /**
   * Usable without providers by passing the six dependencies directly.
   */
  public static ConversationViewModel2 newInstance(ConversationModel conversationModel, ConversationRemoteDataSource conversationRemoteDataSource, ConversationListContract conversationListContract, StickersRepository stickersRepository, ProfileLiveModel profileLiveModel, ChatAnalytics chatAnalytics) {
      return new ConversationViewModel2(conversationModel, conversationRemoteDataSource, conversationListContract, stickersRepository, profileLiveModel, chatAnalytics);
  }
}
