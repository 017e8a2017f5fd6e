/*
 * Declares what the report component exposes and provides the entry point that builds it.
 * ReportGraphFactory.createReport takes the screen's ReportCategoryData and fetches the other five
 * dependencies from the app-wide CoreComponent. It then passes all six to the ReportComponent
 * builder. create is the same call under another name, FACTORY exposes the single factory
 * instance, and reportApi() and factories() forward to the getters.
 */
package report;

import analytics2.PostAnalytics;

import app.di3.AppContainer;

import app.mapping.PersonApi;
import app.mapping.ReportApi;

import app.resources.CoreComponent;

import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import kotlin.jvm.internal.Intrinsics;

import sk.ReportCategoryData;

public interface ReportGraph {
    public static final ReportGraph.ReportGraphFactory FACTORY = ReportGraph.ReportGraphFactory.INSTANCE;

    MapViewModelFactory getFactories();

    ReportCategoryData getReportApi();

    /**
     * Property-style aliases that return exactly what the abstract getters return.
     */
    default ReportCategoryData reportApi() { return getReportApi(); }

    default MapViewModelFactory factories() { return getFactories(); }

    public interface ReportGraphBuilder {
        ReportGraph build();

        ReportGraph.ReportGraphBuilder setAnalytics(PostAnalytics analytics);

        ReportGraph.ReportGraphBuilder setFeatures(ReportApi features);

        ReportGraph.ReportGraphBuilder setNetwork(PersonApi network);

        ReportGraph.ReportGraphBuilder setPrefs(EventBus prefs);

        ReportGraph.ReportGraphBuilder setReportApi(ReportCategoryData reportApi);

        ReportGraph.ReportGraphBuilder setRouter(AppRouter router);
    }

    public static final class ReportGraphFactory {
        /**
         * The private constructor and this field keep the factory to one instance, reached through
         * FACTORY.
         */
        static final ReportGraph.ReportGraphFactory INSTANCE = new ReportGraph.ReportGraphFactory();

        private ReportGraphFactory() {
        }

        public final ReportGraph create(ReportCategoryData reportData) { return createReport(reportData); }

        public final ReportGraph createReport(ReportCategoryData reportData) {
            // Rejects a null reportData before the app component is looked up.
            Intrinsics.checkNotNullParameter(reportData, "reportData");
            CoreComponent appComponent = AppContainer.getAppComponent();
            // Every setter is called because build() checks all six. Only the ReportCategoryData
            // comes from the caller; the rest come from the app component.
            return ReportComponent.builder()
                    .setReportApi(reportData)
                    .setFeatures(appComponent.reportApi())
                    .setAnalytics(appComponent.postAnalytics())
                    .setRouter(appComponent.appRouter())
                    .setPrefs(appComponent.eventBus())
                    .setNetwork(appComponent.personApi())
                    .build();
        }
    }
}
