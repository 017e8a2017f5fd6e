/*
 * Creates MediaSaveViewModel instances from six providers. get reads each provider, casts the
 * value to the type expected at that position and passes all six to the view-model constructor
 * through provideOverlayViewModel.
 */
package app.crop;

import android.app.Application;

import analytics2.MediaAnalytics;

import dagger.internal.Factory;

import events.EventBus;

import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.util.event.media.MediaTarget;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OverlayFactory implements Factory<MediaSaveViewModel> {
  private final Provider applicationProvider;

  private final Provider dependenciesProvider;

  private final Provider targetProvider;

  private final Provider mediaProvider;

  private final Provider selectionsProvider;

  // Supplies the EventBus that becomes the view model's last constructor argument.
  private final Provider savePostUseCaseProvider;

  public OverlayFactory(Provider applicationProvider,
      Provider dependenciesProvider, Provider targetProvider,
      Provider mediaProvider, Provider selectionsProvider,
      Provider savePostUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.targetProvider = targetProvider;
    this.mediaProvider = mediaProvider;
    this.selectionsProvider = selectionsProvider;
    this.savePostUseCaseProvider = savePostUseCaseProvider;
  }

  // No caching: every get builds a new MediaSaveViewModel. A provider that yields the wrong type
  // for its position throws ClassCastException here.
  @Override
  public MediaSaveViewModel get() {
    return provideOverlayViewModel((Application) applicationProvider.get(), (MediaAnalytics) dependenciesProvider.get(), (MediaTarget) targetProvider.get(), (PendingModel.Media) mediaProvider.get(), (List) selectionsProvider.get(), (EventBus) savePostUseCaseProvider.get());
  }

  public static OverlayFactory create(Provider applicationProvider,
      Provider dependenciesProvider, Provider targetProvider,
      Provider mediaProvider, Provider selectionsProvider,
      Provider savePostUseCaseProvider) {
    return new OverlayFactory(applicationProvider, dependenciesProvider, targetProvider, mediaProvider, selectionsProvider, savePostUseCaseProvider);
  }

  // Static entry that constructs the view model directly from values, with no providers involved.
  public static MediaSaveViewModel provideOverlayViewModel(Application application,
      MediaAnalytics dependencies, MediaTarget target, PendingModel.Media media,
      List selections, EventBus savePostUseCase) {
    return new MediaSaveViewModel(application, dependencies, target, media, selections, savePostUseCase);
  }
}
