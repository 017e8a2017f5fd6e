/*
 * Supplies the app's shared objects through provider methods, each taking its dependencies as
 * parameters and returning the instance to inject. Some methods hand out one existing object on
 * every call: DeepLinkStore.INSTANCE, AppRouter.INSTANCE, EventBus.INSTANCE, the companion scope
 * and the stored application. The others construct a new object per call. The navigation state
 * store and the image resizer both wrap the state store of the same application.
 */
package telvirix.hello;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.profile.ProfileLiveModel;
import app.profile.ProfileRepository;
import profile.ProfileRepositoryImpl;

import analytics2.AnalyticsTracker;

import app.experiment.ExperimentGate;
import app.experiment.RemoteExperimentGate;

import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

import state.FeedStateHolder;
import state.FeedStateHolderImpl;
import feed.state.ImageResizer;
import state.ImageResizerImpl;
import state.NavigationStateStore;
import state.NavigationStateStoreImpl;

import app.mapping.CredentialsProvider;
import app.mapping.MessengerApi;
import app.mapping.PersonApi;

import preferences.Preferences;

import app.thread.sync.DeepLinkStore;

import app.clipboard.ClipboardProvider;
import app.clipboard.ClipboardWriter;

import device.DeviceInfo;

import events.EventBus;

import app.messenger.conversation.ConversationListContract;
import app.messenger.conversation.ConversationListStore;

import app.profile.sync.ThreadLiveViewModel;

import stomp.StompApi;

public final class AppModule {
  private final TrueApplication application;

  public AppModule(TrueApplication application) {
    this.application = application;
  }

  public final ExperimentGate provideAnalytics(AnalyticsTracker analytics, Preferences preferences) {
    return new RemoteExperimentGate(analytics);
  }

  /**
   * Returns the given model itself, so a request for a CredentialsProvider resolves to the same
   * ProfileLiveModel object.
   */
  public final CredentialsProvider provideProfileLiveModel(ProfileLiveModel profileLiveModel) {
    return profileLiveModel;
  }

  /**
   * DeepLinkStore keeps its state in static fields, so this instance only makes it injectable.
   */
  public final DeepLinkStore provideDeepLinkStore() {
    return DeepLinkStore.INSTANCE;
  }

  public final ProfileRepository providePersonManager(PersonApi personApi, ProfileLiveModel profileLiveModel) {
    return new ProfileRepositoryImpl(personApi, profileLiveModel);
  }

  public final CoroutineScope provideCoroutineScope() {
    return TrueApplication.Companion.getScope();
  }

  public final AppRouter provideAppRouter() {
    return AppRouter.INSTANCE;
  }

  public final Application provideApplication() {
    return application;
  }

  /**
   * The clipboard writer is built on the application object passed to this module.
   */
  public final ClipboardProvider provideImageLoader() {
    return new ClipboardWriter(application);
  }

  public final Context provideContext() {
    // Hands out the application context, not the Application object that provideApplication
    // returns.
    Context applicationContext = application.getApplicationContext();
    return applicationContext;
  }

  public final DeviceInfo provideDeviceInfo() {
    String MANUFACTURER = Build.MANUFACTURER;
    String MODEL = Build.MODEL;
    // The SDK level is passed as its decimal text, so level 33 becomes "33".
    String SDK_INT = String.valueOf(Build.VERSION.SDK_INT);
    return new DeviceInfo(MANUFACTURER, MODEL, SDK_INT);
  }

  public final EventBus provideEventBus() {
    return EventBus.INSTANCE;
  }

  public final ConversationListContract provideConversationManager(MessengerApi messengerApi, ConversationStateHolder conversationScreenStateProvider, ThreadLiveViewModel presencesProvider, ProfileLiveModel profileLiveModel, StompApi stompApi, EventBus eventBus, CoroutineScope scope) {
    // Arguments are positional and must stay in ConversationListStore's constructor order.
    return new ConversationListStore(messengerApi, conversationScreenStateProvider, presencesProvider, profileLiveModel, stompApi, eventBus, scope);
  }

  public final NavigationStateStore provideConversationRepository() {
    return new NavigationStateStoreImpl(application.getStateStore());
  }

  public final ImageResizer provideStompRepository() {
    return new ImageResizerImpl(application.getStateStore());
  }

  public final FeedStateHolder provideMessengerRepository() {
    // Takes no dependencies, and each call of this method builds a new holder.
    return new FeedStateHolderImpl();
  }
}
