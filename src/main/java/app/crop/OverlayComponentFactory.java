/*
 * Builds OverlayComponent instances. The Builder collects seven non-null values, build checks that
 * all were set, and ComponentImpl wraps each value in a constant provider and feeds them to an
 * OverlayFactory. state() returns a MapViewModelFactory whose only entry maps MediaSaveViewModel
 * to that factory. The editor's view model is therefore created from exactly the values given to
 * the builder.
 */
package app.crop;

import android.app.Application;

import analytics2.MediaAnalytics;

import app.viewmodel.MapViewModelFactory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.util.event.media.MediaTarget;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public abstract class OverlayComponentFactory {
  /**
   * Each call returns a fresh, empty builder, so sessions do not share builders.
   */
  public static OverlayComponent.OverlayComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for the component's inputs. Each setter replaces its field and returns the same
   * builder for chaining, so setting a value twice keeps the last one.
   */
  private static final class Builder implements OverlayComponent.OverlayComponentBuilder {
    private Application application;

    private MediaAnalytics dependencies;

    private EventBus eventBus;

    private MediaTarget target;

    private PendingModel.Media media;

    private List selections;

    private AppRouter router;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException at once, so a null is caught at the setter and
      // not later when the view model is built.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder dependencies(MediaAnalytics dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public Builder eventBus(EventBus eventBus) {
      this.eventBus = Preconditions.checkNotNull(eventBus);
      return this;
    }

    @Override
    public Builder target(MediaTarget target) {
      this.target = Preconditions.checkNotNull(target);
      return this;
    }

    @Override
    public Builder media(PendingModel.Media media) {
      this.media = Preconditions.checkNotNull(media);
      return this;
    }

    @Override
    public Builder selections(List selections) {
      this.selections = Preconditions.checkNotNull(selections);
      return this;
    }

    @Override
    public Builder router(AppRouter router) {
      this.router = Preconditions.checkNotNull(router);
      return this;
    }

    @Override
    public OverlayComponent build() {
      // Each check throws IllegalStateException naming the type whose setter was never called; the
      // order here only decides which missing value is reported first.
      Preconditions.checkBuilderRequirement(media, PendingModel.Media.class);
      Preconditions.checkBuilderRequirement(target, MediaTarget.class);
      Preconditions.checkBuilderRequirement(router, AppRouter.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(selections, List.class);
      Preconditions.checkBuilderRequirement(dependencies, MediaAnalytics.class);
      Preconditions.checkBuilderRequirement(eventBus, EventBus.class);
      // The builder keeps its fields, so calling build again yields a second, separate component
      // with the same values.
      return new ComponentImpl(media, target, router, application, selections, dependencies, eventBus);
    }
  }

  /**
   * One component per editing session. Media and target are kept as fields for direct access; the
   * other values live only inside providers.
   */
  private static final class ComponentImpl implements OverlayComponent {
    private final ComponentImpl self;

    private final PendingModel.Media media;

    private final MediaTarget target;

    private final AppRouter router;

    private Provider applicationProvider;

    private Provider dependenciesProvider;

    private Provider eventBusProvider;

    private Provider targetProvider;

    private Provider mediaProvider;

    private Provider selectionsProvider;

    private Provider overlayViewModelProvider;

    private ComponentImpl(PendingModel.Media mediaParam, MediaTarget targetParam, AppRouter routerParam, Application applicationParam, List selectionsParam, MediaAnalytics dependenciesParam, EventBus eventBusParam) {
      this.self = this;
      this.media = mediaParam;
      this.target = targetParam;
      this.router = routerParam;
      initialize(mediaParam, targetParam, routerParam, applicationParam, selectionsParam, dependenciesParam, eventBusParam);
    }

    /**
     * A new MapViewModelFactory is built on every call, but it wraps the same provider each time,
     * so all factories from one component share the same inputs.
     */
    private MapViewModelFactory getMapViewModelFactory() {
      return new MapViewModelFactory(getMapOfClassOfAndProviderOf());
    }

    @SuppressWarnings("rawtypes")
    private Map getMapOfClassOfAndProviderOf() {
      // Map with a single key: a lookup for any other view-model class finds no provider in this
      // map.
      return ImmutableMap.of(MediaSaveViewModel.class, overlayViewModelProvider);
    }

    /**
     * Runs from the constructor before state() can be used, since getMapOfClassOfAndProviderOf
     * reads overlayViewModelProvider, which is null until this method sets it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PendingModel.Media mediaParam, final MediaTarget targetParam, final AppRouter routerParam, final Application applicationParam, final List selectionsParam, final MediaAnalytics dependenciesParam, final EventBus eventBusParam) {
      // InstanceFactory gives a provider that returns the same instance on every get.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.dependenciesProvider = InstanceFactory.create(dependenciesParam);
      this.eventBusProvider = InstanceFactory.create(eventBusParam);
      this.targetProvider = InstanceFactory.create(targetParam);
      this.mediaProvider = InstanceFactory.create(mediaParam);
      this.selectionsProvider = InstanceFactory.create(selectionsParam);
      // Argument order must match OverlayFactory's parameters (application, analytics, target,
      // media, selections, event bus), because its get casts each value by position.
      this.overlayViewModelProvider = OverlayFactory.create(applicationProvider, dependenciesProvider, targetProvider, mediaProvider, selectionsProvider, eventBusProvider);
    }

    @Override
    public MapViewModelFactory state() {
      return getMapViewModelFactory();
    }

    @Override
    public PendingModel.Media media() {
      return media;
    }

    @Override
    public MediaTarget target() {
      return target;
    }
  }
}
