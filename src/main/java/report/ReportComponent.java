/*
 * Builds the report screen's dependency component. builder() returns a builder that collects six
 * dependencies through setters, and build() creates the component only if every one was set. The
 * component wraps four of those values in instance providers, chains them into the ReportViewModel
 * provider and exposes it through a MapViewModelFactory. The ReportCategoryData value is kept and
 * returned unchanged.
 */
package report;

import analytics2.PostAnalytics;

import com.google.common.collect.ImmutableMap;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import javax.inject.Provider;

import java.util.Map;

import app.mapping.PersonApi;
import app.mapping.ReportApi;

import sk.ReportCategoryData;
import sk.ReportViewModel;
import reporting.ReportViewModelFactory;

import app.viewmodel.MapViewModelFactory;

public abstract class ReportComponent {
    public static ReportGraph.ReportGraphBuilder builder() {
        return new ReportComponentBuilder();
    }

    /**
     * Setter names differ from the stored types: setReportApi stores ReportCategoryData,
     * setFeatures stores ReportApi, setPrefs stores EventBus and setNetwork stores PersonApi.
     */
    private static final class ReportComponentBuilder implements ReportGraph.ReportGraphBuilder {
        private ReportCategoryData reportCategoryData;
        private ReportApi reportApi;
        private PostAnalytics postAnalytics;
        private AppRouter appRouter;
        private EventBus eventBus;
        private PersonApi personApi;

        @Override
        public ReportComponent.ReportComponentBuilder setRouter(AppRouter router) {
            // checkNotNull throws NullPointerException on null, so a null dependency fails at its
            // setter instead of later in build().
            appRouter = Preconditions.checkNotNull(router);
            return this;
        }

        @Override
        public ReportComponent.ReportComponentBuilder setFeatures(ReportApi features) {
            reportApi = Preconditions.checkNotNull(features);
            return this;
        }

        @Override
        public ReportComponent.ReportComponentBuilder setPrefs(EventBus prefs) {
            eventBus = Preconditions.checkNotNull(prefs);
            return this;
        }

        @Override
        public ReportComponent.ReportComponentBuilder setNetwork(PersonApi network) {
            personApi = Preconditions.checkNotNull(network);
            return this;
        }

        @Override
        public ReportComponent.ReportComponentBuilder setAnalytics(PostAnalytics analytics) {
            postAnalytics = Preconditions.checkNotNull(analytics);
            return this;
        }

        @Override
        public ReportComponent.ReportComponentBuilder setReportApi(ReportCategoryData reportApi) {
            reportCategoryData = Preconditions.checkNotNull(reportApi);
            return this;
        }

        @Override
        public ReportGraph build() {
            // Each check throws IllegalStateException naming the class if its setter was never
            // called. All six setters must run before build(), in any order.
            Preconditions.checkBuilderRequirement(reportCategoryData, ReportCategoryData.class);
            Preconditions.checkBuilderRequirement(reportApi, ReportApi.class);
            Preconditions.checkBuilderRequirement(postAnalytics, PostAnalytics.class);
            Preconditions.checkBuilderRequirement(appRouter, AppRouter.class);
            Preconditions.checkBuilderRequirement(eventBus, EventBus.class);
            Preconditions.checkBuilderRequirement(personApi, PersonApi.class);
            // Arguments must follow the constructor's parameter order, which starts with the
            // ReportCategoryData.
            return new ReportComponent.ReportComponentImpl(reportCategoryData, reportApi, postAnalytics, appRouter, eventBus, personApi);
        }
    }

    private static final class ReportComponentImpl implements ReportGraph {
        private Provider reportApiProvider;
        private final ReportComponent.ReportComponentImpl reportComponentImpl;
        private final ReportCategoryData reportCategoryData;
        private Provider postAnalyticsProvider;
        private Provider appRouterProvider;
        private Provider eventBusProvider;
        private Provider reportViewModelProvider;

        private void init(ReportCategoryData data, ReportApi features, PostAnalytics analytics, AppRouter router, EventBus prefs, PersonApi network) {
            // InstanceFactory wraps each built object as a provider, because
            // ReportViewModelFactory takes providers.
            reportApiProvider = InstanceFactory.create(features);
            postAnalyticsProvider = InstanceFactory.create(analytics);
            appRouterProvider = InstanceFactory.create(router);
            eventBusProvider = InstanceFactory.create(prefs);
            // Must come after the four instance providers are assigned, or the factory would
            // capture null providers.
            reportViewModelProvider = ReportViewModelFactory.create(reportApiProvider, postAnalyticsProvider, appRouterProvider, eventBusProvider);
        }

        private Map getFactories2() {
            // The map has one entry, keyed by ReportViewModel.class, so any other view model needs
            // its own provider added here.
            return ImmutableMap.of(ReportViewModel.class, reportViewModelProvider);
        }

        private ReportComponentImpl(ReportCategoryData reportApi, ReportApi features, PostAnalytics analytics, AppRouter router, EventBus prefs, PersonApi network) {
            reportComponentImpl = this;
            reportCategoryData = reportApi;
            init(reportApi, features, analytics, router, prefs, network);
        }

        @Override
        public MapViewModelFactory getFactories() {
            // Each call builds a new map and MapViewModelFactory, but both wrap the same
            // ReportViewModel provider.
            return new MapViewModelFactory(getFactories2());
        }

        @Override
        public ReportCategoryData getReportApi() {
            return reportCategoryData;
        }
    }
}
