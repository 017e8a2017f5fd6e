package torvirex;

import com.google.common.collect.ImmutableMap;

import ed.d_2;
import ed.f_2;
import ed.h_2;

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
     * Each call returns a fresh builder, so values set on one builder never reach another.
     */
    public static torvirex.AppComponent.Builder getFactories() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements torvirex.AppComponent.Builder {
        private PersonApi host;

        private AppRouter router;

        private EventBus tabDeps;

        /**
         * Calling a setter again replaces the earlier value.
         */
        @Override
        public torvirex.AppComponent.Builder setUser(PersonApi realManualUser) {
            this.host = h_2.b(realManualUser);
            return this;
        }

        @Override
        public torvirex.AppComponent.Builder setRouter(AppRouter router) {
            this.router = h_2.b(router);
            return this;
        }

        @Override
        public torvirex.AppComponent.Builder setTabDeps(EventBus tabDeps) {
            this.tabDeps = h_2.b(tabDeps);
            return this;
        }

        @Override
        public torvirex.AppComponent build() {
            // Each value goes to h_2.a with its class before ComponentImpl is created.
            h_2.a(host, PersonApi.class);
            h_2.a(router, AppRouter.class);
            h_2.a(tabDeps, EventBus.class);
            return new ComponentImpl(
                    host,
                    router,
                    tabDeps
            );
        }
    }

    private static final class ComponentImpl implements torvirex.AppComponent {

        private final ComponentImpl self = this;

        private bm.a_2 routerProvider;

        private bm.a_2 hostProvider;

        private bm.a_2 dataProvider;

        private bm.a_2 repoProvider;

        private bm.a_2 tabProvider;

        private bm.a_2 adapterProvider;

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
            // Order matters because each provider field is read when it is passed. hostProvider
            // must be set before dataProvider, and dataProvider before repoProvider. The repo,
            // router and tab providers must all be set before adapterProvider.
            this.hostProvider = f_2.a(hostParam);
            this.dataProvider = d_2.a(PersonChannelFactory.create(hostProvider));
            this.repoProvider = BlockedUsersSourceFactory.create(dataProvider);
            this.routerProvider = f_2.a(routerParam);
            this.tabProvider = f_2.a(tabDepsParam);
            this.adapterProvider = InviteAdapterViewModelFactory.create(repoProvider, routerProvider, tabProvider);
        }

        /**
         * The map has one key, InviteAdapterViewModel. ImmutableMap.of throws on a null value, so
         * this relies on initialize having run.
         */
        private Map createFactoryMap() {
            return ImmutableMap.of(InviteAdapterViewModel.class, adapterProvider);
        }

        /**
         * Each call makes a new MapViewModelFactory over the same providers, which initialize set
         * once.
         */
        @Override
        public MapViewModelFactory getFactories() {
            return new MapViewModelFactory(createFactoryMap());
        }
    }
}
