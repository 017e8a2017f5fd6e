/*
 * Creates ConversationViewModel instances from twelve raw Providers for dependency injection. On
 * each call, get() reads every provider once and casts each value to the constructor parameter at
 * the same position. It passes them to newInstance, which constructs the view model, and create is
 * a static wrapper for the constructor. Unlike the factory for ConversationViewModel2, this one
 * supplies a ConversationLocalDataSource rather than the remote source.
 */
package telvirix.hello.ui.messenger.conversation;

import analytics2.MediaAnalytics;
import app.clipboard.ClipboardProvider;
import dagger.internal.Factory;
import events.EventBus;
import gif.picker.GifPickerInteractor;
import telvirix.hello.core.model.messenger.ConversationModel;
import javax.inject.Provider;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import app.stickers.StickersInteractor;
import feed.state.ImageResizer;

public final class ConversationViewModel_Factory
  implements Factory
{
  /**
   * Matched by position, not name: in order the providers must yield ConversationModel,
   * ConversationLocalDataSource, ProfileLiveModel, ImageResizer, ResourceProvider,
   * ConversationStateHolder, MediaAnalytics, NotificationHandler, EventBus, ClipboardProvider,
   * StickersInteractor and GifPickerInteractor.
   */
  private final Provider modelProvider;
  private final Provider dataSourceProvider;
  private final Provider settingsProvider;
  private final Provider repositoryProvider;
  private final Provider userProvider;
  private final Provider stateHolderProvider;
  private final Provider sessionProvider;
  private final Provider draftProvider;
  private final Provider sourceProvider;
  private final Provider resourcesProvider;
  private final Provider notifierProvider;
  private final Provider analyticsProvider;

  /**
   * Arguments are stored in the order given, so callers must pass providers in that positional
   * order; all are raw Provider, so a swap still compiles.
   */
  public ConversationViewModel_Factory(Provider modelProvider,
      Provider dataSourceProvider, Provider settingsProvider,
      Provider repositoryProvider, Provider userProvider,
      Provider stateHolderProvider, Provider sessionProvider,
      Provider draftProvider, Provider sourceProvider,
      Provider resourcesProvider, Provider notifierProvider,
      Provider analyticsProvider) {
    this.modelProvider = modelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.sessionProvider = sessionProvider;
    this.draftProvider = draftProvider;
    this.sourceProvider = sourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.notifierProvider = notifierProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ConversationViewModel get() {
    // For example, repositoryProvider must yield an ImageResizer and notifierProvider a
    // StickersInteractor. A mismatch throws ClassCastException at this call, and each call yields
    // a fresh view model.
    return newInstance(
        (ConversationModel) this.modelProvider.get(),
        (ConversationLocalDataSource) this.dataSourceProvider.get(),
        (ProfileLiveModel) this.settingsProvider.get(),
        (ImageResizer) this.repositoryProvider.get(),
        (ResourceProvider) this.userProvider.get(),
        (ConversationStateHolder) this.stateHolderProvider.get(),
        (MediaAnalytics) this.sessionProvider.get(),
        (NotificationHandler) this.draftProvider.get(),
        (EventBus) this.sourceProvider.get(),
        (ClipboardProvider) this.resourcesProvider.get(),
        (StickersInteractor) this.notifierProvider.get(),
        (GifPickerInteractor) this.analyticsProvider.get());
  }

  /**
   * Same argument order as the constructor it wraps, with no validation or caching.
   */
  public static ConversationViewModel_Factory create(Provider modelProvider,
      Provider dataSourceProvider, Provider settingsProvider,
      Provider repositoryProvider, Provider userProvider,
      Provider stateHolderProvider, Provider sessionProvider,
      Provider draftProvider, Provider sourceProvider, Provider resourcesProvider,
      Provider notifierProvider, Provider analyticsProvider) {
      return new ConversationViewModel_Factory(modelProvider, dataSourceProvider, settingsProvider, repositoryProvider, userProvider, stateHolderProvider, sessionProvider, draftProvider, sourceProvider, resourcesProvider, notifierProvider, analyticsProvider);
  }

  /**
   * Passes all twelve dependencies straight to the constructor, with the StickersInteractor
   * arriving as stickerPickerInteractor.
   */
  public static ConversationViewModel newInstance(ConversationModel conversationModel, ConversationLocalDataSource conversationLocalDataSource, ProfileLiveModel profileLiveModel, ImageResizer imageResizer, ResourceProvider resourceProvider, ConversationStateHolder conversationStateHolder, MediaAnalytics mediaAnalytics, NotificationHandler notificationHandler, EventBus eventBus, ClipboardProvider clipboardProvider, StickersInteractor stickerPickerInteractor, GifPickerInteractor gifPickerInteractor) {
      return new ConversationViewModel(conversationModel, conversationLocalDataSource, profileLiveModel, imageResizer, resourceProvider, conversationStateHolder, mediaAnalytics, notificationHandler, eventBus, clipboardProvider, stickerPickerInteractor, gifPickerInteractor);
  }
}
