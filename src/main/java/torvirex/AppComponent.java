/*
 * Declares an app-level component that exposes view model factories. Factory.create reads the
 * person API, router and event bus from AppContainer's CoreComponent and builds the component
 * through the builder returned by DaggerAppComponent.getFactories.
 */
package torvirex;

import app.di3.AppContainer;
import app.mapping.PersonApi;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;

public interface AppComponent {
    Factory FACTORY = Factory.INSTANCE;

    MapViewModelFactory getFactories();

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final AppComponent create() {
            CoreComponent coreComponent = AppContainer.getAppComponent();
            // The event bus is passed through setTabDeps; omitting any of the three setters makes
            // build fail its requirement checks.
            return DaggerAppComponent.getFactories()
                    .setUser(coreComponent.getPersonApi())
                    .setRouter(coreComponent.getAppRouter())
                    .setTabDeps(coreComponent.getEventBus())
                    .build();
        }
    }

    interface Builder {
        Builder setUser(PersonApi realManualUser);

        Builder setRouter(AppRouter router);

        Builder setTabDeps(EventBus tabDeps);

        AppComponent build();
    }
}
