/*
 * Implements AppComponent with Dagger's internal helpers: ComponentBuilder collects a person API,
 * router and event bus, build checks that all three are set, and ComponentImpl wires providers
 * from them. The person API feeds one cached person channel, which feeds the blocked-users source.
 * That source, the router and the event bus feed the InviteAdapterViewModel provider. getFactories
 * exposes it through a MapViewModelFactory keyed by InviteAdapterViewModel.class.
 */
package torvirex;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.mapping.PersonApi;
import app.viewmodel.MapViewModelFactory;
import blockedusers.BlockedUsersSourceFactory;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;
import inviteadapter.InviteAdapterViewModel;
import inviteadapter.InviteAdapterViewModelFactory;
import persondata.PersonChannelFactory;

import java.util.Map;

public abstract class DaggerAppComponent {
    /**
     * Returns a fresh ComponentBuilder on each call; AppComponent.Factory.create starts from it.
     */
    public static torvirex.AppComponent.Builder getFactories() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements torvirex.AppComponent.Builder {
        private PersonApi host;

        private AppRouter router;

        private EventBus tabDeps;

        @Override
        public torvirex.AppComponent.Builder setUser(PersonApi realManualUser) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a missing value
            // fails at its setter; setRouter and setTabDeps follow the same rule.
            this.host = Preconditions.checkNotNull(realManualUser);
            return this;
        }

        @Override
        public torvirex.AppComponent.Builder setRouter(AppRouter router) {
            this.router = Preconditions.checkNotNull(router);
            return this;
        }

        @Override
        public torvirex.AppComponent.Builder setTabDeps(EventBus tabDeps) {
            this.tabDeps = Preconditions.checkNotNull(tabDeps);
            return this;
        }

        @Override
        public torvirex.AppComponent build() {
            // Each value goes to Preconditions.checkBuilderRequirement with its class before ComponentImpl is created.
            Preconditions.checkBuilderRequirement(host, PersonApi.class);
            Preconditions.checkBuilderRequirement(router, AppRouter.class);
            Preconditions.checkBuilderRequirement(tabDeps, EventBus.class);
            // Arguments follow the ComponentImpl parameter order: person API, router, event bus.
            return new ComponentImpl(
                    host,
                    router,
                    tabDeps
            );
        }
    }

    private static final class ComponentImpl implements torvirex.AppComponent {

        private final ComponentImpl self = this;

        private javax.inject.Provider routerProvider;

        private javax.inject.Provider hostProvider;

        private javax.inject.Provider dataProvider;

        private javax.inject.Provider repoProvider;

        private javax.inject.Provider tabProvider;

        private javax.inject.Provider adapterProvider;

        private ComponentImpl(
                PersonApi hostParam,
                AppRouter routerParam,
                EventBus tabDepsParam
        ) {
            initialize(
                    hostParam,
                    routerParam,
                    tabDepsParam
            );
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final PersonApi hostParam,
                final AppRouter routerParam,
                final EventBus tabDepsParam
        ) {
            this.hostProvider = InstanceFactory.create(hostParam);
            // DoubleCheck.provider caches the first channel it creates, so every consumer of
            // dataProvider shares one channel.
            this.dataProvider = DoubleCheck.provider(PersonChannelFactory.create(hostProvider));
            // Reads dataProvider, so it must stay below that assignment; it is not wrapped in
            // DoubleCheck.provider.
            this.repoProvider = BlockedUsersSourceFactory.create(dataProvider);
            this.routerProvider = InstanceFactory.create(routerParam);
            this.tabProvider = InstanceFactory.create(tabDepsParam);
            // Reads repoProvider, routerProvider and tabProvider, so it must stay last in
            // initialize or the factory would capture null.
            this.adapterProvider = InviteAdapterViewModelFactory.create(repoProvider, routerProvider, tabProvider);
        }

        private Map createFactoryMap() {
            // One-entry map rebuilt on each getFactories call around the same shared provider.
            return ImmutableMap.of(InviteAdapterViewModel.class, adapterProvider);
        }

        @Override
        public MapViewModelFactory getFactories() {
            return new MapViewModelFactory(createFactoryMap());
        }
    }
}
