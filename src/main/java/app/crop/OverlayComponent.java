package app.crop;

import android.app.Application;

import analytics2.MediaAnalytics;

import app.di3.AppContainer;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

import kotlin.collections.CollectionsKt;

import events.EventBus;

import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.util.event.media.MediaTarget;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Graph for the overlay screen. Companion.create is the shown way to build one.
 */
public interface OverlayComponent {
  OverlayComponentCompanion Companion = OverlayComponentCompanion.INSTANCE;

  final class OverlayComponentCompanion {
    static final OverlayComponentCompanion INSTANCE = new OverlayComponentCompanion();

    private OverlayComponentCompanion() {
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, the third argument was omitted and an
     * empty list replaces it. marker is not read.
     */
    public static OverlayComponent create$default(OverlayComponentCompanion companion, PendingModel.Media media, MediaTarget target, List selectionPayload, int mask, Object marker) {
      return companion.create(media, target, (mask & 4) != 0 ? CollectionsKt.emptyList() : selectionPayload);
    }

    public final OverlayComponent create(PendingModel.Media media, MediaTarget target, List selectionPayload) {
      // Null arguments throw here, before the app component is read. The message calls media
      // "model".
      Intrinsics.checkNotNullParameter(media, "model");
      Intrinsics.checkNotNullParameter(target, "target");
      Intrinsics.checkNotNullParameter(selectionPayload, "selectionPayload");
      // Router, application, analytics and event bus come from the app-wide component. Only media,
      // target and selections come from the caller.
      CoreComponent it = AppContainer.getAppComponent();
      OverlayComponent.OverlayComponentBuilder builder = OverlayComponentFactory.builder();
      OverlayComponent.OverlayComponentBuilder media2 = builder.media(media);
      OverlayComponent.OverlayComponentBuilder target2 = media2.target(target);
      OverlayComponent.OverlayComponentBuilder router = target2.router(it.router());
      OverlayComponent.OverlayComponentBuilder selections = router.application(it.application());
      OverlayComponent.OverlayComponentBuilder dependencies = selections.selections(selectionPayload);
      OverlayComponent.OverlayComponentBuilder eventBus = dependencies.dependencies(it.mediaAnalytics());
      // build() throws if any of the seven setters above is left out.
      return eventBus.eventBus(it.eventBus()).build();
    }
  }

  /**
   * Every setter must be called before build(). Calling one again replaces the earlier value.
   */
  public interface OverlayComponentBuilder {
    public OverlayComponentBuilder router(AppRouter _router);

    public OverlayComponentBuilder application(Application _application);

    public OverlayComponentBuilder eventBus(EventBus _eventBus);

    public OverlayComponentBuilder dependencies(MediaAnalytics _dependenciesProvider);

    public OverlayComponentBuilder media(PendingModel.Media _media);

    public OverlayComponentBuilder selections(List _selections);

    public OverlayComponentBuilder target(MediaTarget _target);

    public OverlayComponent build();
  }

  public PendingModel.Media media();

  public MediaTarget target();

  public MapViewModelFactory state();

  /** The editor's view models, under the name the editor screen asks for them. */
  default MapViewModelFactory viewModelFactory() {
    return state();
  }
}
